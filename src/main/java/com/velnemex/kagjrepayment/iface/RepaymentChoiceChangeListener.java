/*
 * Callback for the card-choice screen: it reports the newly chosen item, asks for a fragment
 * switch and forwards view clicks.
 */
package com.velnemex.kagjrepayment.iface;

import android.view.View;

import com.velnemex.kagjrepayment.info.InfoRepaymentItem;

public interface RepaymentChoiceChangeListener {
    void dataChoiceChange(InfoRepaymentItem data);
    void changeShowFragment();
    void viewClick(View v);
}
