package com.zentarel.info;

/**
 * The merchant's spread link, drawn as a QR code and shared.
 */
public class Buy9580InfoQrCode {

    /**
     * Holds only the link; this class draws nothing.
     */
    private String qrUrl;

    public String getQrUrl() {
        return qrUrl;
    }
}
