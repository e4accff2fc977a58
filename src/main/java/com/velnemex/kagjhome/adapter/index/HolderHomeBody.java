/*
 * Binds the top row of the home list: income figures, a banner carousel and an optional large mall
 * block. The constructor looks up the views and registers this holder as their click listener.
 * setData stores the InfoHomeIndex and fills the head, banner and mall in turn. The same stored
 * object is read later by onClick and by the banner callback to pick URLs. Clicks on the service
 * item, the mall and a banner go to toWeb; every other registered view is handed to viewClick.
 */
package com.velnemex.kagjhome.adapter.index;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnemex.kagjbase.tools.ToolsImage;
import com.velnemex.kagjbase.view.KBanner;
import com.velnemex.kagjhome.R;
import com.velnemex.kagjhome.info.index.InfoHomeIndex;
import com.velnemex.kagjhome.info.index.InfoHomeIndexBanner;
import com.velnemex.kagjhome.info.index.InfoHomeIndexMall;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

class HolderHomeBody extends RecyclerView.ViewHolder
        implements View.OnClickListener {

    private final OnHomeItemListener mListener;
    /**
     * Last object given to setData, including null; the click handlers read it, so they always act
     * on the most recent bind.
     */
    private InfoHomeIndex data;

    private final TextView mTextMoney;
    private final TextView mTextYesterdayMoney;
    private final TextView mTextTodayMoney;
    private final TextView mTextDepositMoney;

    private final KBanner mBanner;

    private final View mallLayout;
    private final ImageView mallImage;
    private final TextView mallText0;
    private final TextView mallText1;
    private final TextView mallText2;

    HolderHomeBody(View itemView, OnHomeItemListener l) {
        super(itemView);

        mListener = l;

        /* 头部布局 */
        itemView.findViewById(R.id.wannoo_list_index_head_bill)
                .setOnClickListener(this);//账单
        mTextMoney = (TextView) itemView.findViewById(R.id.wannoo_list_index_head_money);
        // The total-income text is itself clickable, and its clicks fall through to viewClick
        // along with the bill view.
        mTextMoney.setOnClickListener(this);//累计

        mTextYesterdayMoney = (TextView) itemView.findViewById(R.id.wannoo_list_index_head_yesterday_money);//昨日

        mTextTodayMoney = (TextView) itemView.findViewById(R.id.wannoo_list_index_head_today_money);//今日

        mTextDepositMoney = (TextView) itemView.findViewById(R.id.wannoo_list_index_head_deposit_money);//可提
        // The withdraw view also reaches viewClick, where the listener tells the views apart by
        // their id.
        itemView.findViewById(R.id.wannoo_list_index_head_deposit)
                .setOnClickListener(this);//提现

        /* 中间布局 */
        itemView.findViewById(R.id.wannoo_list_index_body_item0).setOnClickListener(this);
        // Items 0 and 1 go to viewClick; item 2 is special-cased in onClick to open the fee info
        // with toWeb.
        itemView.findViewById(R.id.wannoo_list_index_body_item1).setOnClickListener(this);
        itemView.findViewById(R.id.wannoo_list_index_body_item2).setOnClickListener(this);

        //首页banner图
        mBanner = (KBanner) itemView.findViewById(R.id.wannoo_list_index_body_banner);
        // The cast requires the banner to sit in a LinearLayout; with any other parent the cast
        // throws before the width is set.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mBanner.getLayoutParams();
        linearParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        mBanner.setLayoutParams(linearParams);

        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The position indexes the list from getBanners, which has the same order as the
                // image list built in setBanner, so banner n opens the URL of banners element n;
                // the info argument is always empty here.
                mListener.toWeb(data.getBanners().get(position).getUrl(), "");
            }
        });

        /* 大图商城 */
        mallLayout = itemView.findViewById(R.id.wannoo_list_index_body_mall);
        mallLayout.setOnClickListener(this);
        mallImage = (ImageView) mallLayout.findViewById(R.id.wannoo_list_index_body_mall_image);
        mallText0 = (TextView) mallLayout.findViewById(R.id.wannoo_list_index_body_mall_text0);
        mallText1 = (TextView) mallLayout.findViewById(R.id.wannoo_list_index_body_mall_text1);
        mallText2 = (TextView) mallLayout.findViewById(R.id.wannoo_list_index_body_mall_text2);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // One listener serves every registered view, so the branch is chosen by view id.
        if (id == R.id.wannoo_list_index_body_item2) { //服务信息
            mListener.toWeb(data.getFeeInfo(), "");
        } else if (id == R.id.wannoo_list_index_body_mall) { //大图应用
            InfoHomeIndexMall mall = data.getMall();
            // The mall can be absent, and then the tap does nothing; setMall also hides the block
            // in that case.
            if (mall != null) {
                // The second argument is the update details, which getInfo returns only when the
                // update flag is 1 and otherwise as an empty string.
                mListener.toWeb(mall.getUrl(), mall.getInfo());
            }
        } else {
            mListener.viewClick(v);
        }
    }

    /**
     * 设置全部的首页数据显示
     */
    public void setData(InfoHomeIndex data) {
        this.data = data;
        // Null still replaces the stored data, but the views keep showing the values from the
        // previous bind.
        if (data == null) {
            return;
        }

        setHead(data);
        setBanner(data);
        setMall(data);
    }

    /**
     * 设置头部布局
     */
    private void setHead(InfoHomeIndex data) {
        mTextMoney.setText(data.getTotalIncode());
        mTextYesterdayMoney.setText(data.getYesterdayIncode());
        mTextTodayMoney.setText(data.getTodayIncode());
        mTextDepositMoney.setText(data.getUsableIncode());
    }

    /**
     * 设置轮轴图
     */
    private void setBanner(InfoHomeIndex data) {
        List<InfoHomeIndexBanner> banners = data.getBanners();
        // getBanners replaces a null list with an empty one, so the isEmpty check covers both
        // cases; an empty list hides the carousel and stops its auto-play.
        if (banners.isEmpty()) {
            mBanner.setVisibility(View.GONE);
            mBanner.stopAutoPlay();
        } else {
            mBanner.setVisibility(View.VISIBLE);
            // Only image addresses are handed to the banner; clicks map back to entries through
            // their position.
            ArrayList<String> list = new ArrayList<>();
            for (InfoHomeIndexBanner banner : banners) {
                list.add(banner.getImg());
            }
            mBanner.setImage(list);
        }

    }

    /**
     * 设置商城
     */
    private void setMall(InfoHomeIndex data) {
        InfoHomeIndexMall mall = data.getMall();
        // A null mall hides the whole block; otherwise the block is shown and filled from the
        // image, title, desc and descRight fields.
        if (mall == null) {
            mallLayout.setVisibility(View.GONE);
        } else {
            mallLayout.setVisibility(View.VISIBLE);
            ToolsImage.loader(mall.getImg(), mallImage);
            mallText0.setText(mall.getTitle());
            mallText1.setText(mall.getDesc());
            mallText2.setText(mall.getDescRight());
        }
    }
}
