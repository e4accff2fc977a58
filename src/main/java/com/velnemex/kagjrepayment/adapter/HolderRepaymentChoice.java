package com.velnemex.kagjrepayment.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.tools.Tools;
import com.velnemex.kagjbase.adapter.KBaseItemListener;
import com.velnemex.kagjbase.tools.ToolsImage;
import com.velnemex.kagjrepayment.R;
import com.velnemex.kagjrepayment.info.InfoRepaymentList;

/**
 * View holder for one card row in the repayment card chooser; adapter position 0 is treated as the
 * "add card" row, so data positions are shifted by one.
 */
public class HolderRepaymentChoice extends RecyclerView.ViewHolder {

    private final ImageView image;
    private final ImageView check;
    private final TextView text;
    private final TextView num;
    private final KBaseItemListener kBaseItemListener;

    private InfoRepaymentList data;

    public HolderRepaymentChoice(View itemView, final KBaseItemListener kBaseItemListener) {
        super(itemView);
        this.kBaseItemListener = kBaseItemListener;

        image = itemView.findViewById(R.id.wannoo_list_credit_edit_image);
        check = itemView.findViewById(R.id.wannoo_list_credit_edit_hint);
        text = itemView.findViewById(R.id.wannoo_list_credit_edit_name);
        num = itemView.findViewById(R.id.wannoo_list_credit_edit_num);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position 0 is the add-card row and reports -1 with null data; every other row
                // reports one less so the listener gets an index into the card list, e.g. adapter
                // position 3 maps to card 2.
                int position = HolderRepaymentChoice.this.getAdapterPosition();
                if (0 == position) {
                    kBaseItemListener.onClick(view, -1, null);
                } else {
                    kBaseItemListener.onClick(view, position - 1, HolderRepaymentChoice.this.data);
                }
            }
        });
    }

    /**
     * Binds a row; a null data value turns it into the add-card row. Listeners and visibility are
     * reset on every bind because the holder is recycled.
     */
    public void setInfo(boolean isEdit, InfoRepaymentList data) {
        this.data = data;
        this.num.setText("");
        if (null == data) {
            this.image.setImageResource(R.drawable.wannoo_repayment_list_add);
            this.text.setText("添加信用卡");
            this.text.setOnClickListener(null);
            this.text.setClickable(false);
            this.check.setVisibility(View.INVISIBLE);
            return;
        }

        ToolsImage.loader(data.getBankLogo(), this.image);
        this.text.setText(data.getBankName());

        if (isEdit) {
            this.check.setImageResource(R.drawable.wannoo_repayment_list_del);
            this.check.setVisibility(View.VISIBLE);

            this.text.setText("点击修改");

            // In edit mode the name and check views report the raw position, not one less as
            // the whole-row click does, so callers must allow for the offset themselves.
            this.text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = HolderRepaymentChoice.this.getAdapterPosition();
                    kBaseItemListener.onClick(text, position, HolderRepaymentChoice.this.data);
                }
            });
            this.check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = HolderRepaymentChoice.this.getAdapterPosition();
                    kBaseItemListener.onClick(check, position, HolderRepaymentChoice.this.data);
                }
            });
        } else {
            // Clearing the listeners stops a recycled holder from keeping the edit-mode callbacks
            // after the adapter leaves edit mode.
            this.text.setOnClickListener(null);
            this.check.setOnClickListener(null);
            // setOnClickListener leaves the views clickable; taps must reach the row.
            this.text.setClickable(false);
            this.check.setClickable(false);

            this.text.setText(data.getBankName());
            this.check.setImageResource(R.drawable.wannoo_repayment_list_choice);
            this.check.setVisibility(data.isCardChoice() ? View.VISIBLE : View.INVISIBLE);
        }

        String bankCard = data.getBankCard();
        if (!Tools.isNullString(bankCard)) {
            // Only numbers longer than four characters show a suffix; e.g. "6222001234" shows
            // "(1234)". Shorter or empty numbers leave num empty.
            if (bankCard.length() > 4) {
                String lastFour = bankCard.substring(bankCard.length() - 4, bankCard.length());
                this.num.setText("(" + lastFour + ")");
            }
        }
    }
}
