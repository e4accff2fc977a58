/*
 * Lists the user's saved credit cards from "creditcard/index" in a pull-to-refresh list and lets a
 * card be unbound. initView wires the add button and the refresh layout, then loadData fetches and
 * parses the cards and initCardArray binds them to a new adapter. A long press asks for
 * confirmation, then initDelCard posts the card id to "creditcard/carddel" and reloads on success.
 * The click handler ignores which view was tapped and opens KgjAddBankActivity for a result; every
 * return through onActivityResult reloads the list.
 */
package com.bank.UI;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bank.R;
import com.bank.adapter.Buy9580CardAdapter;
import com.bank.info.Buy9580InfoCard;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.Buy9580Port;
import com.common.base.KgjBaseActivity;
import com.common.dialog.SureOnClickListener;
import com.common.dialog.ToolsDialog;
import com.common.http.HttpCallBack;
import com.common.http.ToolsHttp;
import com.common.http.ToolsParams;
import com.common.tools.ToolsActivity;
import com.google.gson.reflect.TypeToken;
import com.vondear.rxtools.view.RxToast;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 信用卡首页
 */

public class Buy9580CreditCardIndexActivity extends KgjBaseActivity {
	private SwipeRefreshLayout swipeRefreshLayout;

	@Override
	protected int getLayout() {
		return R.layout.buy9580_activity_credit_card_index;
	}

	@Override
	protected void initView() {
		findViewById(R.id.buy9580_bank_add_bank).setOnClickListener(this);

		// Kept so the success callback can stop the refresh spinner.
		swipeRefreshLayout = initSwipeRefreshLayout(R.id.buy9580_swipe);

		loadData();
	}

	@Override
	protected void clickListener(View view) {
		ToolsActivity.startClassNameActivityForResult(this, "com.bank.UI.KgjAddBankActivity");
	}

	@Override
	protected void loadData() {
		String path = Buy9580Port.getPath("creditcard/index");
		ToolsHttp.post(path, this, new HttpCallBack() {
			@Override
			public void onSuccess(String data) {
				// The spinner is cleared before parsing, so it also stops when the list comes back
				// empty.
				swipeRefreshLayout.setRefreshing(false);

				Type type = new TypeToken<ArrayList<Buy9580InfoCard>>() {
				}.getType();
				final ArrayList<Buy9580InfoCard> buy9580InfoCards = GSON.fromJson(data, type);
				initCardArray(buy9580InfoCards);
			}
		});
	}

	private void initCardArray(final ArrayList<Buy9580InfoCard> buy9580InfoCards) {
		RecyclerView buy9580CardList = findViewById(R.id.buy9580_card_list);
		buy9580CardList.setLayoutManager(new LinearLayoutManager(this));

		Buy9580CardAdapter buy9580CardAdapter = new Buy9580CardAdapter(R.layout.buy9580_bank_item_card, buy9580InfoCards);
		buy9580CardList.setAdapter(buy9580CardAdapter);
		buy9580CardAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
				ToolsDialog.showDialog(kgjContext, "要解绑当前信用卡吗？", new SureOnClickListener() {
					@Override
					public void onSureClick() {
						// Indexes the array this adapter was built from; each load builds a new
						// adapter over its new array, so the position matches the row shown.
						initDelCard(buy9580InfoCards.get(position).getId());
					}
				});
				// Returning true consumes the long press so it is not also treated as a plain
				// click.
				return true;
			}
		});
	}

	private void initDelCard(int cardId) {
		String path = Buy9580Port.getPath("creditcard/carddel");
		ToolsParams params = new ToolsParams();
		params.put("id", cardId);
		ToolsHttp.post(path, this, params, new HttpCallBack() {
			@Override
			public void onSuccess(String data) {
				RxToast.success("解绑成功");
				// Refetches the full list so the unbound card drops out of it.
				loadData();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads whatever requestCode or resultCode arrives, so backing out of the add screen
		// also triggers a fetch.
		loadData();
	}

}
