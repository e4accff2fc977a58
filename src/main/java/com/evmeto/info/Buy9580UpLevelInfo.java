package com.evmeto.info;

/**
 * An upgrade order made for one level (Levelmgt/recharge): its id, description page, title and price.
 */
public class Buy9580UpLevelInfo {
    private String id;
    private String url;
    private String title;
    /**
     * The price stays text as the server sends it, and so does the id.
     */
    private String price;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }
}
