/*
 * Home screen fragment that fetches wallet/index once its view is first built and fills the page
 * from the parsed response. One successful load runs four steps in order: the function list with
 * its navigation header, the status save and certification check, the four animated income
 * counters, and the banner header. initBanner adds its header to the adapter that initApps
 * creates, so initApps must run first. Fixed buttons and header buttons open other screens by
 * class-name string or open web URLs taken from the response.
 */
package com.evberex.UI;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evberex.adapter.EvbeRexAdapter;
import com.evberex.index.R;
import com.evberex.info.Buy9580InfoIndex;
import com.common.Buy9580Port;
import com.common.base.Buy9580BaseFragment;
import com.common.http.HttpCallBack;
import com.common.http.ToolsHttp;
import com.common.image.ToolsImage;
import com.common.tools.ToolsActivity;
import com.common.tools.ToolsCertification;
import com.common.tools.ToolsSP;
import com.common.tools.ToolsWeb;
import com.common.view.RiseNumberTextView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */

public class EvbeRexFragment extends Buy9580BaseFragment {


    /**
     * Root view kept across onCreateView calls, so the layout is inflated and initViews runs only
     * once per fragment instance.
     */
    private View inflate;
    private SwipeRefreshLayout swipeRefreshLayout;
    private EvbeRexAdapter evbeRexAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the view already exists it is returned as is, with no new inflate and no reload.
        if (inflate == null) {
            inflate = inflater.inflate(R.layout.buy9580_fragment_index, container, false);
            initViews();
        }
        return inflate;
    }

    @Override
    protected void initViews() {
        // The swipe layout is kept so the success callback can stop its refresh spinner.
        swipeRefreshLayout = initSwipeRefreshLayout(inflate, R.id.buy9580_swipe);

        inflate.findViewById(R.id.buy9580_bliss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolsActivity.startClassNameActivity(getActivity(),"com.evsario.UI.Buy9580BillsActivity");
            }
        });
        inflate.findViewById(R.id.buy9580_take).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolsActivity.startClassNameActivity(getActivity(),"com.ralnera.UI.Buy9580SplitCashActivity");
            }
        });
        // The first fetch starts only after the views and click handlers exist, since the callback
        // writes into them.
        loadData();
    }

    @Override
    protected void loadData() {
        String path = Buy9580Port.getPath("wallet/index");
        ToolsHttp.post(path, getActivity(), new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                // Clears the spinner in the success callback before the page is rebuilt from the
                // response.
                swipeRefreshLayout.setRefreshing(false);
                Buy9580InfoIndex buy9580InfoIndex = GSON.fromJson(data, Buy9580InfoIndex.class);
                initApps(buy9580InfoIndex);
                initStatus(buy9580InfoIndex);
                initInCode(buy9580InfoIndex);
                initBanner(buy9580InfoIndex.getBanners());
            }
        });
    }

    /**
     * 保存用户认证状态并进行认证检查
     */
    private void initStatus(Buy9580InfoIndex buy9580InfoIndex) {
        // The numeric status is turned into a string with +"" before being saved, and the
        // certification check runs right after so it sees the new value.
        ToolsSP.putInfoStatus(buy9580InfoIndex.getStatus()+"");
        ToolsCertification.startInfoCertification(getActivity());
    }

    //功能列表
    private void initApps(final Buy9580InfoIndex buy9580InfoIndex) {
        List<Buy9580InfoIndex.AppsBean> apps = buy9580InfoIndex.getApps();
        // Each load builds a new adapter, so headers added to an earlier adapter do not pile up on
        // reload.
        evbeRexAdapter = new EvbeRexAdapter(R.layout.buy9580_item_index,apps);
        RecyclerView buy9580_app_array = (RecyclerView) inflate.findViewById(R.id.buy9580_app_array);
        buy9580_app_array.setLayoutManager(new LinearLayoutManager(getActivity()));
        buy9580_app_array.setAdapter(evbeRexAdapter);
        //head
        View buy9580_head_navigation = getLayoutInflater().inflate(R.layout.buy9580_head_navigation, null);
        // The navigation header goes in first, so the banner header added later in initBanner
        // appears below it.
        evbeRexAdapter.addHeaderView(buy9580_head_navigation);
        evbeRexAdapter.notifyDataSetChanged();
        buy9580_head_navigation.findViewById(R.id.buy9580_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolsActivity.startClassNameActivity(getActivity(),"com.pay.UI.Buy9580PayIndexActivity");
            }
        });

        buy9580_head_navigation.findViewById(R.id.buy9580_level).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolsActivity.startClassNameActivity(getActivity(),"com.evmeto.UI.Buy9580UpLevelActivity");
            }
        });

        buy9580_head_navigation.findViewById(R.id.buy9580_fee_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fee link is read from the response captured when this load ran.
                ToolsWeb.toWeb(getActivity(),buy9580InfoIndex.getFeeInfo());
            }
        });
    }

    //头部收益数据
    private void initInCode(Buy9580InfoIndex buy9580InfoIndex) {
        RiseNumberTextView buy9580_yesterday_in_code = (RiseNumberTextView)inflate.findViewById(R.id.buy9580_yesterday_in_code);
        RiseNumberTextView buy9580_usable_in_code = (RiseNumberTextView)inflate.findViewById(R.id.buy9580_usable_in_code);
        RiseNumberTextView buy9580_today_in_code = (RiseNumberTextView)inflate.findViewById(R.id.buy9580_today_in_code);
        RiseNumberTextView buy9580_total_in_code = (RiseNumberTextView)inflate.findViewById(R.id.buy9580_total_in_code);
        // The yesterday value is passed straight through, while the other three are wrapped with
        // Float.valueOf before use.
        buy9580_yesterday_in_code.setFloat(buy9580InfoIndex.getYesterdayIncode());
        buy9580_usable_in_code.setFloat(Float.valueOf(buy9580InfoIndex.getUsableIncode()));
        buy9580_today_in_code.setFloat(Float.valueOf(buy9580InfoIndex.getTodayIncode()));
        buy9580_total_in_code.setFloat(Float.valueOf(buy9580InfoIndex.getTotalIncode()));
        // All four counters animate over 1000 ms and are started together.
        buy9580_yesterday_in_code.setDuration(1000);
        buy9580_usable_in_code.setDuration(1000);
        buy9580_today_in_code.setDuration(1000);
        buy9580_total_in_code.setDuration(1000);
        buy9580_yesterday_in_code.start();
        buy9580_usable_in_code.start();
        buy9580_today_in_code.start();
        buy9580_total_in_code.start();

    }

    //轮播图
    private void initBanner(final List<Buy9580InfoIndex.BannersBean> banners) {
        View buy9580_head_banner = getLayoutInflater().inflate(R.layout.buy9580_head_banner, null);
        evbeRexAdapter.addHeaderView(buy9580_head_banner);
        evbeRexAdapter.notifyDataSetChanged();
        // Image URLs are collected in the same order as banners, so a click position maps back to
        // the matching banner's link.
        ArrayList<String> bannerArray = new ArrayList<>();
        for (Buy9580InfoIndex.BannersBean bannersBean : banners) {
            bannerArray.add(bannersBean.getImg());
        }

        Banner banner = buy9580_head_banner.findViewById(R.id.buy9580_banner);
        // Images are set and the loader attached before start(), which begins the carousel.
        banner.setImages(bannerArray).setImageLoader(new GlideImageLoader()).start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                ToolsWeb.toWeb(getActivity(),banners.get(position).getUrl());
            }
        });
    }

    /**
     * 轮播图图片加载
     */
    private class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // FIT_XY stretches each image to fill the banner, ignoring its aspect ratio. The path
            // is cast to String because only URL strings are put in bannerArray.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ToolsImage.loadImage(context, (String) path, imageView);
        }
    }


}
