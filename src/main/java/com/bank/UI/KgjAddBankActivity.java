/*
 * Form for binding a new credit card. loadData fetches "merchant/getStatus" and fills the holder's
 * real name and ID number, then calls closeEditStatus on both fields. The select-bank button opens
 * Buy9580BankListDialog for a result, and onActivityResult stores the returned bank id and shows
 * its name. The add button posts card number, ID number, mobile, name and the stored bankId to
 * "creditcard/cardadd" and finishes on success, returning to the card list.
 */
package com.bank.UI;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bank.R;
import com.bank.helper.Buy9580BankHelper;
import com.bank.info.Buy9580InfoStatus;
import com.common.Buy9580Port;
import com.common.base.KgjBaseActivity;
import com.common.http.HttpCallBack;
import com.common.http.ToolsHttp;
import com.common.http.ToolsParams;
import com.common.view.KgjEditText;
import com.velnemex.tools.Tools;
import com.velnemex.tools.ToolsActivity;
import com.vondear.rxtools.view.RxToast;

/**
 * 添加信用卡
 */

public class KgjAddBankActivity extends KgjBaseActivity {
	private KgjEditText kgjBankName;
	private KgjEditText kgjBankIdCard;
	private KgjEditText kgjBankMobile;
	private KgjEditText kgjBankBankCard;
	private TextView kgjBankBankId;

	/**
	 * Stays 0 until a bank is picked; addBank sends whatever is stored, so 0 goes out when no bank
	 * was chosen.
	 */
	private int bankId;
	private String bankName;

	@Override
	protected int getLayout() {
		return R.layout.kgj_add_bank;
	}

	@Override
	protected void initView() {
		setKgjTitle("添加信用卡");

		// The returned layout is not kept; the success callback stops the spinner through the
		// inherited kgjSwipe field.
		initSwipeRefreshLayout(R.id.kgj_swipe);

		kgjBankName = findViewById(R.id.kgj_bank_name);
		kgjBankIdCard = findViewById(R.id.kgj_id_card);

		kgjBankMobile = findViewById(R.id.kgj_bank_mobile);
		kgjBankMobile.setPhoneType();

		kgjBankBankCard = findViewById(R.id.kgj_bank_card);
		kgjBankBankCard.setPhoneType();

		kgjBankBankId = findViewById(R.id.kgj_bank_id);

		findViewById(R.id.kgj_sel_bank).setOnClickListener(this);
		findViewById(R.id.kgj_add_bank).setOnClickListener(this);

		loadData();
	}

	@Override
	protected void loadData() {
		String path = Buy9580Port.getPath("merchant/getStatus");
		ToolsHttp.post(path, kgjActivity, new HttpCallBack() {
			@Override
			public void onSuccess(String data) {
				kgjSwipe.setRefreshing(false);
				Buy9580InfoStatus buy9580InfoStatus = GSON.fromJson(data, Buy9580InfoStatus.class);
				kgjBankName.setText(buy9580InfoStatus.getRealname());
				kgjBankIdCard.setText(buy9580InfoStatus.getIdCard());

				kgjBankName.closeEditStatus();
				kgjBankIdCard.closeEditStatus();
			}
		});
	}

	@Override
	protected void clickListener(View view) {
		int viewId = view.getId();
		if (viewId == R.id.kgj_sel_bank) {
			// The dialog replies with BANK_RESULT_CODE plus "bankId" and "bankName" extras, read
			// in onActivityResult.
			ToolsActivity.startActivityForResult(kgjActivity, "com.bank.UI.Buy9580BankListDialog");
		} else if (viewId == R.id.kgj_add_bank) {
			addBank();
		}
	}

	private void addBank() {
		ToolsParams params = new ToolsParams();
		// Each text value is trimmed before sending; no field is checked for emptiness here, so
		// blanks go out as empty strings.
		params.put("bankCard", kgjBankBankCard.getText().toString().trim());
		params.put("idCard", kgjBankIdCard.getText().toString().trim());
		params.put("mobile", kgjBankMobile.getText().toString().trim());
		params.put("name", kgjBankName.getText().toString().trim());
		params.put("bankId", bankId);

		String path = Buy9580Port.getPath("creditcard/cardadd");
		ToolsHttp.post(path, this, params, new HttpCallBack() {
			@Override
			public void onSuccess(String data) {
				RxToast.info("银行卡添加成功");
				// The card list that started this screen reloads in its onActivityResult once this
				// one closes.
				finish();
			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The extras are read only after this check; any other result code leaves the previous
		// bank choice and label as they were.
		if (Buy9580BankHelper.BANK_RESULT_CODE == resultCode) {
			// A missing extra falls back to 0, the same value as no selection.
			bankId = data.getIntExtra("bankId", 0);
			bankName = data.getStringExtra("bankName");
			// With a missing or empty name the label's text is untouched and only its hint is set.
			if (Tools.isNullString(bankName)) {
				kgjBankBankId.setHint("请选择银行");
			} else {
				kgjBankBankId.setText(bankName);
			}
			// The label turns black in both branches.
			kgjBankBankId.setTextColor(getResources().getColor(android.R.color.black));
		}
	}

}
