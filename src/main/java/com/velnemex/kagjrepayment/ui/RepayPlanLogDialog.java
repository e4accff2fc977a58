/*
 * Lets the user pick a status, a bank, and a year and month to filter the repayment records, then
 * returns the choices to RepayPlanLogActivity. Choices are collected into the intent field as they
 * are tapped: selStatus holds the tapped status position and selBank holds the code of the tapped
 * bank. OK adds the typed year and month as text and returns that intent with SkipResult.SUCCESS.
 * Reset moves both selections back to the first cell and starts a fresh intent, dropping earlier
 * choices.
 */
package com.velnemex.kagjrepayment.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.base.Buy9580BaseActivity;
import com.velnemex.kagjbase.tools.skip.SkipResult;
import com.velnemex.kagjrepayment.R;
import com.velnemex.kagjrepayment.adapter.AdapterRepayBank;
import com.velnemex.kagjrepayment.adapter.AdapterRepayStatus;

import java.util.ArrayList;

/**
 * 还款记录筛选
 */

public class RepayPlanLogDialog extends Buy9580BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_repay_plan_log);
        initViews();
    }

    private EditText repayY;
    private EditText repayM;


    @Override
    protected void initViews() {
        repayY = (EditText) findViewById(R.id.repay_y);
        repayM = (EditText) findViewById(R.id.repay_m);

        // The intent is created before the grids so tapped choices have somewhere to go. Reset
        // later replaces it, and both click listeners always write to the current one.
        intent = new Intent();
        initStatus();
        initBanks();

        Window window = getWindow();
        // Full width and content height, pinned to the top, make the activity show as a panel
        // across the top of the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.TOP);


        // This highlights the first cell of each grid, the all-categories and all-banks choices,
        // without writing anything into the result.
        adapterRepayStatus.setSel(0);
        adapterRepayBank.setSel(0);

        findViewById(R.id.repay_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Year and month are sent exactly as typed and may be empty. RepayPlanLogActivity
                // pads a one-digit month.
                intent.putExtra("repayTimeY", repayY.getText().toString());
                intent.putExtra("repayTimeM", repayM.getText().toString());
                setResult(SkipResult.SUCCESS, intent);
                finish();
            }
        });

        //重置按钮
        findViewById(R.id.repay_cz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterRepayStatus.setSel(0);
                adapterRepayBank.setSel(0);
                // A fresh intent drops selStatus and selBank, so the activity falls back to status
                // position 0 and a null bank unless new cells are tapped.
                intent = new Intent();
            }
        });
    }

    @Override
    protected void loadData() {

    }

    private Intent intent;
    private AdapterRepayStatus adapterRepayStatus;

    private void initStatus() {
        RecyclerView statusRecycler = (RecyclerView) findViewById(R.id.repayDialog_status);
        statusRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        final ArrayList<String> statusArray = new ArrayList<>();
        // The labels sit at positions 0 to 4. The tapped position itself is returned as selStatus,
        // and the activity maps it to a server status code.
        statusArray.add("全部分类");
        statusArray.add("还款成功");
        statusArray.add("未开启");
        statusArray.add("还款中");
        statusArray.add("失败");
        adapterRepayStatus = new AdapterRepayStatus(R.layout.rrg_repay_item_status, statusArray);
        statusRecycler.setAdapter(adapterRepayStatus);
        adapterRepayStatus.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                adapterRepayStatus.setSel(position);

                intent.putExtra("selStatus", position);
            }
        });
    }


    private AdapterRepayBank adapterRepayBank;

    private void initBanks() {
        // This local intent is the one that launched the dialog and it shadows the result field,
        // which is why the click listener below names RepayPlanLogDialog.this.intent.
        Intent intent = getIntent();
        // Both lists must be present in the launching intent and match index for index, each name
        // with its code.
        final ArrayList<String> bankNameArray = intent.getStringArrayListExtra("bankNameArray");
        final ArrayList<String> bankCodeArray = intent.getStringArrayListExtra("bankCodeArray");
        // An empty code here and the all-banks label below are both inserted at index 0, which
        // keeps names and codes aligned. Position 0 returns an empty selBank, and position 1
        // returns the first original code.
        bankCodeArray.add(0,"");
        RecyclerView bankRecycler = (RecyclerView) findViewById(R.id.repayDialog_bank);
        bankRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        bankNameArray.add(0, "全部银行");
        adapterRepayBank = new AdapterRepayBank(R.layout.rrg_repay_item_status, bankNameArray);
        bankRecycler.setAdapter(adapterRepayBank);
        adapterRepayBank.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                adapterRepayBank.setSel(position);
                String bankCode = bankCodeArray.get(position);
                RepayPlanLogDialog.this.intent.putExtra("selBank", bankCode);
            }
        });
    }

}
