/*
 * Maps home screen entries to fully qualified activity class names, which HomeFragment passes to
 * ToolsSkip.toActivity when a header or body view is clicked.
 */
package com.velnemex.kagjhome.port;

public class SkipPathHome {

    // 账户
    public static final String ACCOUNT = "com.ralnera.UI.Buy9580TakeIndexActivity";

    // 提款收银
    public static final String DEPOSIT = "com.ralnera.UI.Buy9580SplitCashActivity";

    // 收款
    public static final String GATHERING = "com.pay.UI.Buy9580PayIndexActivity";

    public static final String INCOME = "";
    public static final String BILL = "com.evsario.UI.Buy9580BillsActivity";

}
