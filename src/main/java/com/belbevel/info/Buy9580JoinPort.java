/*
 * Path constants for applying to join the merchant alliance and for querying the result.
 */
package com.belbevel.info;

public interface Buy9580JoinPort {

    /*联盟商家申请入盟档口*/
    String MERCHANT_JOINUS = "merchant/joinus";

    /*联盟商家申请入盟查询结果*/
    String MERCHANT_STATUS = "merchant/getStatus";
}
