package com.zenlavio.info;

/**
 * Certification states from merchant/getStatus: "-1" frozen, "0" failed, "1" passed, "2" not
 * filled in, "3" under review.
 */
public class Buy9580InfoStatus {
    /**
     * Held as strings, so compare against "1", not the number 1.
     */
    private String infoStatus;
    private String imgStatus;

    public String getInfoStatus() {
        return infoStatus;
    }

    public String getImgStatus() {
        return imgStatus;
    }
}
