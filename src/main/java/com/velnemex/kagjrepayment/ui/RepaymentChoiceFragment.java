/*
 * Shows the user's cards in a three-column grid and lets them switch the selected card, add, edit
 * or delete cards. The list loads from the indexmore endpoint on the first setData() call and
 * again on each refreshData. Taps are routed by edit mode: in edit mode they open the card in
 * RepaymentAddCreditActivity or delete it; otherwise they post the new choice and pass the result
 * to the listener. When that screen returns, the grid reloads and the listener is told to change
 * the shown fragment. setChangeListener must be called before any of these callbacks run.
 */
package com.velnemex.kagjrepayment.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.common.tools.ToolsCertification;
import com.common.tools.ToolsSP;
import com.velnemex.kagjbase.adapter.KBaseItemListener;
import com.velnemex.kagjbase.base.KBaseFragment;
import com.velnemex.kagjbase.http.ToolsHttp;
import com.velnemex.kagjbase.http.ToolsMap;
import com.velnemex.kagjbase.http.callback.HttpCallback;
import com.velnemex.kagjbase.tools.dialog.ToolsDialog;
import com.velnemex.kagjbase.tools.skip.SkipRequest;
import com.velnemex.kagjrepayment.R;
import com.velnemex.kagjrepayment.adapter.AdapterRepaymentChoice;
import com.velnemex.kagjrepayment.iface.RepaymentChoiceChangeListener;
import com.velnemex.kagjrepayment.info.InfoRepaymentIndex;
import com.velnemex.kagjrepayment.info.InfoRepaymentItem;
import com.velnemex.kagjrepayment.info.InfoRepaymentList;

import java.util.ArrayList;
import java.util.List;

/**
 * 还款主页面-选择信用卡
 */
public class RepaymentChoiceFragment extends KBaseFragment {

    private TextView mTextEdit;
    private AdapterRepaymentChoice mAdapter;

    /**
     * Guards the first load so setData() fetches only once.
     */
    private boolean isShow;
    /**
     * Kept in step with the adapter by the edit-status listener, and read on every tap and by
     * toAddCard.
     */
    private boolean isListEdit;         // 银行卡列表是否可编辑
    private String checkNumber;

    private RepaymentChoiceChangeListener mListener;

    @Override
    protected int getLayoutId() {
        return R.layout.wannoo_fragment_repayment_choice;
    }

    @Override
    protected void init() {
        // Only builds views; nothing loads until setData() or refreshData.
        initView();
    }

    public void initData() {
        ToolsHttp.post(context,
                "https://api.repay-service.example/repay/indexmore",
                new HttpCallback<List<InfoRepaymentList>>() {
                    @Override
                    public void onSuccess(int code, String msg, List<InfoRepaymentList> data) {
                        // Replaces the grid's contents with the server list. A failed request
                        // leaves the grid as it is.
                        mAdapter.setData(data);
                    }

                    @Override
                    public void onError(int code, String msg, Throwable e) {
                    }
                });
    }

    public ArrayList<InfoRepaymentList> getData() {
        return (ArrayList<InfoRepaymentList>) mAdapter.getData();
    }

    public void setData(List<InfoRepaymentList> data) {

    }

