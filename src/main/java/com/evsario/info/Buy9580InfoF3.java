package com.evsario.info;

import java.util.List;

/**
 * Points records (account/splitlist), one page.
 */
public class Buy9580InfoF3 {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String orderSn;
        private String money;
        private String total;
        private String pcName;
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

        public String getPcName() {
            return pcName;
        }

        public long getAddtime() {
            return addtime;
        }
    }
}
