/*
 * Path strings for the team and subordinate count requests.
 */
package com.team.info;

public interface Buy9580TeamPort {
    //我的团队
    String MERCHANT_MY_TEAM = "merchant/myteam";
    //无限级下级数
    String MERCHANT_IN_VETER = "merchant/inveter";

}
