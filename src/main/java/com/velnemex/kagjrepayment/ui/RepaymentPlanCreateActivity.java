/*
 * Lets the user set up a repayment plan for the card passed in the intent under "wannooData", then
 * submits it. initData shows the card, reads its bill and due dates, and derives the inclusive
 * range timeStart to timeEnd that limits the start-date picker. Two text watchers keep the amount
 * and principal fields to two decimals, and the amount watcher also fills the principal. btnSure
 * checks the principal against the amount, the picked date and the option-3 counts, then posts the
 * plan and opens RepaymentPlanStartActivity. The result of that screen decides whether this one
 * closes.
 */
package com.velnemex.kagjrepayment.ui;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velnemex.kagjbase.base.KBaseActivity;
import com.velnemex.kagjbase.http.ToolsHttp;
import com.velnemex.kagjbase.http.ToolsMap;
import com.velnemex.kagjbase.http.callback.HttpCallback;
import com.velnemex.kagjbase.tools.L;
import com.velnemex.kagjbase.tools.ToolsImage;
import com.velnemex.kagjbase.tools.ToolsText;
import com.velnemex.kagjbase.tools.ToolsToast;
import com.velnemex.kagjbase.tools.dialog.ToolsDialog;
import com.velnemex.kagjbase.tools.skip.SkipRequest;
import com.velnemex.kagjbase.tools.skip.SkipResult;
import com.velnemex.kagjbase.tools.statusbar.ToolsStatus;
import com.velnemex.kagjrepayment.R;
import com.velnemex.kagjrepayment.info.InfoRepaymentItem;
import com.velnemex.kagjrepayment.info.InfoRepaymentPlanCreate;
import com.velnemex.kagjrepayment.view.DialogRepaymentPlanCreateType3;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class RepaymentPlanCreateActivity extends KBaseActivity {

    /**
     * The position of a radio id in this array becomes type, and type + 1 is sent as the plan
     * type.
     */
    private final int[] radioIds = {R.id.wannoo_credit_plan_radio0, R.id.wannoo_credit_plan_radio1,
        R.id.wannoo_credit_plan_radio2, R.id.wannoo_credit_plan_radio3};
    /**
     * Only used to format the picked date for the "start" field; getDate parses with its own
     * format instance.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Stays 0, the first option, until the radio listener runs; 3 means the option that needs both
     * consumption counts.
     */
    private int type;

    private RadioGroup mRadio;

    private EditText mEditMoney0;
    private EditText mEditMoney1;
    private TextView mTextDate;
    /**
     * The start date the user picked, at midnight; it is null until a pick passes the range check,
     * and btnSure refuses to submit while it is null.
     */
    private Date time;
    /**
     * Inclusive bounds for the pick, set by initData; either one stays null if the card's dates
     * could not be parsed.
     */
    private Date timeStart;
    private Date timeEnd;

    /**
     * Counts from DialogRepaymentPlanCreateType3; 0 means not set, and both must be non-zero to
     * submit type 3.
     */
    private int mType3Num0;
    private int mType3Num1;

    private ImageView cardImage;
    private TextView  cardName;
    private TextView  cardCard;
    private TextView  number00;
    private TextView  number01;

    /**
     * The card from the intent; its bank card number is sent as "card" and it is passed on to the
     * next screen.
     */
    private InfoRepaymentItem infoCredit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wannoo_activity_repayment_plan_create);

        ToolsStatus.setStatusTranslucent(this);

        // initView must run first, because initData writes into the views that initView looks up.
        initView();
        initData();
    }

    private void initData() {
        infoCredit = getIntent().getParcelableExtra("wannooData");
        if (null == infoCredit) {
            // With no card nothing is filled in and no date range is derived.
            showDataErrorMustFinish();
        } else {
            ToolsImage.loader(context, infoCredit.getBankLogo(), cardImage);
            cardName.setText(infoCredit.getBankName() + "  " + infoCredit.getRealname());
            cardCard.setText("*** *** *** " + infoCredit.getBankCardShow());

            // 时间格式字符串。
            String billDate = infoCredit.getBilldate();
            String repayDate = infoCredit.getDuedate();

            number00.setText(repayDate); // 还款日期。
            number01.setText(billDate); // 账单日期。

            // 生成日期。
            try {
                L.e(billDate + "__时间_" + repayDate);

                Calendar c = Calendar.getInstance();
                // Rebuilding today from year, month and day drops the time of day, so it compares
                // with parsed dates in whole days.
                Date timeToday = getDate(getTimeStr(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE)));
                // The bill date may lack a year; getDateWithYear then adds this year, or next
                // year when the flag is true. It returns null on a parse failure, and the
                // comparison below then throws into the catch, leaving timeStart and timeEnd
                // unset.
                Date timeS = getDateWithYear(billDate, false);

                // The bill date this year has already passed.
                if (timeToday.getTime() > timeS.getTime()) {

                    // If it passed more than 5334260000 ms ago (about 61.7 days), next year's bill
                    // date is the base; for example 70 days ago gives next year's date and 10 days
                    // ago gives today.
                    if (timeToday.getTime() - timeS.getTime() > 5334260000L) {
                        timeStart = getDateWithYear(billDate, true);
                    } else {
                        timeStart = timeToday;
                    }

                } else {

                    // The bill date is still ahead; if it is more than 20000000000 ms away (about
                    // 231.5 days), today is the base, otherwise the bill date is.
                    if (timeS.getTime() - timeToday.getTime() > 20000000000L) {
                        timeStart = timeToday;
                    } else {
                        timeStart = timeS;
                    }

                }

                // The earliest selectable day is the day after the chosen base, so today itself
                // can never be picked.
                timeStart = new Date(timeStart.getTime() + 1 * 24 * 60 * 60 * 1000L);

                // If this year's due date falls before the start, next year's is used; for
                // example, a due date 5 days before the start moves ahead one year.
                timeEnd = getDateWithYear(repayDate, false);

                if (timeEnd.getTime() < timeStart.getTime()) {
                    timeEnd = getDateWithYear(repayDate, true);
                }

                timeEnd = new Date(timeEnd.getTime() - 1 * 24 * 60 * 60 * 1000L); // 全部时间前移一天。

                /**
                 * 此日期正确可选范围是：当天和下个还款日之间。
                 */
                L.e(timeStart.getTime() + "_时1间__" + timeEnd.getTime());
            } catch (Exception e) {
                // On any failure the range bounds not yet set stay null, and the picker and
                // onDateSet have no limit there.
                L.e("时间有问题__" + e);
            }
        }

    }

    private void initView() {

        setTitleText("设置还款计划", false);

        cardImage = (ImageView) findViewById(R.id.wannoo_credit_index_card_image);
        cardName = (TextView) findViewById(R.id.wannoo_credit_index_card_name);
        cardCard = (TextView) findViewById(R.id.wannoo_credit_index_card_card);
        number00 = (TextView) findViewById(R.id.wannoo_credit_plan1_text00);
        number01 = (TextView) findViewById(R.id.wannoo_credit_plan1_text01);

        mEditMoney0 = (EditText) findViewById(R.id.wannoo_credit_plan_money0);
        mEditMoney1 = (EditText) findViewById(R.id.wannoo_credit_plan_money1);

        // Edits to the amount trim it to two decimals and fill the principal.
        mEditMoney0.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                // Text that BigDecimal cannot parse, such as a lone ".", ends in the catch and
                // leaves the principal field unchanged.
                try {
                    // Clearing the amount also clears the principal.
                    if (TextUtils.isEmpty(s)) {
                        mEditMoney1.setText("");
                    } else {

                        String str = s.toString();
                        if (str.contains(".")) {
                            // 小数点后，移动两位。
                            if(s.length() - 1 - str.indexOf(".") > 2){
                                // The extra digits are cut, not rounded, so "12.345" becomes
                                // "12.34". setText runs this watcher again, and that pass finds at
                                // most two decimals, so it goes only one level deep.
                                str = s.subSequence(0, str.indexOf(".") + 3).toString();
                                mEditMoney0.setText(str);
                                // setText moves the cursor to the start, so it is put back at the
                                // end.
                                mEditMoney0.setSelection(str.length());
                            }
                        }

                        // The principal field is filled with one tenth of the amount, rounded up
                        // to two decimals. 1234.5 gives 123.45.
                        BigDecimal b1 = new BigDecimal(str);
                        BigDecimal b2 = new BigDecimal(10);
                        String s1 = b1.divide(b2, 2, BigDecimal.ROUND_CEILING).toString();
                        mEditMoney1.setText(s1);
                    }
                } catch (Exception e) {
                    L.e("文字转换异常__" + e);
                }
            }
        });
        // The principal watcher only trims to two decimals and never changes the amount.
        mEditMoney1.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                try {
                    if (!TextUtils.isEmpty(s)) {
                        String str = s.toString();
                        if (str.contains(".")) {
                            // 小数点后，移动两位。
                            if(s.length() - 1 - str.indexOf(".") > 2){
                                CharSequence ss = s.subSequence(0, str.indexOf(".") + 3);
                                mEditMoney1.setText(ss);
                                mEditMoney1.setSelection(ss.length());
                            }
                        }
                    }
                } catch (Exception e) {
                    L.e("文字转换异常__" + e);
                }
            }
        });

        mRadio = (RadioGroup) findViewById(R.id.wannoo_credit_plan_radio);
        final TextView mType3Number0    = (TextView) findViewById(R.id.wannoo_credit_plan_radio3_number0);
        final TextView mType3Number1    = (TextView) findViewById(R.id.wannoo_credit_plan_radio3_number1);
        final View mRadio3Hint          = findViewById(R.id.wannoo_credit_plan_radio3_hint);
        View dateBtn                    = findViewById(R.id.wannoo_credit_plan_date_btn);
        mTextDate                       = (TextView) findViewById(R.id.wannoo_credit_plan_date);

        // The dialog opens with the current counts through setNum, and its callback stores the
        // chosen counts and shows them.
        mRadio3Hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogRepaymentPlanCreateType3 dia = new DialogRepaymentPlanCreateType3(context, new DialogRepaymentPlanCreateType3.NumberBack() {
                    @Override
                    public void onNumber(int number0, int number1) {
                        mType3Num0 = number0;
                        mType3Num1 = number1;
                        mType3Number0.setText(number0 + "");
                        mType3Number1.setText(number1 + "");
                    }
                });
                dia.setNum(mType3Num0, mType3Num1);
            }
        });
        mRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The index is stored as type even when the counts are missing; the toast and the
                // dialog only prompt, so btnSure checks the counts again.
                int index = Arrays.binarySearch(radioIds, checkedId);
                if ((3 == index) && (0 == mType3Num0 || 0 == mType3Num1)) {
                    ToolsToast.showToast("请设置消费次数");
                    mRadio3Hint.performClick();
                }
                type = index;
            }
        });

        findViewById(R.id.wannoo_credit_plan_hint_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolsDialog.showHintDialogCancelableTrue(context, "设置过程中需要注意：计划还款天数=计划还款金额÷本金，请合理安排还款天数，若计划逾期，系统将不会执行还款计划，必须满足条件，起始还款日期+计划还款天数<还款日期。", null);
            }
        });

        dateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each call in this class passes true, so a valid pick is always stored in time.
                showDatePickerDialog(true);
            }
        });

        findViewById(R.id.wannoo_credit_plan_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnSure();
            }
        });
    }

    /**
     * 显示时间选择对话框。
     */
    private void showDatePickerDialog(final boolean isFirst) {
        // The picker opens at the last picked date, or at today if none was picked.
        Calendar c = Calendar.getInstance();
        if (null != time) {
            c.setTime(time);
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(context,
            new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    String timeStr = getTimeStr(year, month, dayOfMonth);
                    Date dCheck = getDate(timeStr);

                    // 判定时间。
                    // A bound left unset (the card's dates did not parse) does not limit the pick.
                    if ((null == timeStart || timeStart.getTime() <= dCheck.getTime()) && (null == timeEnd || timeEnd.getTime() >= dCheck.getTime())) {
                        if (isFirst) {
                            time = dCheck;
                            mTextDate.setText(timeStr);
                        }
                    } else {
                        ToolsToast.showToast("请选择范围内时间");
                        // An out-of-range pick reopens the picker with the same flag until the
                        // user picks a valid date or dismisses it.
                        showDatePickerDialog(isFirst);
                    }
                }
            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)
        );

        // 设置类似最小日期和最大日期。
        DatePicker picker = datePickerDialog.getDatePicker();
        // The widget limits are set only for bounds that exist, and onDateSet checks the same
        // bounds again.
        if (null != timeStart) {
            picker.setMinDate(timeStart.getTime());
        }
        if (null != timeEnd) {
            picker.setMaxDate(timeEnd.getTime());
        }

        datePickerDialog.show();
    }

    private String getTimeStr(int year, int month, int dayOfMonth) {
        // The month from Calendar and DatePicker is zero-based, hence the + 1; parts are not
        // zero-padded, so month 0 and day 5 give "-1-5", which "yyyy-MM-dd" still parses.
        return year + "-" + (month + 1) + "-" + dayOfMonth;
    }

    /**
     * Returns null when the string cannot be parsed; a new format is made on each call.
     */
    private Date getDate(String timeStr) {
        Date date = null;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            date = format.parse(timeStr);
        } catch (Exception e) {
        }
        return date;
    }

    private void btnSure() {
        // An empty result from ToolsText stops the submission at once.
        final String strMoney0 = ToolsText.getEditString(mEditMoney0, "请正确填写计划还款金额");
        if (TextUtils.isEmpty(strMoney0)) {
            return;
        }

        final String strMoney1 = ToolsText.getEditString(mEditMoney1, "请正确填写计划本金");
        if (TextUtils.isEmpty(strMoney1)) {
            return;
        }
        try {
            BigDecimal b1 = new BigDecimal(strMoney0);
            BigDecimal b2 = new BigDecimal(20);
            // The principal must be at least the amount divided by 20, rounded up to cents, and at
            // most the amount; for an amount of 1000 the range is 50.00 to 1000. The auto-filled
            // tenth of a positive amount lies inside both limits.
            if (Double.valueOf(strMoney1) < b1.divide(b2, 2, BigDecimal.ROUND_CEILING).doubleValue()) {
                mEditMoney1.setError("计划本金不应低于还款金额的5%");
                mEditMoney1.requestFocus();
                return;
            } else if (Double.valueOf(strMoney0) < Double.valueOf(strMoney1)) {
                mEditMoney1.setError("计划本金不应高于还款金额");
                mEditMoney1.requestFocus();
                return;
            }
            // The error shown by an earlier failed check is cleared once both limits hold.
            mEditMoney1.setError(null);
        } catch (Exception e) {
            L.e("文字转换异常__" + e);
            return;
        }
        if (null == time) {
            ToolsToast.showToast("请选择还款日期");
            return;
        }

        ToolsMap map = new ToolsMap();
        map.put("card", infoCredit.getBankCard());
        map.put("amount", strMoney0);
        map.put("principal", strMoney1);
        // The zero-based index is shifted so that the first option is sent as 1.
        map.put("type", "" + (1 + type));

        // Option 3 can be checked without counts, so they are checked again here before being sent
        // as "min" and "max".
        if (3 == type) {
            if (0 == mType3Num0 || 0 == mType3Num1) {
                ToolsToast.showToast("请正确填写消费次期");
                return;
            }
            map.put("min", "" + mType3Num0);
            map.put("max", "" + mType3Num1);
        }

        // Formatting with "yyyy-MM-dd" pads the month and day to two digits.
        map.put("start", dateFormat.format(time));

        // 提交计划。
        ToolsHttp.post(context, "https://cmapi.repay-service.example/repay/plancreate", map, new HttpCallback<InfoRepaymentPlanCreate>() {
            @Override
            public void onSuccess(int code, String msg, InfoRepaymentPlanCreate data) {

                // The reply is given the submitted amount before it is handed to the next screen.
                data.setPlanAmount(strMoney0); // 计划总金额。

                Intent intent = new Intent(context, RepaymentPlanStartActivity.class);
                intent.putExtra("wannooData", infoCredit);
                intent.putExtra("planInfo", data);

                startActivityForResult(intent, SkipRequest.REQUEST);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than SkipResult.FAIL is passed on to this screen's caller and this
        // screen closes; on FAIL it stays open so the plan can be changed and submitted again.
        if (SkipResult.FAIL != resultCode) {
            setResult(resultCode);
            finish();
        }

    }

    /**
     * A string with fewer than three dash-separated parts, such as "MM-dd", gets this year or next
     * year put in front of it. A full date is parsed as it stands, so next has no effect on it,
     * and a null or unparsable string gives null.
     */
    private Date getDateWithYear(String timeStr, boolean next) {
        try {
            String[] split = timeStr.split("-");
            L.e(timeStr + "__时间获取__" + split.length);

            if (split.length < 3) {
                Calendar c = Calendar.getInstance();
                if (next) {
                    timeStr = c.get(Calendar.YEAR) + 1 + "-" + timeStr;
                } else {
                    timeStr = c.get(Calendar.YEAR) + "-" + timeStr;
                }
            }
            return getDate(timeStr);
        } catch (Exception e) {
            L.e("时间获取问题__" + e);
            return null;
        }
    }
}
