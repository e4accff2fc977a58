/*
 * Shows either an add-card placeholder or one card's repayment summary, and forwards data changes
 * and clicks to a RepaymentShowChangeListener. The host pushes data through setDetails, which
 * notifies the listener first. It then switches the title, background image and card panel between
 * the empty and filled states. Clicks on the placeholder image and on the button go unchanged to
 * the same listener, so nothing happens until setChangeListener has been called.
 */
package com.velnemex.kagjrepayment.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnemex.kagjbase.base.KBaseFragment;
import com.velnemex.kagjbase.tools.ToolsImage;
import com.velnemex.kagjrepayment.R;
import com.velnemex.kagjrepayment.iface.RepaymentShowChangeListener;
import com.velnemex.kagjrepayment.info.InfoRepaymentItem;

/**
 * 还款-添加卡
 */
public class RepaymentShowFragment extends KBaseFragment implements View.OnClickListener {

    /**
     * Stays true until setDetails receives a non-null item, and a later null item sets it back to
     * true.
     */
    private boolean isEmpty = true;
    private ImageView cardImage;
    private TextView cardBank, cardName, cardCard, cardRepay, cardBill;
    private TextView cardMoney0, cardMoney1, cardState;
    private TextView textTitle;
    private ImageView viewEmpty;
    private View viewCard;
    private RepaymentShowChangeListener mListener;

    private int cardStatus;
    /**
     * Last item passed to setDetails; it may be null.
     */
    private InfoRepaymentItem details;

    @Override
    protected int getLayoutId() {
        return R.layout.wannoo_fragment_repayment_show;
    }

    @Override
    protected void init() {
        initView();
    }

    private void initView() {
        textTitle = (TextView) inflate.findViewById(R.id.wannoo_repayment_show_title);
        viewCard = inflate.findViewById(R.id.wannoo_repayment_show_card);
        cardImage = (ImageView) inflate.findViewById(R.id.wannoo_repayment_show_card_image);
        cardBank = (TextView) inflate.findViewById(R.id.wannoo_repayment_show_card_bank);
        cardName = (TextView) inflate.findViewById(R.id.wannoo_repayment_show_card_name);
        cardCard = (TextView) inflate.findViewById(R.id.wannoo_repayment_show_card_card);
        cardRepay = (TextView) inflate.findViewById(R.id.wannoo_repayment_show_card_repay);
        cardBill = (TextView) inflate.findViewById(R.id.wannoo_repayment_show_card_bill);
        cardMoney0 = (TextView) inflate.findViewById(R.id.wannoo_repayment_show_card_money0);
        cardMoney1 = (TextView) inflate.findViewById(R.id.wannoo_repayment_show_card_money1);
        cardState = (TextView) inflate.findViewById(R.id.wannoo_repayment_show_card_state);
        viewEmpty = (ImageView) inflate.findViewById(R.id.wannoo_repayment_show_empty);
        viewEmpty.setOnClickListener(this);
        // Both clickable views share this fragment as their listener. onClick does not tell them
        // apart; the listener can do so from the View it receives.
        inflate.findViewById(R.id.wannoo_repayment_show_btn).setOnClickListener(this);
    }

    /**
     * Needs initView to have run, since it writes to the views without null checks. The listener
     * is told first, even for null, so it sees every change. For null, only the title, image and
     * panel visibility change, and the previous card text stays in the now hidden panel.
     */
    public void setDetails(InfoRepaymentItem info) {
        this.details = info;
        if (null != mListener) mListener.dataChange(info);
        this.isEmpty = null == info;
        textTitle.setText(isEmpty ? "请先添加信用卡" : "还款设置");
        viewEmpty.setImageResource(isEmpty ? R.drawable.wannoo_repayment_show_credit_empty : R.drawable.wannoo_repayment_show_credit_bg);
        viewCard.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        if (null != info) {
            ToolsImage.loader(context, info.getBankLogo(), cardImage);
            cardBank.setText(info.getBankName());
            cardName.setText(info.getRealname());
            cardCard.setText(info.getBankCardShow());
            cardRepay.setText(info.getDuedateShow());
            cardBill.setText(info.getBilldateShow());
            cardMoney0.setText(info.getPlanAmount());
            cardMoney1.setText(info.getTotalPoundage());
            cardState.setText(info.getStatusRemark());
        }
    }

    @Override
    public void onClick(View v) {
        // Without a listener, clicks are ignored.
        if (null != mListener) mListener.viewClick(v);
    }

    /**
     * Setting the listener after setDetails does not replay the last item; only later calls reach
     * the new listener.
     */
    public void setChangeListener(RepaymentShowChangeListener listener) {
        this.mListener = listener;
    }
}
