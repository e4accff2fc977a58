/*
 * Shows a list of share options, each row an icon and a name, and reports row clicks to a
 * KBaseItemListener with the view, the position and the clicked InfoShare. setData copies the
 * given items into the adapter's own list and refreshes all rows. Later changes to the caller's
 * list therefore do not show until setData is called again.
 */
package com.velnemex.kagjshare.share;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnemex.kagjbase.adapter.KBaseItemListener;
import com.velnemex.kagjshare.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterShare extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private KBaseItemListener mListener;

    private ArrayList<InfoShare> mList = new ArrayList<>();

    public AdapterShare(KBaseItemListener listener) {
        mListener = listener;
    }

    public void setData(List<InfoShare> list) {
        mList.clear();
        // A null list clears the rows instead of failing.
        if (list != null) {
            mList.addAll(list);
        }

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.wannoo_list_share, parent
                , false);

        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        InfoShare info = mList.get(position);

        // The cast holds because onCreateViewHolder only ever creates Holder.
        Holder holder = (Holder) viewHolder;

        holder.setInfo(info);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    private class Holder extends RecyclerView.ViewHolder {
        private final ImageView image;
        private final TextView text;
        public Holder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.wannoo_list_share_image);
            text = (TextView) itemView.findViewById(R.id.wannoo_list_share_name);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time so it matches the item bound now, not the
                    // one bound at creation, since holders are recycled.
                    int position = getAdapterPosition();
                    mListener.onClick(v, position, mList.get(position));
                }
            });
        }

        public void setInfo(InfoShare info) {
            image.setImageResource(info.getImageId());
            text.setText(info.getShareName());
        }
    }
}
