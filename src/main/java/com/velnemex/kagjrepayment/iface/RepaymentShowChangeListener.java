/*
 * Callback that reports a changed repayment item and forwards view clicks to the host.
 */
package com.velnemex.kagjrepayment.iface;

import android.view.View;

import com.velnemex.kagjrepayment.info.InfoRepaymentItem;

public interface RepaymentShowChangeListener {
    void dataChange(InfoRepaymentItem data);
    void viewClick(View v);
}
