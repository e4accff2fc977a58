package com.team.info;

/**
 * One key/value row of the inviter's details.
 */
public class Buy9580InfoRecommend {

    /**
     * Both key and value are text, and either is null when absent.
     */
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
