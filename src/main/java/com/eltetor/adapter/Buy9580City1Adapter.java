/*
 * Binds each province entry to a row of the first column by writing the province's name into
 * buy9580_city_name. Each item wraps its province, so convert reads through getProvince().
 */
package com.eltetor.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.eltetor.R;
import com.eltetor.info.Buy9580InfoCity;
import com.common.base.Buy9580BaseQuickAdapter;

import java.util.List;

public class Buy9580City1Adapter extends Buy9580BaseQuickAdapter<Buy9580InfoCity.ListBean, BaseViewHolder> {

    public Buy9580City1Adapter(int layoutResId, @Nullable List<Buy9580InfoCity.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Buy9580InfoCity.ListBean item) {
        helper.setText(R.id.buy9580_city_name, item.getProvince().getName());

    }
}
