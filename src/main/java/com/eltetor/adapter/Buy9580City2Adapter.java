/*
 * Binds each city of the selected province to a row of the second column, showing only its name.
 * The picker swaps this adapter's list with setNewData whenever another province is tapped.
 */
package com.eltetor.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.eltetor.R;
import com.eltetor.info.Buy9580InfoCity;
import com.common.base.Buy9580BaseQuickAdapter;

import java.util.List;

public class Buy9580City2Adapter extends Buy9580BaseQuickAdapter<Buy9580InfoCity.ListBean.ProvinceBean.CityBean, BaseViewHolder> {

    public Buy9580City2Adapter(int layoutResId, @Nullable List<Buy9580InfoCity.ListBean.ProvinceBean.CityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Buy9580InfoCity.ListBean.ProvinceBean.CityBean item) {
        helper.setText(R.id.buy9580_city_name, item.getName());

    }
}
