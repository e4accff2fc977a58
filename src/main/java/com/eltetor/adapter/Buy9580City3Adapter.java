/*
 * Binds each area to a row of the third column, showing only its name. Its list is replaced
 * whenever a province or city is tapped, and tapping one of its rows ends the picker.
 */
package com.eltetor.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.eltetor.R;
import com.eltetor.info.Buy9580InfoCity;
import com.common.base.Buy9580BaseQuickAdapter;

import java.util.List;

public class Buy9580City3Adapter extends Buy9580BaseQuickAdapter<Buy9580InfoCity.ListBean.ProvinceBean.CityBean.AreaBean, BaseViewHolder> {

    public Buy9580City3Adapter(int layoutResId, @Nullable List<Buy9580InfoCity.ListBean.ProvinceBean.CityBean.AreaBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Buy9580InfoCity.ListBean.ProvinceBean.CityBean.AreaBean item) {
        helper.setText(R.id.buy9580_city_name, item.getName());
    }
}
