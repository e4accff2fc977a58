/*
 * Binds Buy9580InfoBankList items into a list, writing each item's bank name into the
 * buy9580_bank_name view of the given row layout. No other field is shown, and no click handling
 * is set here.
 */
package com.zenlavio.adapter;

import android.support.annotation.Nullable;

import com.zenlavio.R;
import com.zenlavio.info.Buy9580InfoBankList;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.base.Buy9580BaseQuickAdapter;

import java.util.List;

public class Buy9580BankListAdapter extends Buy9580BaseQuickAdapter<Buy9580InfoBankList, BaseViewHolder> {

    public Buy9580BankListAdapter(int layoutResId, @Nullable List<Buy9580InfoBankList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Buy9580InfoBankList item) {
        helper.setText(R.id.buy9580_bank_name, item.getBankName());
    }
}