    private void initView() {
        mTextEdit = (TextView) inflate.findViewById(R.id.wannoo_repayment_choice_edit);
        mTextEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the adapter's edit mode; onEditStatusChange below then updates the label
                // and isListEdit.
                mAdapter.changeEditStatus();
            }
        });

        RecyclerView mRecycler = (RecyclerView) inflate.findViewById(
                R.id.wannoo_repayment_choice_recycler);
        mRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        mAdapter = new AdapterRepaymentChoice(new KBaseItemListener<InfoRepaymentList>() {
            @Override
            public void onClick(View v, int position, final InfoRepaymentList e) {
                // A position of -1 opens the add screen with no card.
                if (-1 == position) {
                    toAddCard(null);
                } else if (v.getId() == R.id.wannoo_list_credit_edit_hint) {
                    // The hint view deletes in edit mode. Outside it, tapping the already selected
                    // card does nothing.
                    if (isListEdit)
                        delCard(e);
                    else if (!e.isCardChoice())
                        changeChoice(position, e.getBankCard());
                } else if (v.getId() == R.id.wannoo_list_credit_edit_name) {
                    if (isListEdit)
                        toAddCard(e);
                    else if (!e.isCardChoice())
                        changeChoice(position, e.getBankCard());
                } else {
                    // Taps elsewhere on an item behave like the name: edit in edit mode, otherwise
                    // select.
                    if (isListEdit)
                        toAddCard(e);
                    else if (!e.isCardChoice())
                        changeChoice(position, e.getBankCard());
                }
            }
        });
        mAdapter.setEditStatusListener(new AdapterRepaymentChoice.OnEditStatusListener() {
            // Loaded once and reused on every status change; in edit mode the icon is cleared by
            // passing null.
            private Drawable editDrawable = getResources().getDrawable(
                    R.drawable.wannoo_credit_index_edit);

            @Override
            public void onEditStatusChange(boolean isEdit) {
                isListEdit = isEdit;
                mTextEdit.setText(isEdit ? "完成" : "编辑");
                mTextEdit.setCompoundDrawablesWithIntrinsicBounds(
                        isEdit ? null : editDrawable,
                        null, null, null);
            }
        });
        mRecycler.setAdapter(mAdapter);
    }

    /**
     * 删除信用卡
     */
    private void delCard(final InfoRepaymentList e) {
        // The delete request is sent only from the confirm dialog's click listener.
        ToolsDialog.showSureDialogCancelableTrue(context,
                "确定删除这张信用卡吗？",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ToolsMap tm = new ToolsMap();
                        tm.put("card", e.getBankCard());

                        ToolsHttp.post(context,
                                "https://api.repay-service.example/repay/carddel",
                                tm,
                                new HttpCallback<InfoRepaymentItem>() {
                                    @Override
                                    public void onSuccess(int code, String msg,
                                            InfoRepaymentItem info) {
                                        // The grid reloads; deleting the selected card also
                                        // reloads the shown card.
                                        refreshData();
                                        // e keeps the selection state from the time of the tap.
                                        // Deleting the selected card also makes the parent reload
                                        // its shown card.
                                        if (e.isCardChoice()) {
                                            mListener.changeShowFragment();
                                        }
                                    }
                                });
                    }
                });
    }

    /**
     * 改变选择信用卡
     */
    private void changeChoice(final int position, String card) {
        ToolsMap tm = new ToolsMap();
        tm.put("card", card);
        ToolsHttp.post(context,
                "https://api.repay-service.example/repay/indexchange",
                tm,
                new HttpCallback<InfoRepaymentIndex>() {
                    @Override
                    public void onSuccess(int code, String msg, InfoRepaymentIndex info) {
                        // The grid is marked only after the server accepts the change, so a failed
                        // request leaves the old selection.
                        mAdapter.checkData(position);
                        mListener.dataChoiceChange(info.getCreditList());
                    }
                });
    }

    private void toAddCard(InfoRepaymentList card) {
        // Unless the stored info status is "1", the user is sent to certification and no card
        // screen opens.
        if (!ToolsSP.getInfoStatus().equals("1")) {
            ToolsCertification.startInfoCertification(getContext());
        } else {
            //跳转至添加信用卡界面
            Intent intent = new Intent(context, RepaymentAddCreditActivity.class);
            // This flag decides whether the opened screen is titled for adding or modifying.
            intent.putExtra("isListEdit", isListEdit);
            // The card to modify, or null to add one.
            intent.putExtra("wannooData", card);
            startActivityForResult(intent, SkipRequest.REQUEST);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the result code, since the screen may have changed a card even without
        // SkipResult.SUCCESS.
        refreshData();
        // Reloads the shown card too: a first card added here becomes the shown one.
        mListener.changeShowFragment();
    }

    public void setData() {
        // Later calls do nothing; use refreshData to reload.
        if (!isShow) {
            isShow = true;
            initData();
        }
    }

    public void refreshData() {
        // Leaves edit mode before reloading, so the new list is shown in select mode.
        mAdapter.changeEditStatus(false);
        initData();
    }

    public void setChangeListener(RepaymentChoiceChangeListener listener) {
        // Used by delCard, changeChoice and onActivityResult with no null check, so it must be set
        // first.
        mListener = listener;
    }
}
