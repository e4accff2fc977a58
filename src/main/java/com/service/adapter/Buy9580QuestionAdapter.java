/*
 * Binds each common question to a list row that shows only its title. Opening the question's URL
 * is left to the click listener set by the hosting activity.
 */
package com.service.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.common.base.Buy9580BaseQuickAdapter;
import com.service.R;
import com.service.info.Buy9580ServiceInfo;

import java.util.List;

public class Buy9580QuestionAdapter extends Buy9580BaseQuickAdapter<Buy9580ServiceInfo.QuestionBean, BaseViewHolder> {
    public Buy9580QuestionAdapter(int layoutResId, @Nullable List<Buy9580ServiceInfo.QuestionBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Buy9580ServiceInfo.QuestionBean item) {
        helper.setText(R.id.buy9580_question_title, item.getTitle());
    }
}
