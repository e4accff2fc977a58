/*
 * Swipe-to-refresh layout that applies one fixed progress colour in its constructor; the
 * one-argument constructor delegates to the two-argument one, so both paths set it.
 */
package com.velnemex.kagjbase.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class KSwipe extends SwipeRefreshLayout {

	public KSwipe(@NonNull Context context) {
		this(context, null);
	}

	public KSwipe(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		setColorSchemeColors(0xff4689ff);
	}

}
