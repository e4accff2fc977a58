/*
 * Shows a credit card's repayment plan and lets the user start it, stop it while it runs, or
 * cancel it so it can be edited. initData reads the card item from the "wannooData" extra and, if
 * present, the "planInfo" extra; the latter replaces the amount, day/count and fee figures. If the
 * card item is missing, the screen ends through showDataErrorMustFinish. Each button posts the
 * card number to one of three endpoints. A successful response either sets a SkipResult and closes
 * the screen, or opens the create-plan screen, whose return then closes this one with SUCCESS.
 */
package com.velnemex.kagjrepayment.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnemex.kagjbase.base.KBaseActivity;
import com.velnemex.kagjbase.http.ToolsHttp;
import com.velnemex.kagjbase.http.ToolsMap;
import com.velnemex.kagjbase.http.callback.HttpCallback;
import com.velnemex.kagjbase.http.callback.HttpCallbackNull;
import com.velnemex.kagjbase.tools.ToolsImage;
import com.velnemex.kagjbase.tools.dialog.ToolsDialog;
import com.velnemex.kagjbase.tools.skip.SkipRequest;
import com.velnemex.kagjbase.tools.skip.SkipResult;
import com.velnemex.kagjbase.tools.statusbar.ToolsStatus;
import com.velnemex.kagjrepayment.R;
import com.velnemex.kagjrepayment.info.InfoRepaymentItem;
import com.velnemex.kagjrepayment.info.InfoRepaymentPlanCreate;

/**
 * 开启 还款计划
 */
public class RepaymentPlanStartActivity extends KBaseActivity {

    private TextView mBtn;
    private TextView mTextExpense;

