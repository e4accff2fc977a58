/*
 * Holds the level screen reply: a list of levels, each with id, upgrade way, logos, name and title
 * lines; top and bottom banner lists; and an activation card. Nothing has setters.
 */
package com.evmeto.info;

import java.util.List;

/**
 * The member levels (Levelmgt/level) with the banners and the activation card around them.
 */
public class Buy9580LevelInfo {
    /**
     * Snake-case names such as level_list make the getters getLevel_list rather than getLevelList.
     */
    private List<LevelListBean> level_list;
    private BannerBean banner;
    private ActivationBean activation;

    public List<LevelListBean> getLevel_list() {
        return level_list;
    }

    public BannerBean getBanner() {
        return banner;
    }

    public ActivationBean getActivation() {
        return activation;
    }

    public static class LevelListBean {
        private int id;
        /** 0 none, 1 paid upgrade, 2 invite friends. */
        private int upway;
        private String logo;
        private String name;
        /**
         * A list of strings, the same shape Buy9580DescAdapter takes as its data.
         */
        private List<String> title;
        private String uplogo;

        public int getId() {
            return id;
        }

        public int getUpway() {
            return upway;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public List<String> getTitle() {
            return title;
        }

        public String getUplogo() {
            return uplogo;
        }
    }

    /**
     * Top and bottom banners share one shape, image and url, but are separate classes, so a list
     * of one cannot be passed where the other is expected.
     */
    public static class BannerBean {
        private List<TopBean> top;
        private List<BottomBean> bottom;

        public List<TopBean> getTop() {
            return top;
        }

        public List<BottomBean> getBottom() {
            return bottom;
        }

        public static class TopBean {
            private String img;
            private String url;

            public String getImg() {
                return img;
            }

            public String getUrl() {
                return url;
            }
        }

        public static class BottomBean {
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

    /**
     * The activation card: title, image, module and link are strings, display alone an int.
     */
    public static class ActivationBean {
        private int display;
        private String title;
        private String img;
        private String module;
        private String link;

        public int getDisplay() {
            return display;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getModule() {
            return module;
        }

        public String getLink() {
            return link;
        }
    }
}
