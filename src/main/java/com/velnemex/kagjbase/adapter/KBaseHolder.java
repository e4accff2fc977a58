/*
 * Plain RecyclerView holder that only passes its item view up to the superclass.
 */
package com.velnemex.kagjbase.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表数据Holder
 */
public class KBaseHolder<T> extends RecyclerView.ViewHolder {

    public KBaseHolder(View itemView) {
        super(itemView);
    }

}
