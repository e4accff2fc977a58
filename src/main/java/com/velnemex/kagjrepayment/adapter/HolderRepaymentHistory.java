/*
 * Binds one repayment-plan history row. setInfo copies an InfoRepaymentHistory's bank, holder
 * name, card tail, amounts, plan summary, close time and status into the row's views and keeps the
 * record. The row's button hands that record back to the listener given at construction. The
 * status text also decides the status color. A tap that comes before the first setInfo is dropped,
 * because the record is still null.
 */
package com.velnemex.kagjrepayment.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnemex.kagjbase.adapter.KBaseItemListener;
import com.velnemex.kagjbase.tools.ToolsImage;
import com.velnemex.kagjrepayment.R;
import com.velnemex.kagjrepayment.info.InfoRepaymentHistory;

public class HolderRepaymentHistory extends RecyclerView.ViewHolder {

    private final ImageView image;
    private final TextView textBank;
    private final TextView textTime;
    private final TextView textName;
    private final TextView textCard;
    private final TextView textStatus;
    private final TextView textItem00;
    private final TextView textItem01;
    private final TextView textItem10;
    private final TextView textItem11;

    private final View btn;

    /**
     * Set by setInfo and read by the button's click handler; stays null until the first bind.
     */
    private InfoRepaymentHistory data;

    public HolderRepaymentHistory(View itemView, final KBaseItemListener li) {
        super(itemView);

        image = itemView.findViewById(R.id.wannoo_list_repayment_history_image);

        textBank = itemView.findViewById(R.id.wannoo_list_repayment_history_bank);
        textName = itemView.findViewById(R.id.wannoo_list_repayment_history_name);
        textCard = itemView.findViewById(R.id.wannoo_list_repayment_history_card);

        textItem00 = itemView.findViewById(R.id.wannoo_list_repayment_history_item00);
        textItem01 = itemView.findViewById(R.id.wannoo_list_repayment_history_item01);
        textItem10 = itemView.findViewById(R.id.wannoo_list_repayment_history_item10);
        textItem11 = itemView.findViewById(R.id.wannoo_list_repayment_history_item11);

        textTime = itemView.findViewById(R.id.wannoo_list_repayment_history_time);
        textStatus = itemView.findViewById(R.id.wannoo_list_repayment_history_status);

        btn = itemView.findViewById(R.id.wannoo_list_repayment_history_btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops the tap when no listener was given or the holder was never bound, so the
                // listener never receives a null record.
                if (null == li || null == data) {
                    return;
                }
                // Unlike the whole-row click in HolderRepaymentChoice, this passes the raw adapter
                // position with no offset.
                li.onClick(view, getAdapterPosition(), data);
            }
        });
    }

    public void setInfo(InfoRepaymentHistory info) {
        this.data = info;

        // info is dereferenced without a check, so callers must pass a non-null record.
        ToolsImage.loader(info.getCb_bank_logo(), this.image);

        this.textBank.setText(info.getCb_bank());
        this.textName.setText(info.getName());
        this.textCard.setText(info.getBankCardShow());

        // Two-by-two grid: the top row holds the planned and the actually repaid amount, and the
        // bottom row holds the days-and-count summary and the total fee.
        this.textItem00.setText(info.getPlan_amount());
        this.textItem01.setText(info.getRepayment_success());

        this.textItem10.setText(info.getPlanShow());
        this.textItem11.setText(info.getTotal_poundage());

        this.textTime.setText(info.getClose_time());

        {
            String status = info.getStatus();
            this.textStatus.setText(status);
            // A status containing either marker, e.g. one with 取消 in it, gets 0xFFF24343; every
            // other status gets 0xFF52C884.
            if (status.contains("rrg_repay_04") || status.contains("取消")) {//已取消
                this.textStatus.setTextColor(0xFFF24343);
            } else {
                this.textStatus.setTextColor(0xFF52C884);
            }
        }
    }
}
