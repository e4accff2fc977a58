/*
 * Holds the customer-service contacts and the common-questions list, each a list of small
 * read-only entries.
 */
package com.service.info;

import java.util.List;

/**
 * 客服QQ与常见问题
 */
public class Buy9580ServiceInfo {

    private List<QqBean> qq;
    private List<QuestionBean> question;

    public List<QqBean> getQq() {
        return qq;
    }

    public List<QuestionBean> getQuestion() {
        return question;
    }

    /**
     * One contact: an image, a display name and the QQ number as text.
     */
    public static class QqBean {

        private String img;
        private String name;
        private String qq;

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getQq() {
            return qq;
        }
    }

    /**
     * One common question: its title and the page that answers it.
     */
    public static class QuestionBean {

        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
