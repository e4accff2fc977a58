/*
 * Stand-in for the Alipay pay SDK's PayTask (com.alipay.sdk.app). BILLING STAND-IN: it never
 * contacts Alipay and never takes money. pay() answers in Alipay's result format
 * (resultStatus={..};memo={..};result={..}) and ALWAYS reports "not paid" (6001, user cancelled),
 * unless a test's own code has called setPaidForTest(true), in which case it reports 9000 (paid).
 * The flag defaults to false; no app code, setting, property or date switches it; only tests may
 * call setPaidForTest.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static volatile boolean paidForTest = false;

    /**
     * The activity is ignored here; the real PayTask shows Alipay's cashier over it.
     */
    public PayTask(Activity activity) {
    }

    /** For tests only: true makes pay() report a successful payment. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /** Returns at once; no cashier is shown. */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        if (paidForTest) {
            return "resultStatus={9000};memo={处理成功};result={}";
        }
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
