package com.common.base;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

/**
 * Base of the older tabs: subclasses inflate their layout, then call initViews() and loadData().
 */
public abstract class Buy9580BaseFragment extends Fragment {

    protected Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Null before onAttach, so use it only once the fragment is attached.
        this.context = context;
    }

    /**
     * Nothing here calls these except a pull, which calls loadData.
     */
    protected abstract void initViews();

    protected abstract void loadData();

    /** A pull reloads the data. */
    protected SwipeRefreshLayout initSwipeRefreshLayout(View root, @IdRes int id) {
        // The id is looked up inside root, so pass the fragment's inflated view.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) root.findViewById(id);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        return swipe;
    }
}
