/*
 * Footer row holder for a list's load-more state. setData stores a KBaseListMoreMode, shows that
 * mode's default text and sets the row's visibility. The mode field is shared with the click
 * handler, so a click calls onClick(v, -1, null) only while the last mode set is ERROR.
 */
package com.velnemex.kagjbase.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velnemex.kagjbase.R;

/**
 * 组件-列表更多
 */
public class KBaseHolderListMore extends RecyclerView.ViewHolder {

    private final TextView text;
    /**
     * Null until setData or setOnlyMode runs, so clicks before then do nothing.
     */
    private KBaseListMoreMode mode;// 状态

    public KBaseHolderListMore(final View itemView, final KBaseItemListener mListener) {
        super(itemView);

        this.text = (TextView) itemView.findViewById(R.id.wannoo_item_list_more_text);

        // With no listener, no click handler is attached and the row cannot trigger a retry.
        if (mListener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mode == KBaseListMoreMode.ERROR) {// 失败点击重试
                        mListener.onClick(v, -1, null);
                    }
                }
            });
        }
    }

    /**
     * 设置数据
     *
     * @param mode -
     */
    public void setData(KBaseListMoreMode mode) {
        // mode must not be null, since both helper switches read it and a null switch value
        // throws.
        setOnlyMode(mode);
        setString(getDefString(mode));
        setVisibility(getDefVisibility(mode));
    }

    /**
     * Changes only the stored mode and leaves the text and visibility as they are, so callers can
     * pair it with setString for their own text.
     */
    public void setOnlyMode(KBaseListMoreMode mode) {
        this.mode = mode;
    }

    public void setVisibility(int visibility) {
        itemView.setVisibility(visibility);
    }

    /**
     * 设置文字
     *
     * @param hint -
     */
    public void setString(String hint) {
        text.setText(hint);
    }

    /**
     * 得到默认可见性
     *
     * @param mode -
     * @return -
     */
    private int getDefVisibility(KBaseListMoreMode mode) {
        // Only HIDE gives GONE; every other mode, OTHER included, keeps the row VISIBLE.
        switch (mode) {
            default:
                return View.VISIBLE;
            case HIDE:
                return View.GONE;
        }
    }

    /**
     * 得到默认文字
     *
     * @param mode -
     * @return -
     */
    private String getDefString(KBaseListMoreMode mode) {
        String text;
        switch (mode) {
            // The default branch shares OTHER's empty text, and HIDE also clears the text.
            default:
            case OTHER:
                text = "";
                break;
            case HIDE:
                text = "";
                break;
            case LOADING:
                text = "数据加载中…";
                break;
            case SUCCEED:
                text = "加载成功！";
                break;
            case ERROR:
                text = "加载失败！";
                break;
            case EMPTY:
                text = "还没有数据";
                break;
            case MOST:
                text = "只有这么多数据…";
                break;
        }
        return text;
    }

    public KBaseListMoreMode getMode() {
        return mode;
    }

}
