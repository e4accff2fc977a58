/*
 * Binds each bank record to one row of the bank picker, setting only the bank name text; the row
 * layout and the list itself are supplied by whoever builds the adapter.
 */
package com.bank.adapter;

import android.support.annotation.Nullable;

import com.bank.R;
import com.bank.info.Buy9580BankInfo;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.base.Buy9580BaseQuickAdapter;

import java.util.List;

public class Buy9580BankAdapter extends Buy9580BaseQuickAdapter<Buy9580BankInfo, BaseViewHolder> {
	public Buy9580BankAdapter(int layoutResId, @Nullable List<Buy9580BankInfo> data) {
		super(layoutResId, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, Buy9580BankInfo item) {
		helper.setText(R.id.buy9580_bank_name, item.getName());
	}
}
