/*
 * Wraps ContextCompat colour lookups and holds two fixed ARGB colours used directly as int values,
 * with no resource lookup.
 */
package com.velnemex.kagjbase.tools;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;

public class ToolsColor {

    public static final int THEME = 0xFFDD4F4B; //主题色
    public static final int TEXT_RED = 0xFFFF7854; //红色

    @ColorInt
    public static int getColor(Context context, @ColorRes int id) {
        return ContextCompat.getColor(context, id);
    }

    /**
     * Returns a ColorStateList, so one resource can vary colour by view state, such as pressed or
     * disabled.
     */
    public static final ColorStateList getColorStateList(Context context, @ColorRes int id) {
        return ContextCompat.getColorStateList(context, id);
    }

}
