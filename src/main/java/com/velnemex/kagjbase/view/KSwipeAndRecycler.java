/*
 * Swipe-refresh layout that creates its own RecyclerView child in the constructor and wires it to
 * a vertical LinearLayoutManager when an adapter is set. The two-argument setAdapter can also
 * attach a scroll listener that asks the caller for the next page once the last visible item
 * reaches pageCount times the caller's current page. getRecycler exposes the child for further
 * setup.
 */
package com.velnemex.kagjbase.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class KSwipeAndRecycler extends KSwipe {

	private RecyclerView mRecycler;
	private LinearLayoutManager mRecyclerManager;
	/**
	 * Items per page in the paging check; it defaults to 10, is changed through setPageCount, and
	 * is read again on every scroll event.
	 */
	private int pageCount = 10;

	public KSwipeAndRecycler(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public KSwipeAndRecycler(@NonNull Context context) {
		this(context, null);
	}

	private void init() {
		setColorSchemeColors(0xff4689ff);

		mRecycler = new RecyclerView(getContext());
		// MATCH_PARENT for both width and height, so the list fills the swipe layout and
		// becomes its scrollable child.
		addView(mRecycler, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	public RecyclerView getRecycler() {
		return mRecycler;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public void setAdapter(RecyclerView.Adapter adapter) {
		mRecycler.setOverScrollMode(OVER_SCROLL_NEVER);

		mRecyclerManager = new LinearLayoutManager(getContext());
		mRecycler.setLayoutManager(mRecyclerManager);
		mRecycler.setAdapter(adapter);
	}

	public void setAdapter(RecyclerView.Adapter adapter, final onPageChangeListener li) {
		mRecycler.setOverScrollMode(OVER_SCROLL_NEVER);

		mRecyclerManager = new LinearLayoutManager(getContext());
		mRecycler.setLayoutManager(mRecyclerManager);

		if (li != null) {
			mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

				@Override
				public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
					super.onScrolled(recyclerView, dx, dy);

					// Example: pageCount 10 and page 1 give 10, so once item position 10 (the
					// eleventh row) is visible, toGetData(2) is called; this repeats on each
					// scroll event until getPage returns 2.
					int lastPosition = mRecyclerManager.findLastVisibleItemPosition();

					int page = li.getPage();

					if (pageCount * page <= lastPosition) {
						li.toGetData(page + 1);
					}
				}

			});
		}

		mRecycler.setAdapter(adapter);
	}

	/**
	 * 切换页码监听器.
	 */
	public interface onPageChangeListener {
		/**
		 * 需要新增一页数据.
		 *
		 * @param index 目标页码.
		 */
		void toGetData(int index);

		/**
		 * 获取当前页数.
		 */
		int getPage();
	}

}
