/*
 * Holds one page of balance records from the account list reply: a list of entries, each with an
 * order number, amounts as text, a remark and a timestamp.
 */
package com.evsario.info;

import java.util.List;

/**
 * Balance records (account/accountlist), one page.
 */
public class Buy9580InfoF2 {
    /**
     * No initializer or setter, so it stays null unless set while the reply is parsed.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String orderSn;
        /**
         * Money and total are kept as the reply's text, so parse them before doing any arithmetic.
         */
        private String money;
        private String total;
        private String remark;
        /** Unix seconds. */
        private long addtime;

        public String getOrderSn() {
            return orderSn;
        }

        public String getMoney() {
            return money;
        }

        public String getTotal() {
            return total;
        }

        public String getRemark() {
            return remark;
        }

        public long getAddtime() {
            return addtime;
        }
    }
}
