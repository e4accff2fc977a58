/*
 * Shows a bottom sheet listing banks from the "bank/banklist" endpoint and hands the tapped bank
 * back to the screen that opened it. initView sets the title, finds the list and sizes the sheet,
 * then calls loadData, whose success callback parses the JSON into bank records and passes them to
 * initBankArray. A tap puts the bank's id and name into an Intent, sets
 * Buy9580BankHelper.BANK_RESULT_CODE as the result and closes, so the caller reads the choice in
 * onActivityResult.
 */
package com.bank.UI;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.bank.R;
import com.bank.adapter.Buy9580BankAdapter;
import com.bank.helper.Buy9580BankHelper;
import com.bank.info.Buy9580BankInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.Buy9580Port;
import com.common.base.KgjBaseDialog;
import com.common.http.HttpCallBack;
import com.common.http.ToolsHttp;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Buy9580BankListDialog extends KgjBaseDialog {
	private RecyclerView buy9580BankList;

	@Override
	protected int getLayout() {
		return R.layout.buy9580_activity_bank_list;
	}

	@Override
	protected void initView() {
		setKgjTitle("选择所属银行");

		buy9580BankList = findViewById(R.id.buy9580_bank_list);

		// The sheet spans the full width, fits its content and sits at the bottom.
		setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

		loadData();
	}

	@Override
	protected void loadData() {
		String path = Buy9580Port.getPath("bank/banklist");
		// Only the success callback is handled here; the list stays empty until data arrives.
		ToolsHttp.postCache(path, this, new HttpCallBack() {
			@Override
			public void onSuccess(String data) {
				Type type = new TypeToken<ArrayList<Buy9580BankInfo>>() {
				}.getType();
				ArrayList<Buy9580BankInfo> bankArray = GSON.fromJson(data, type);
				initBankArray(bankArray);
			}
		});
	}

	private Buy9580BankAdapter buy9580BankAdapter;

	private void initBankArray(ArrayList<Buy9580BankInfo> bankArray) {
		// The layout manager and adapter are built anew on every load, so a repeat load replaces
		// the whole list.
		buy9580BankList.setLayoutManager(new LinearLayoutManager(this));

		buy9580BankAdapter = new Buy9580BankAdapter(R.layout.buy9580_bank_item_bank, bankArray);
		buy9580BankList.setAdapter(buy9580BankAdapter);
		buy9580BankAdapter.openLoadAnimation(0);
		buy9580BankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// The row is looked up in the adapter's own data, so the position always indexes
				// the list the row was drawn from.
				List<Buy9580BankInfo> bankArray = adapter.getData();
				Buy9580BankInfo buy9580BankInfo = bankArray.get(position);
				Intent intent = new Intent();
				intent.putExtra("bankId", buy9580BankInfo.getId());
				intent.putExtra("bankName", buy9580BankInfo.getName());
				setResult(Buy9580BankHelper.BANK_RESULT_CODE, intent);
				finish();
			}
		});
	}


}
