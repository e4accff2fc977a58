/*
 * Feeds the home RecyclerView one summary row followed by one row per recommendation group.
 * setData stores the InfoHomeIndex and refreshes the list. getItemCount and getItemViewType split
 * the positions: position 0 inflates a HolderHomeBody and every later position inflates a
 * HolderHomeFoot. Both holders receive the same OnHomeItemListener.
 */
package com.velnemex.kagjhome.adapter.index;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velnemex.kagjhome.R;
import com.velnemex.kagjhome.info.index.InfoHomeIndex;

public class AdapterHome extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type used only for position 0, the single summary row; every other position is
     * TYPE_FOOT.
     */
    private static final int TYPE_BODY = 0;
    private static final int TYPE_FOOT = 1;

    private final OnHomeItemListener mListener;
    private InfoHomeIndex data;

    public AdapterHome(OnHomeItemListener l) {
        super();
        mListener = l;
    }

    public void setData(InfoHomeIndex data) {
        this.data = data;
        // Makes the list query its count again and rebind every row; passing null empties the
        // list, because getItemCount then returns 0.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;

        if (viewType == TYPE_BODY) {
            View view = inflater.inflate(R.layout.wannoo_list_home_index_head_and_body, parent, false);
            holder = new HolderHomeBody(view, mListener);
        } else {
            View view = inflater.inflate(R.layout.wannoo_list_home_index_foot, parent, false);
            holder = new HolderHomeFoot(view, mListener);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // Foot rows are offset by one because the body takes position 0, so position 2 binds apps
        // index 1.
        if (viewHolder.getItemViewType() == TYPE_BODY) {
            ((HolderHomeBody) viewHolder).setData(data);
        } else {
            ((HolderHomeFoot) viewHolder).setData(data.getApps().get(position - 1));
        }

    }

    @Override
    public int getItemCount() {
        // With three recommendation groups the count is 4: one body row plus three foot rows. Null
        // data gives no rows at all, so the body row disappears too.
        return data == null ? 0 : data.getApps().size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_BODY : TYPE_FOOT;
    }
}
