/*
 * Shows the user's credit cards in a horizontal list whose first cell is a fixed add-card entry.
 * init fetches the card list once. On success, initCreditList builds the add-card entry, the
 * server's cards are placed after it, and initRecyclerCreditList binds them all to a new adapter.
 * On failure only a dismissable hint dialog appears and no list is built. Tapping the first cell
 * starts certification and opens the add-card screen for a result, and taps on other cells do
 * nothing here.
 */
package com.velnemex.kagjrepayment.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.tools.ToolsCertification;
import com.velnemex.kagjbase.base.KBaseFragment;
import com.velnemex.kagjbase.http.ToolsHttp;
import com.velnemex.kagjbase.http.callback.HttpCallback;
import com.velnemex.kagjbase.tools.dialog.ToolsDialog;
import com.velnemex.kagjbase.tools.skip.SkipRequest;
import com.velnemex.kagjrepayment.R;
import com.velnemex.kagjrepayment.adapter.RepayIndexMoreAdapter;
import com.velnemex.kagjrepayment.info.InfoRepayIndexMore;
import com.velnemex.kagjrepayment.port.PortRepayment;

import java.util.ArrayList;

/**
 * 用户还款列表
 */

public class RepayIndexFragment extends KBaseFragment {

    private boolean isEdit = false;////用来控制切换adapter显示删除图标还是添加图标

    @Override
    protected int getLayoutId() {
        return R.layout.buy9580_fragment_repay_index;
    }

    @Override
    protected void init() {
        initRepayList();

    }

    /**
     * 初始化网络请求数据
     */
    private void initRepayList() {
        // The request posts no parameters, and the callback delivers the server's cards already
        // parsed into InfoRepayIndexMore objects.
        ToolsHttp.post(context, PortRepayment.LIST,
                new HttpCallback<ArrayList<InfoRepayIndexMore>>() {
                    @Override
                    public void onSuccess(int msgId, String msgInfo, ArrayList<InfoRepayIndexMore> infoRepayIndexMores) {
                        // A fresh list is built on each success so the add-card entry stays at
                        // index 0 with the server's cards after it, which the position-0 click
                        // check depends on.
                        ArrayList<InfoRepayIndexMore> infoCreditCards = initCreditList();
                        infoCreditCards.addAll(infoRepayIndexMores);
                        initRecyclerCreditList(infoCreditCards);
                    }

                    @Override
                    public void onError(int msgId, String msgInfo, Throwable throwable) {
                        // The server message is shown as it is, and any list already on screen is
                        // left untouched.
                        ToolsDialog.showHintDialog(context, msgInfo, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                    }
                });

    }

    /**
     * 列表首项为"添加信用卡"入口
     */
    private ArrayList<InfoRepayIndexMore> initCreditList() {
        ArrayList<InfoRepayIndexMore> infoCreditCards = new ArrayList<>();
        InfoRepayIndexMore infoRepayIndexMore = new InfoRepayIndexMore();
        // Only the name carries text, and the card number and logo stay empty for this entry.
        infoRepayIndexMore.setBankName("添加信用卡");
        infoRepayIndexMore.setBankCard("");
        infoRepayIndexMore.setBankLogo("");
        infoCreditCards.add(infoRepayIndexMore);
        return infoCreditCards;
    }

    /**
     * 初始化已经添加的信用卡
     *
     * @param infoCreditCards
     */
    private RepayIndexMoreAdapter initRecyclerCreditList(
            final ArrayList<InfoRepayIndexMore> infoCreditCards) {

        // The list is looked up inside the fragment's inflated root view held in inflate.
        RecyclerView repayIndexMore = (RecyclerView) inflate.findViewById(R.id.repay_index_more);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Horizontal orientation lays the cards out side by side in one scrolling row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        repayIndexMore.setLayoutManager(layoutManager);

        // A new adapter is created and set on each call, replacing any earlier one on this
        // RecyclerView.
        RepayIndexMoreAdapter repayIndexMoreAdapter = new RepayIndexMoreAdapter(R.layout.buy9580_repay_index_more, infoCreditCards);
        repayIndexMoreAdapter.openLoadAnimation(0);
        repayIndexMore.setAdapter(repayIndexMoreAdapter);

        repayIndexMoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //添加信用卡
                if (position == 0) {
                    // Certification is started and the add-card screen is opened on the same tap,
                    // in that order.
                    ToolsCertification.startInfoCertification((Context) context);
                    Intent intent = new Intent(context, RepaymentAddCreditActivity.class);
                    startActivityForResult(intent, SkipRequest.REQUEST);
                }
            }
        });
        // The adapter receives the current isEdit value, which this class never changes from
        // false.
        repayIndexMoreAdapter.setEdit(isEdit);
        return repayIndexMoreAdapter;

    }
}
