/*
 * Lists membership levels from the Levelmgt/level reply in a RecyclerView, wrapped by a top banner
 * header, an activation card footer and, unless the package name matches one fixed value, a bottom
 * banner footer. Tapping a row's child view either opens the share dialog or posts a recharge
 * request. The recharge reply's fields start Buy9580LevelDescActivity for a result. The activation
 * card opens a web page or RrgActivationDialog. Whenever a screen started for a result returns,
 * onActivityResult calls loadData, so the adapter, header and footers are built again from a fresh
 * reply.
 */
package com.evmeto.UI;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.Buy9580Port;
import com.common.base.Buy9580BaseActivity;
import com.common.http.HttpCallBack;
import com.common.http.ToolsHttp;
import com.common.http.ToolsParams;
import com.common.image.ToolsImage;
import com.common.tools.Tools;
import com.common.tools.ToolsActivity;
import com.common.tools.ToolsWeb;
import com.evmeto.R;
import com.evmeto.adapter.Buy9580LevelArrayAdapter;
import com.evmeto.info.Buy9580LevelInfo;
import com.evmeto.info.Buy9580UpLevelInfo;
import com.velnemex.tools.ToolsPackage;
import com.vondear.rxtools.view.RxToast;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Buy9580UpLevelActivity extends Buy9580BaseActivity{

    /**
     * Kept so the success callback can stop the refresh spinner once a reply arrives.
     */
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy9580_activity_up_level);
        initViews();
    }

    @Override
    protected void initViews() {
        // Loads at once on creation, unlike the detail screen, which waits for a button press.
        swipeRefreshLayout = initSwipeRefreshLayout(R.id.buy9580_swipe);
        loadData();
    }

    @Override
    protected void loadData() {
        String path = Buy9580Port.getPath("Levelmgt/level");
        ToolsHttp.post(path, this, new HttpCallBack(){
            @Override
            public void onSuccess(String data) {
                swipeRefreshLayout.setRefreshing(false);
                Buy9580LevelInfo buy9580LevelInfo = GSON.fromJson(data, Buy9580LevelInfo.class);
                initLevelArray(buy9580LevelInfo);
            }
        });
    }

    /**
     * Creates a new adapter on every reply, so each reload replaces the header and footers instead
     * of stacking more onto the old ones.
     */
    private void initLevelArray(final Buy9580LevelInfo buy9580LevelInfo) {

        // This is the same list the click handler reads by position through getLevel_list().
        final List<Buy9580LevelInfo.LevelListBean> levelArray = buy9580LevelInfo.getLevel_list();

        //列表
        final RecyclerView buy9580LevelArray = findViewById(R.id.buy9580_level_array);
        buy9580LevelArray.setLayoutManager(new LinearLayoutManager(this));

        //适配器
        Buy9580LevelArrayAdapter buy9580LevelArrayAdapter = new Buy9580LevelArrayAdapter(R.layout.buy9580_item, levelArray);

        //头部
        buy9580LevelArrayAdapter.addHeaderView(initTopBanner(buy9580LevelInfo.getBanner().getTop()));
        //激活卡
        buy9580LevelArrayAdapter.addFooterView(initActivation(buy9580LevelInfo.getActivation()));
        //底部Banner
        String packageName = ToolsPackage.getPackageName(this);
        // Only the one package named here skips the bottom banner; for every other package it is
        // added after the activation card, so the footer order is activation card, then bottom
        // banner.
        if(!"com.velnemex.kagjyk".equals(packageName)) {
            buy9580LevelArrayAdapter.addFooterView(initBottomBanner(buy9580LevelInfo.getBanner().getBottom()));
        }

        // With false, the adapter's item animation is not limited to the first time each row
        // appears.
        buy9580LevelArrayAdapter.isFirstOnly(false);
        buy9580LevelArray.setAdapter(buy9580LevelArrayAdapter);
        buy9580LevelArrayAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                Buy9580LevelInfo.LevelListBean levelListBean = buy9580LevelInfo.getLevel_list().get(position);
                // upway picks the action: 2 opens the share dialog, 1 starts a recharge order for
                // that row's level id, and any other value does nothing; for example, a row with
                // upway 1 and id 3 posts id=3 to Levelmgt/recharge.
                if(2 == levelListBean.getUpway()){
                    //邀请好友
                    toShare();
                }else if(1 == levelListBean.getUpway()){
                    //创建升级订单
                    toUpGrade(levelArray.get(position).getId());
                }
            }
        });
    }

    /**
     * Posts the level id, then forwards the reply's id, url, title and price as the Id, URL, Title
     * and Price extras that Buy9580LevelDescActivity reads; the detail screen's 999 return reaches
     * onActivityResult here.
     */
    private void toUpGrade(int id) {

        String path = Buy9580Port.getPath("Levelmgt/recharge");
        ToolsParams params = new ToolsParams();
        params.put("id", id);

        ToolsHttp.post(path, this, params, new HttpCallBack(){
            @Override
            public void onSuccess(String data) {

                Buy9580UpLevelInfo buy9580UpLevelInfo = GSON.fromJson(data, Buy9580UpLevelInfo.class);

                Intent intent = new Intent();
                intent.putExtra("Id", buy9580UpLevelInfo.getId());
                intent.putExtra("URL", buy9580UpLevelInfo.getUrl());
                intent.putExtra("Title", buy9580UpLevelInfo.getTitle());
                intent.putExtra("Price", buy9580UpLevelInfo.getPrice());

                ToolsActivity.startClassNameActivityForResult(activity, intent,"com.evmeto.UI.Buy9580LevelDescActivity");
            }
        });
    }

    /*去分享*/
    private void toShare(){
        ToolsActivity.startClassNameActivity(context, "com.share.UI.Buy9580ShareDialog");
    }

    /*头部Banner*/
    private View initTopBanner(final List<Buy9580LevelInfo.BannerBean.TopBean> top) {

        // Image URLs are copied in list order, so banner position n matches top.get(n) in the
        // click handler; with two entries, tapping the second banner opens the second entry's url.
        ArrayList<String> bannerArray = new ArrayList<>();
        for (Buy9580LevelInfo.BannerBean.TopBean topBean : top) {
            bannerArray.add(topBean.getImg());
        }
        View banner = getLayoutInflater().inflate(R.layout.buy9580_top_banner_bottom, null);
        Banner buy9580Banner = banner.findViewById(R.id.buy9580_banner);
        buy9580Banner.setImages(bannerArray).setImageLoader(new GlideImageLoader()).start();
        buy9580Banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                String url = top.get(position).getUrl();
                // A top entry without a url only shows a toast and stays on this screen.
                if (Tools.isNullString(url)) {
                    RxToast.info("没有返回URl");
                } else {
                    ToolsWeb.toWeb(context, url);
                }
            }
        });
        return banner;
    }

    /*激活卡*/
    private View initActivation(final Buy9580LevelInfo.ActivationBean activationIBean) {

        // The card is added as a footer even when hidden; display 1 shows it, and any other value
        // sets GONE so it takes no space.
        View view = getLayoutInflater().inflate(R.layout.rrg_activasion, null);

        if(1 == activationIBean.getDisplay()){
            view.setVisibility(View.VISIBLE);
        }else{
            view.setVisibility(View.GONE);
        }

        TextView rrgTitle = view.findViewById(R.id.rrg_title);
        rrgTitle.setText(activationIBean.getTitle());

        ImageView rrgImg = view.findViewById(R.id.rrg_img);
        ToolsImage.loadImage(context, activationIBean.getImg(), rrgImg);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A module of web opens the link in a page; any other module, including null,
                // opens the activation dialog for a result, and its return reloads this list.
                if ("web".equals(activationIBean.getModule())) {
                    ToolsWeb.toWeb(context, activationIBean.getLink());
                } else {
                    ToolsActivity.startClassNameActivityForResult(activity, "com.evmeto.UI.RrgActivationDialog");
                }
            }
        });

        return view;
    }

    /*底部Banner*/
    private View initBottomBanner(final List<Buy9580LevelInfo.BannerBean.BottomBean> bottom) {

        ArrayList<String> bannerArray = new ArrayList<>();
        for (Buy9580LevelInfo.BannerBean.BottomBean bottomBean : bottom) {
            bannerArray.add(bottomBean.getImg());
        }

        View banner = getLayoutInflater().inflate(R.layout.buy9580_top_banner_bottom, null);
        Banner buy9580Banner = banner.findViewById(R.id.buy9580_banner);
        buy9580Banner.setImages(bannerArray).setImageLoader(new GlideImageLoader()).start();
        buy9580Banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Unlike the top banner, an entry with no url opens the merchant join screen
                // instead of a toast.
                String url = bottom.get(position).getUrl();
                if (Tools.isNullString(url)) {
                    ToolsActivity.startClassNameActivity(context, "com.belbevel.UI.Buy9580MerchantJoinusActivity");
                } else {
                    ToolsWeb.toWeb(context, url);
                }
            }
        });
        return banner;
    }


    /**
     * Banner image loader: it casts each path to String, matching the URL lists built by both
     * banner methods, and stretches the image to fill its view.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ToolsImage.loadImage(context, (String) path, imageView);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads on every returned result regardless of request or result code, which covers both
        // the detail screen's 999 and the activation dialog.
        super.onActivityResult(requestCode, resultCode, data);
        loadData();
    }
}