    private ImageView cardImage;
    private TextView cardName, cardCard;
    private TextView number00, number01, number02, number10, number20;
    /**
     * Card and plan data from the "wannooData" extra. Every click handler dereferences it, so they
     * rely on initData having found it; initData finishes the screen when it is absent.
     */
    private InfoRepaymentItem infoCredit;
    /**
     * Plan details from the "planInfo" extra. When null, the displayed figures come from
     * infoCredit instead, and planCancel uses its nullness to choose between opening the create
     * screen and returning FAIL.
     */
    private InfoRepaymentPlanCreate infoByCreate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wannoo_activity_repayment_plan_start);
        ToolsStatus.setStatusTranslucent(this);
        initView();
        // initView must run first, because initData writes into the views that it looks up.
        initData();
    }

    private void initView() {
        setTitleText("开启还款计划", false);
        cardImage = (ImageView) findViewById(R.id.wannoo_credit_index_card_image);
        cardName = (TextView) findViewById(R.id.wannoo_credit_index_card_name);
        cardCard = (TextView) findViewById(R.id.wannoo_credit_index_card_card);
        number00 = (TextView) findViewById(R.id.wannoo_credit_plan1_text00);
        number01 = (TextView) findViewById(R.id.wannoo_credit_plan1_text01);
        number02 = (TextView) findViewById(R.id.wannoo_credit_plan1_text02);
        number10 = (TextView) findViewById(R.id.wannoo_credit_plan1_text10);
        number20 = (TextView) findViewById(R.id.wannoo_credit_plan1_text20);
        mTextExpense = (TextView) findViewById(R.id.wannoo_repayment_plan_start_expense);
        findViewById(R.id.wannoo_credit_plan1_preview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                planLook();
            }
        });
        mBtn = (TextView) findViewById(R.id.wannoo_repayment_plan_start_btn);
        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnClick();
            }
        });
        findViewById(R.id.wannoo_repayment_plan_start_cancel_btn0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                planCancel(true);
            }
        });
        findViewById(R.id.wannoo_repayment_plan_start_cancel_btn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                planCancel(false);
            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        infoCredit = intent.getParcelableExtra("wannooData");
        if (infoCredit == null) {
            showDataErrorMustFinish();
        } else {
            ToolsImage.loader(context, infoCredit.getBankLogo(), cardImage);
            cardName.setText(infoCredit.getBankName() + "  " + infoCredit.getRealname());
            cardCard.setText("*** *** *** " + infoCredit.getBankCardShow());
            number00.setText(infoCredit.getDuedate());
            number01.setText(infoCredit.getBilldate());
            infoByCreate = intent.getParcelableExtra("planInfo");
            // Example: with a "planInfo" extra of 30 days and 5 payments, the middle row reads
            // 30天5笔 from that object; without it, the same row is built from infoCredit's planDays
            // and planCount.
            if (infoByCreate == null) {
                number02.setText("￥" + infoCredit.getPlanAmount());
                number10.setText(infoCredit.getPlanDays() + "天" + infoCredit.getPlanCount() + "笔");
                number20.setText(infoCredit.getTotalPoundage() + "元");
            } else {
                number02.setText("￥" + infoByCreate.getPlanAmount());
                number10.setText(infoByCreate.getDays() + "天" + infoByCreate.getCount() + "笔");
                number20.setText(infoByCreate.getPoundage() + "元");
            }
            // The fee line is fixed text. The fee shown in number20 comes from the data and is not
            // computed from this formula.
            mTextExpense.setText("手续费=实际消费x0.6%+消费笔数x1");
            // Plan status 2 turns the main button into a cancel action (see btnClick) and hides
            // the wannoo_repayment_plan_start_cancel view.
            if (2 == infoCredit.getPlanStatus()) {
                mBtn.setText("取消计划");
                findViewById(R.id.wannoo_repayment_plan_start_cancel).setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning activity, whatever its result code, closes this screen with SUCCESS. The
        // only launch for a result here is the create-plan screen started from planCancel.
        setResult(SkipResult.SUCCESS);
        finish();
    }

    private void planLook() {
        Intent intent = new Intent(context, RepaymentPlanLookActivity.class);
        // Only the card number is passed, whereas the create screen receives the whole item.
        intent.putExtra("wannooData", infoCredit.getBankCard());
        startActivity(intent);
    }

    /**
     * isChange is true from cancel_btn0, meaning cancel and then edit, and false from cancel_btn1,
     * meaning cancel and close. Only the success callback is implemented here, so nothing in this
     * method reacts to a failed request.
     */
    private void planCancel(final boolean isChange) {
        ToolsMap map = new ToolsMap();
        map.put("card", infoCredit.getBankCard());
        ToolsHttp.post(context, "https://api.example/repay/plancancel", map, new HttpCallback<InfoRepaymentPlanCreate>() {
            @Override
            public void onSuccess(int code, String msg, InfoRepaymentPlanCreate data) {
                if (isChange) {
                    // 返回修改计划
                    if (infoByCreate == null) {
                        // 没有传入的计划信息 则打开创建计划页面
                        Intent intent = new Intent(context, RepaymentPlanCreateActivity.class);
                        intent.putExtra("wannooData", infoCredit);
                        startActivityForResult(intent, SkipRequest.REQUEST);
                    } else {
                        // When plan info came in with the intent, FAIL is returned to the caller
                        // instead of opening a new create screen; the server-side cancel has
                        // already succeeded at this point.
                        setResult(SkipResult.FAIL);
                        finish();
                    }
                } else {
                    // 取消计划并且关闭页面
                    setResult(SkipResult.SUCCESS);
                    finish();
                }
            }
        });
    }

    private void btnClick() {
        // This is the same status check initData uses for the button text, so the label and the
        // action stay in step.
        if (2 == infoCredit.getPlanStatus()) {
            ToolsDialog.showSureDialogCancelableTrue(context, "您确定要取消执行中的计划？",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            planStop();
                        }
                    });
        } else {
            planStart();
        }
    }

    private void planStart() {
        ToolsMap map = new ToolsMap();
        map.put("card", infoCredit.getBankCard());
        // The success handler shows a hint dialog, and the screen closes only when the user
        // confirms it.
        ToolsHttp.post(context, "https://api.example/repay/planstart", map, new HttpCallbackNull() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                ToolsDialog.showHintDialog(context, "恭喜！计划开启成功",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                // This runs right after the dialog is shown, before the user taps it, so the
                // result is already set when finish runs from the dialog.
                setResult(SkipResult.SUCCESS);
            }
        });
    }

    private void planStop() {
        ToolsMap map = new ToolsMap();
        map.put("card", infoCredit.getBankCard());
        // This uses a different endpoint from planCancel. Like planStart, it closes only after the
        // hint dialog is acknowledged, whereas planCancel finishes at once.
        ToolsHttp.post(context, "https://api.example/repay/execcancel", map, new HttpCallbackNull() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                ToolsDialog.showHintDialog(context, "计划取消成功！",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                // The result is set before the dialog's click can call finish, so the caller
                // receives SUCCESS.
                setResult(SkipResult.SUCCESS);
            }
        });
    }
}
