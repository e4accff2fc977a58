package com.velnemex.kagjbase.adapter;

import android.view.View;

/**
 * ItemView点击监听
 */
public interface KBaseItemListener<V> {
    /**
     * Item点击事件
     * @param itemView -
     * @param position -
     * @param v -
     */
    void onClick(View itemView, int position, V v);
}
