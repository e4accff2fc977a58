/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter (com.chad.library.adapter.base),
 * which no registry here serves: a RecyclerView.Adapter over a data list with header and footer
 * views, item click / child click / long click listeners and load-more callbacks. Positions given to
 * the listeners index the data list (adapter position minus the header count). The load animations
 * (openLoadAnimation, isFirstOnly) are accepted but not drawn.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int TYPE_DATA = 0;
    private static final int TYPE_HEADER = 0x10000000;
    private static final int TYPE_FOOTER = 0x20000000;

    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected int mLayoutResId;
    protected List<T> mData;

    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();

    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView loadMoreRecyclerView;
    private boolean loadMoreEnabled;
    private boolean loading;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    // ---- data ----

    public List<T> getData() {
        return mData;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        loading = false;
        loadMoreEnabled = loadMoreListener != null;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        if (newData == null || newData.isEmpty()) {
            return;
        }
        int start = headerViews.size() + mData.size();
        mData.addAll(newData);
        notifyItemRangeInserted(start, newData.size());
    }

    // ---- header / footer ----

    public int addHeaderView(View header) {
        // Here every header is its own adapter item, so data positions shift by the header count.
        // The library keeps all headers in one layout item, so they shift by at most one.
        headerViews.add(header);
        int index = headerViews.size() - 1;
        notifyItemInserted(index);
        return index;
    }

    public int addFooterView(View footer) {
        footerViews.add(footer);
        int index = footerViews.size() - 1;
        notifyItemInserted(headerViews.size() + mData.size() + index);
        return index;
    }

    // ---- listeners ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    // ---- load more ----

    /** When the last data row is bound, listener.onLoadMoreRequested() is posted on recyclerView. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        loadMoreRecyclerView = recyclerView;
        loadMoreEnabled = listener != null;
        loading = false;
    }

    /** The page arrived; the next time the last row is bound, more is requested again. */
    public void loadMoreComplete() {
        loading = false;
    }

    /** No more pages: load more stays off until setNewData. */
    public void loadMoreEnd() {
        loading = false;
        loadMoreEnabled = false;
    }

    // ---- item animations: accepted, not drawn ----

    public void openLoadAnimation() {
    }

    public void openLoadAnimation(int animationType) {
    }

    public void isFirstOnly(boolean firstOnly) {
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        // Unlike the library, no load-more item is counted. setOnLoadMoreListener adds no row, and
        // no loading or end view is ever shown.
        return headerViews.size() + mData.size() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = headerViews.size();
        if (position < headers) {
            return TYPE_HEADER + position;
        }
        int dataPosition = position - headers;
        if (dataPosition < mData.size()) {
            return TYPE_DATA;
        }
        return TYPE_FOOTER + (dataPosition - mData.size());
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        if (viewType >= TYPE_FOOTER) {
            return createBaseViewHolder(prepareExtraView(footerViews.get(viewType - TYPE_FOOTER)));
        }
        if (viewType >= TYPE_HEADER) {
            return createBaseViewHolder(prepareExtraView(headerViews.get(viewType - TYPE_HEADER)));
        }
        View itemView = mLayoutInflater.inflate(mLayoutResId, parent, false);
        final K holder = createBaseViewHolder(itemView);
        holder.setAdapter(this);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = dataPosition(holder);
                if (onItemClickListener != null && position >= 0) {
                    onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = dataPosition(holder);
                return onItemLongClickListener != null && position >= 0
                        && onItemLongClickListener.onItemLongClick(BaseQuickAdapter.this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int dataPosition = position - headerViews.size();
        if (dataPosition < 0 || dataPosition >= mData.size()) {
            return;
        }
        convert(holder, mData.get(dataPosition));
        if (dataPosition == mData.size() - 1) {
            requestLoadMore();
        }
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        // This always makes a plain BaseViewHolder, unlike the library, which builds the holder
        // subclass named by K through reflection.
        return (K) new BaseViewHolder(view);
    }

    void dispatchChildClick(BaseViewHolder holder, View view) {
        int position = dataPosition(holder);
        if (onItemChildClickListener != null && position >= 0) {
            onItemChildClickListener.onItemChildClick(this, view, position);
        }
    }

    private int dataPosition(RecyclerView.ViewHolder holder) {
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return -1;
        }
        int position = adapterPosition - headerViews.size();
        return position < mData.size() ? position : -1;
    }

    private void requestLoadMore() {
        if (!loadMoreEnabled || loading || loadMoreListener == null) {
            return;
        }
        loading = true;
        Runnable request = new Runnable() {
            @Override
            public void run() {
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMoreRequested();
                }
            }
        };
        if (loadMoreRecyclerView != null) {
            loadMoreRecyclerView.post(request);
        } else {
            request.run();
        }
    }

    /** A header/footer view spans the full width and is detached from any previous parent. */
    private View prepareExtraView(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else if (!(lp instanceof RecyclerView.LayoutParams)) {
            view.setLayoutParams(new RecyclerView.LayoutParams(lp));
        }
        return view;
    }
}
