/*
 * Collects a credit card's details and posts them to the card-binding endpoint. In edit mode the
 * form is filled from the card passed under "wannooData"; otherwise only name and ID are fetched
 * from the server. The bank comes back from the bank list dialog through onActivityResult, and the
 * bill and repayment days come from date pickers through setDateShow. bankId, day0 and day1 stay 0
 * until set, and setData refuses to submit while any of them is 0. After a successful bind it sets
 * SkipResult.SUCCESS and finishes once the hint dialog is dismissed.
 */
package com.velnemex.kagjrepayment.ui;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.bank.helper.Buy9580BankHelper;
import com.velnemex.kagjbase.base.KBaseActivity;
import com.velnemex.kagjbase.http.ToolsHttp;
import com.velnemex.kagjbase.http.ToolsMap;
import com.velnemex.kagjbase.http.callback.HttpCallback;
import com.velnemex.kagjbase.http.callback.HttpCallbackNull;
import com.velnemex.kagjbase.tools.ToolsText;
import com.velnemex.kagjbase.tools.ToolsToast;
import com.velnemex.kagjbase.tools.dialog.ToolsDialog;
import com.velnemex.kagjbase.tools.skip.SkipResult;
import com.velnemex.kagjrepayment.R;
import com.velnemex.kagjrepayment.info.InfoRepaymentItem;
import com.velnemex.kagjrepayment.info.InfoUserInfo;

import java.util.Calendar;

public class RepaymentAddCreditActivity extends KBaseActivity {

    private EditText mEditUserName;
    private EditText mEditUserIdentity;
    private EditText mEditCard;
    private TextView mTextBank;
    private EditText mEditPhone;
    private EditText mEditCvn2;
    private EditText mEditExpiry;
    private TextView mTextBill;
    private TextView mTextRepayment;

    private TextView creditBtn;

    /**
     * Zero means not chosen yet; setData blocks submission on a zero bankId, day0 or day1.
     */
    private int bankId;     // 银行标识
    private int day0;       // 账单日
    private int day1;       // 还款日

