/*
 * Holds the wallet home reply: status and fee text, income figures, banner images with links, and
 * groups of tiles, each group with a name, an int column and a list of tiles.
 */
package com.evberex.info;

import java.util.List;

/**
 * 钱包首页: certification status, income figures, banners and the groups of app tiles.
 */
public class Buy9580InfoIndex {

    private String status;
    private String feeInfo;
    /**
     * Only yesterday's income is a float; the usable, today and total figures are strings, so only
     * this one can be formatted or animated as a number without parsing.
     */
    private float yesterdayIncode;
    private String usableIncode;
    private String todayIncode;
    private String totalIncode;
    private List<AppsBean> apps;
    private List<BannersBean> banners;

    public String getStatus() {
        return status;
    }

    public String getFeeInfo() {
        return feeInfo;
    }

    public float getYesterdayIncode() {
        return yesterdayIncode;
    }

    public String getUsableIncode() {
        return usableIncode;
    }

    public String getTodayIncode() {
        return todayIncode;
    }

    public String getTotalIncode() {
        return totalIncode;
    }

    public List<AppsBean> getApps() {
        return apps;
    }

    public List<BannersBean> getBanners() {
        return banners;
    }

    public static class AppsBean {

        private String name;
        /**
         * Read as sent; nothing here checks it against the number of tiles in show.
         */
        private int column;
        private List<ShowBean> show;

        public String getName() {
            return name;
        }

        public int getColumn() {
            return column;
        }

        public List<ShowBean> getShow() {
            return show;
        }

        /**
         * One tile: title, desc, image, url and the update and info texts, all strings with no
         * defaults.
         */
        public static class ShowBean {

            private String title;
            private String desc;
            private String img;
            private String url;
            private String update;
            private String info;

            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return desc;
            }

            public String getImg() {
                return img;
            }

            public String getUrl() {
                return url;
            }

            public String getUpdate() {
                return update;
            }

            public String getInfo() {
                return info;
            }
        }
    }

    /**
     * A banner image with the url it links to.
     */
    public static class BannersBean {

        private String img;
        private String url;

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }
    }
}
