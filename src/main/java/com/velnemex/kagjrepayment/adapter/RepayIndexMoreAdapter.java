/*
 * Quick-adapter for a card list that switches between a normal mode and an edit mode. convert
 * fills each row from an InfoRepayIndexMore. setEdit flips the mode and rebinds every row, so the
 * marker icon changes at once. In normal mode only a card whose cardIndex is 1 shows the choice
 * marker; in edit mode every row shows the delete icon.
 */
package com.velnemex.kagjrepayment.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.common.base.Buy9580BaseQuickAdapter;
import com.common.tools.Tools;
import com.velnemex.kagjbase.tools.L;
import com.velnemex.kagjbase.tools.ToolsImage;
import com.velnemex.kagjrepayment.R;
import com.velnemex.kagjrepayment.info.InfoRepayIndexMore;

import java.util.List;

public class RepayIndexMoreAdapter extends Buy9580BaseQuickAdapter<InfoRepayIndexMore, BaseViewHolder> {
    public RepayIndexMoreAdapter(int layoutResId, @Nullable List<InfoRepayIndexMore> data) {
        super(layoutResId, data);
    }

    /**
     * Defaults to false, so rows bind in normal mode until setEdit(true) is called.
     */
    private boolean isEdit;

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        // convert reads isEdit only when a row is bound, so without this full refresh the rows
        // already on screen would keep their old icon.
        notifyDataSetChanged();

        L.e("信用卡代还__" + isEdit);
    }

    @Override
    protected void convert(BaseViewHolder helper, final InfoRepayIndexMore item) {
        ImageView repayBankLogo = helper.getView(R.id.repay_bankLogo);
        TextView repayBankName = helper.getView(R.id.repay_bankName);
        TextView repayBankCard = helper.getView(R.id.repay_bankCard);
        final String bankCard = item.getBankCard();
        // A non-empty card number shows its last four characters in parentheses, e.g. "6222001234"
        // becomes "(1234)".
        if (Tools.isNullString(bankCard)) {
            repayBankCard.setText("");
        } else {
            repayBankCard.setText("(" + bankCard.substring(bankCard.length() - 4, bankCard.length()) + ")");
        }
        // An item with no logo gets the add-card drawable instead of a loaded image.
        if (Tools.isNullString(item.getBankLogo())) {
            repayBankLogo.setImageResource(R.drawable.wannoo_repayment_list_add);
        } else {
            ToolsImage.loader(item.getBankLogo(), repayBankLogo);
        }
        ImageView repayCardIndex = helper.getView(R.id.repay_cardIndex);
        if (isEdit) {
            repayCardIndex.setVisibility(View.VISIBLE);
            repayCardIndex.setImageResource(R.drawable.wannoo_repayment_list_del);
        } else {
            if (1 == item.getCardIndex()) {
                repayCardIndex.setVisibility(View.VISIBLE);
                repayCardIndex.setImageResource(R.drawable.wannoo_repayment_list_choice);
            } else {
                // GONE rather than INVISIBLE, so unselected rows leave no space for the marker.
                repayCardIndex.setVisibility(View.GONE);
            }
        }
        repayBankName.setText(item.getBankName());
    }
}
