package com.evmeto.info;

import java.util.List;

/**
 * The order to pay for an upgrade (Levelmgt/order) and the ways it may be paid.
 */
public class Buy9580LevelDescInfo {
    private String order_name;
    /**
     * The amount stays text, exactly as the server formats it.
     */
    private String pay_amount;
    /**
     * Kept as text beside the order name and amount.
     */
    private String order_sn;
    private List<PaywayBean> payway;

    public String getOrder_name() {
        return order_name;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public List<PaywayBean> getPayway() {
        return payway;
    }

    public static class PaywayBean {
        /** 1 WeChat, 2 Alipay, 3 UnionPay. */
        private int id;
        private String name;
        /**
         * type is text beside the numeric id.
         */
        private String type;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }
}
