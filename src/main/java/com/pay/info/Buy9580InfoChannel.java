/*
 * Describes one pay channel as read from the reply. Every field is read-only.
 */
package com.pay.info;

/**
 * One pay channel (pay/channel): limits per payment, fee, opening hours and settlement type.
 */
public class Buy9580InfoChannel {
    private int id;
    private String name;
    /**
     * Per-payment limits, the fee and the opening hours stay as the reply's text, so any numeric
     * or time comparison must parse them first.
     */
    private String min;
    private String max;
    private String fee;
    private String open;
    private String close;
    private String settlement;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMin() {
        return min;
    }

    public String getMax() {
        return max;
    }

    public String getFee() {
        return fee;
    }

    public String getOpen() {
        return open;
    }

    public String getClose() {
        return close;
    }

    public String getSettlement() {
        return settlement;
    }
}