    /**
     * The card passed in by the caller, or null when adding a new card.
     */
    private InfoRepaymentItem infoCredit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wannoo_activity_repayment_add_credit);
        // Views must be bound before initData, because initData writes into them and into
        // creditBtn.
        initView();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        infoCredit = intent.getParcelableExtra("wannooData");
        // Only the title and button text depend on this flag; both modes post to the same bind
        // endpoint.
        boolean isListEdit = intent.getBooleanExtra("isListEdit", false);
        setTitleText(isListEdit ? "修改信用卡" : "添加信用卡");
        creditBtn.setText(isListEdit ? "确认修改" : "添加");

        if (infoCredit != null) {
            setNameAndIdentity(infoCredit.getRealname(), infoCredit.getIdcard());
            mEditCard.setText(infoCredit.getBankCard());
            setBankInfo(infoCredit.getBankCode(), infoCredit.getBankName());
            mEditPhone.setText(infoCredit.getBankPhone());
            mEditCvn2.setText(infoCredit.getCvn2());
            mEditExpiry.setText(infoCredit.getExpiry());
            // The bill day is set first, so the repayment call on the next line compares against a
            // known day0 when choosing its month label.
            setDateShow(true, getDayInt(infoCredit.getBilldate()));
            setDateShow(false, getDayInt(infoCredit.getDuedate()));
        } else {
            // With no card passed in, the form starts empty except for name and ID from the
            // server.
            getUserInfo();
        }
    }

    private void getUserInfo() {
        ToolsHttp.post(context,
                "https://api.repay-service.example/merchant/getStatus",
                new HttpCallback<InfoUserInfo>() {
                    @Override
                    public void onSuccess(int code, String msg, InfoUserInfo data) {
                        // The name and ID fields are disabled in initView, so these server values
                        // are what setData submits.
                        setNameAndIdentity(data.getRealname(), data.getIdCard());
                    }
                });
    }

    /**
     * Accepts a plain number such as "15", or a dashed form where the last part is the day, e.g.
     * "07-09" or "2018-07-09" gives 9. Empty input or any other shape gives 0, which leaves the date
     * unset.
     */
    private int getDayInt(String day) {
        int dayInt = 0;
        if (!TextUtils.isEmpty(day)) {
            try {
                dayInt = Integer.valueOf(day);
            } catch (Exception e) {
                try {
                    // For "2018-07-09", lastIndexOf('-') is 7 and the substring is "09", which
                    // parses to 9. With no dash, lastIndexOf gives -1, so substring(0) is the
                    // whole string; it fails again and the day stays 0.
                    dayInt = Integer.valueOf(day.substring(day.lastIndexOf('-') + 1).trim());
                } catch (Exception e1) {

                }
            }
        }
        return dayInt;
    }

    private void setNameAndIdentity(String name, String identity) {
        mEditUserName.setText(name);
        mEditUserIdentity.setText(identity);
    }

    private void setBankInfo(int bankId, String bankName) {
        // A zero id, such as from a missing "bankId" extra in onActivityResult, counts as no bank
        // in setData.
        this.bankId = bankId;
        mTextBank.setText(bankName);
    }

    private void setDateShow(boolean isBill, int dayOfMonth) {
        // The picker only gives 1 to 31, so this clamp only affects parsed values, e.g. "2018"
        // parses to 2018 and becomes day 1.
        if (dayOfMonth > 31) dayOfMonth = 1;
        if (isBill) {
            day0 = dayOfMonth;
            // Zero stores the day as unset but keeps the old label, and returns before the
            // repayment label is touched.
            if (day0 == 0) return;
            mTextBill.setText("每月" + day0 + "日");

            if (day1 == 0) return;
            // The repayment month depends on the bill day: bill 20 with repayment 5 shows 下月5日,
            // while bill 5 with repayment 20 shows 每月20日. Equal days also count as next month.
            mTextRepayment.setText((day1 <= day0 ? "下月" : "每月") + day1 + "日");
        } else {
            day1 = dayOfMonth;
            if (day1 == 0) return;
            // Uses the current day0; if no bill day is set yet it is 0, so any repayment day shows
            // 每月.
            mTextRepayment.setText((day1 <= day0 ? "下月" : "每月") + day1 + "日");
        }
    }

    private void initView() {
        mEditUserName = (EditText) findViewById(R.id.wannoo_repayment_add_credit_user_name);
        mEditUserIdentity = (EditText) findViewById(R.id.wannoo_repayment_add_credit_user_identity);
        mEditCard = (EditText) findViewById(
                R.id.wannoo_repayment_add_credit_card);
        mTextBank = (TextView) findViewById(R.id.wannoo_repayment_add_credit_bank);
        findViewById(R.id.wannoo_repayment_add_credit_bank_btn).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The bank picked in the list dialog is read back in onActivityResult
                        // below.
                        toBank();
                    }
                });
        mEditPhone = (EditText) findViewById(R.id.wannoo_repayment_add_credit_phone);
        mEditCvn2 = (EditText) findViewById(R.id.wannoo_repayment_add_credit_cvn2);
        mEditExpiry = (EditText) findViewById(R.id.wannoo_repayment_add_credit_expiry);
        mTextBill = (TextView) findViewById(R.id.wannoo_repayment_add_credit_bill);
        findViewById(R.id.wannoo_repayment_add_credit_bill_btn).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDatePickerDialog(true);
                    }
                });
        mTextRepayment = (TextView) findViewById(R.id.wannoo_repayment_add_credit_repayment);
        findViewById(R.id.wannoo_repayment_add_credit_repayment_btn).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDatePickerDialog(false);
                    }
                });
        // The submit button runs setData, which validates and posts the form.
        creditBtn = (TextView) findViewById(R.id.wannoo_repayment_add_credit_btn);
        creditBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setData();
            }
        });

        // 禁止编辑用户数据
        mEditUserName.setEnabled(false);
        mEditUserIdentity.setEnabled(false);
    }

    /**
     * 选择开户银行
     */
    private void toBank() {
        Buy9580BankHelper.startBankListDialog(this);
    }


    /**
     * 显示时间选择器
     */
    private void showDatePickerDialog(final boolean isFirst) {
        // 取得当前时间做为默认值
        Calendar calendar = Calendar.getInstance();
        //创建DatePickerDialog实例，并且将DatePickerDialog.OnDateSetListener与之绑定，
        // 当用户设置好时间以后，activity会要执行DatePickerDialog.OnDateSetListener中的onDateSet方法
        DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                            int dayOfMonth) {
                        // Only the day of month is kept; year and month are dropped, and isFirst
                        // true means the bill day. The picker always opens on today's date, not on
                        // the current value.
                        setDateShow(isFirst, dayOfMonth);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    private void setData() {
        // Each field's text comes from ToolsText.getEditString with the prompt given; an empty
        // result stops submission. Checks run in form order and stop at the first failure.
        String strName = ToolsText.getEditString(mEditUserName, "请填写真实姓名");
        if (TextUtils.isEmpty(strName)) return;
        String strIdentity = ToolsText.getEditString(mEditUserIdentity, "请正确填写身份证");
        if (TextUtils.isEmpty(strIdentity)) return;
        String strCard = ToolsText.getEditString(mEditCard, "请正确填写银行卡号");
        if (TextUtils.isEmpty(strCard)) return;
        // The bank check sits between the card and phone checks, so prompts appear in on-screen
        // order.
        if (bankId == 0) {
            ToolsToast.showToast("请选择开户银行");
            return;
        }
        String strPhone = ToolsText.getEditString(mEditPhone, "请正确填写电话号码");
        if (TextUtils.isEmpty(strPhone)) return;
        String strCvn2 = ToolsText.getEditString(mEditCvn2, "请正确填写CVN2");
        if (TextUtils.isEmpty(strCvn2)) return;
        String strExpiry = ToolsText.getEditString(mEditExpiry, "请正确填写卡片有效期");
        if (TextUtils.isEmpty(strExpiry)) return;
        if (day0 == 0) {
            ToolsToast.showToast("请设置账单日");
            return;
        }
        if (day1 == 0) {
            ToolsToast.showToast("请设置还款日");
            return;
        }

        // The bill and repayment dates are sent as plain day-of-month numbers.
        ToolsMap tm = new ToolsMap();
        tm.put("name", strName);
        tm.put("idCard", strIdentity);
        tm.put("bankCard", strCard);
        tm.put("mobile", strPhone);
        tm.put("bankId", bankId);
        tm.put("cvn2", strCvn2);
        tm.put("expiry", strExpiry);
        tm.put("billdate", day0);
        tm.put("duedate", day1);
        ToolsHttp.post(context,
                "https://api.repay-service.example/repay/cardbind",
                tm,
                new HttpCallbackNull() {
                    @Override
                    public void onSuccess(int code, String msg, String info) {
                        // The result is set before the dialog, so it is already in place when the
                        // dialog's button calls finish.
                        setResult(SkipResult.SUCCESS);
                        ToolsDialog.showHintDialog(context,
                                "恭喜！绑卡成功。",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                });
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other result codes, or a result with no data, leave the current bank unchanged.
        if (Buy9580BankHelper.BANK_RESULT_CODE == resultCode && data != null) {
            setBankInfo(data.getIntExtra("bankId", 0),
                    data.getStringExtra("bankName"));
        }
    }
}
