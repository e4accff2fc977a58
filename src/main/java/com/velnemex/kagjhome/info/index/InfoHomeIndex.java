/*
 * Holds the home screen data: income figures as strings, a fee info value used as a web link, the
 * banners, an optional mall entry and the recommendation groups. The banner and apps getters
 * replace a null list with an empty ArrayList kept in the field. Because of that, AdapterHome and
 * HolderHomeBody can call size and isEmpty without null checks. The mall and the strings can still
 * be null.
 */
package com.velnemex.kagjhome.info.index;

import java.util.ArrayList;
import java.util.List;

public class InfoHomeIndex {

    private String status;                  //状态
    private String yesterdayIncode;         //昨日收益
    private String todayIncode;             //今日收益
    private String totalIncode;             //累计收益
    private String usableIncode;            //可提现金额
    private String feeInfo;                 //服务费详情
    private List<InfoHomeIndexBanner> banners;    //首页banner轮播图
    /**
     * May be null; HolderHomeBody hides the mall block and ignores taps on it in that case.
     */
    private InfoHomeIndexMall mall;               //大图商城
    private List<InfoHomeIndexRecommend> apps;    //应用推荐列表

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getYesterdayIncode() {
        return yesterdayIncode;
    }

    public void setYesterdayIncode(String yesterdayIncode) {
        this.yesterdayIncode = yesterdayIncode;
    }

    public String getTodayIncode() {
        return todayIncode;
    }

    public void setTodayIncode(String todayIncode) {
        this.todayIncode = todayIncode;
    }

    public String getTotalIncode() {
        return totalIncode;
    }

    public void setTotalIncode(String totalIncode) {
        this.totalIncode = totalIncode;
    }

    public String getUsableIncode() {
        return usableIncode;
    }

    public void setUsableIncode(String usableIncode) {
        this.usableIncode = usableIncode;
    }

    public String getFeeInfo() {
        return feeInfo;
    }

    public void setFeeInfo(String feeInfo) {
        this.feeInfo = feeInfo;
    }

    public List<InfoHomeIndexBanner> getBanners() {
        // The created list is stored, so additions made through the returned list persist.
        if (banners == null) {
            banners = new ArrayList<>();
        }
        return banners;
    }

    public void setBanners(List<InfoHomeIndexBanner> banners) {
        this.banners = banners;
    }

    public InfoHomeIndexMall getMall() {
        return mall;
    }

    public void setMall(InfoHomeIndexMall mall) {
        this.mall = mall;
    }

    public List<InfoHomeIndexRecommend> getApps() {
        // Missing apps become an empty list, so AdapterHome then counts one row, the body.
        if (apps == null) {
            apps = new ArrayList<>();
        }
        return apps;
    }

    public void setApps(List<InfoHomeIndexRecommend> apps) {
        this.apps = apps;
    }
}
