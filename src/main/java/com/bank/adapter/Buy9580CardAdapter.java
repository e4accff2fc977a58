/*
 * Binds each saved credit card to one row of the card list: the record's bankImg value is loaded
 * into the row's image view through ToolsImage, and the card number text is set beside it.
 */
package com.bank.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bank.R;
import com.bank.info.Buy9580InfoCard;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.base.Buy9580BaseQuickAdapter;
import com.common.image.ToolsImage;

import java.util.List;

public class Buy9580CardAdapter extends Buy9580BaseQuickAdapter<Buy9580InfoCard, BaseViewHolder> {
	public Buy9580CardAdapter(int layoutResId, @Nullable List<Buy9580InfoCard> data) {
		super(layoutResId, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, Buy9580InfoCard item) {
		ImageView buy9580CardImage = helper.getView(R.id.buy9580_bank_card);
		// The image is loaded on every bind, so a recycled row shows the current card's image
		// rather than the one it held before.
		ToolsImage.loadImage(mContext, item.getBankImg(), buy9580CardImage);

		helper.setText(R.id.buy9580_bank_bankCard, item.getBankCard());
	}
}
