/*
 * Holds the promotion tab's app list; each entry exposes its title, description and image text
 * through getters only.
 */
package com.zentarel.info;

import java.util.List;

/**
 * The spread apps of the promotion tab.
 */
public class Buy9580InfoIndex {

    /**
     * Null until filled in; getApps hands it back as is.
     */
    private List<AppsBean> apps;

    public List<AppsBean> getApps() {
        return apps;
    }

    public static class AppsBean {

        private String title;
        private String desc;
        private String img;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getImg() {
            return img;
        }
    }
}
