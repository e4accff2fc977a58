/*
 * Top-level data for the repayment home: a banner list plus one InfoRepaymentItem.
 */
package com.velnemex.kagjrepayment.info;

import java.util.ArrayList;
import java.util.List;

public class InfoRepaymentIndex {

    private List<String> banner;

    private InfoRepaymentItem creditList;

    public List<String> getBanner() {
        // On first call with no list set, creates an empty list and stores it, so callers never
        // get null and any items they add are kept.
        if (null == this.banner) {
            this.banner = new ArrayList<>();
        }
        return this.banner;
    }

    public void setBanner(List<String> banner) {
        this.banner = banner;
    }

    /**
     * This getter has no such default and returns null if nothing was set.
     */
    public InfoRepaymentItem getCreditList() {
        return this.creditList;
    }

    public void setCreditList(InfoRepaymentItem creditList) {
        this.creditList = creditList;
    }
}
