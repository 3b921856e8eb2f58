/*
 * Shows TV entries gathered in numbered sections as one continuous grid. Sections are kept in
 * insertion order in a LinkedHashMap, and getItemCount sums their sizes. Binding reads from a flat
 * list that is rebuilt from the sections on demand. addSection and clearItems change the sections
 * and reset that flat list, and each holder binds one entry's title, tag, duration, banner and
 * image.
 */
package com.privotix.pro.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.privotix.pro.R;
import com.privotix.pro.connection.TvData;
import com.privotix.pro.utils.BannerFactory;
import com.privotix.pro.utils.ItemClickListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

@SuppressWarnings("deprecation")
public class SectionedTvAdapter extends RecyclerView.Adapter {

    private ItemClickListener clickListener;
    private BannerFactory bannerFactory;
    /**
     * Keys are section indexes; iteration follows first insertion, not key order.
     */
    private LinkedHashMap<Integer, List<TvData>> sections = new LinkedHashMap<>();
    /**
     * Flat cache of the sections' entries, possibly covering only the first few sections.
     */
    private List<TvData> items = new ArrayList<>();

    // Rebuilds the flattened list from the sections when the position is beyond it
    private TvData getItemAt(int position) {
        if (items.size() <= position) {
            items = new ArrayList<>();
            int offset = 0;
            // Example with sections of 3 and 4 entries, an empty cache and position 4: the first
            // section brings offset to 3 and the second to 7 > 4, so the loop stops with 7 entries
            // and returns entry 4. With no entries at all the result is null; a position past
            // every section throws IndexOutOfBoundsException.
            for (List<TvData> list : sections.values()) {
                items.addAll(list);
                offset += list.size();
                if (offset > position) {
                    break;
                }
            }
            return items.size() > 0 ? items.get(position) : null;
        } else {
            return items.get(position);
        }
    }

    public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.tv_item_grid, parent, false);
        return new ItemViewHolder(itemView);
    }

    public void clearItems(){
        sections.clear();
        // No notification is sent here, so the view keeps its old rows until the caller triggers
        // one or addSection runs.
        items.clear();
    }

    public void bindItem(ItemViewHolder holder, final int position) {
        final TvData item = getItemAt(position);
        // A null entry, which only happens when the sections hold nothing, leaves the holder as it
        // was last bound.
        if (item != null) {
            holder.bind(item);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // Reports the bind-time position within the flattened list.
                        clickListener.onItemClick(v, position);
                    } else {
                        Log.d("Click", "NUll");
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Putting an existing index replaces that section but keeps its original order. The flat cache
     * is reset, so the next bind rebuilds it from the sections.
     */
    public void addSection(List<TvData> items, int index) {
        if (items == null){
            Log.d("RESULT","NULL");
        } else {
            sections.put(index, items);
            this.items.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (List<TvData> list : sections.values()) {
            count += list.size();
        }
        return count;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView artwork;
        private final Context context;
        TextView name, tag, duration;

        ItemViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();

            artwork = (ImageView) itemView.findViewById(R.id.tv_artwork);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            tag = (TextView) itemView.findViewById(R.id.tv_tag);
            duration = (TextView) itemView.findViewById(R.id.tv_duration);


            // Each holder replaces the adapter's shared banner factory. Binding relies on one
            // being set, which holds because every bound holder was created by this adapter first.
            bannerFactory = new BannerFactory(context);
        }

        void bind(TvData data) {
            name.setText(data.getTitle());
            tag.setText(data.getTag());
            duration.setText(data.getDuration());

            final String mImageUrl = data.getImage();

            // The first two characters, or all of a shorter name.
            artwork.setImageDrawable(bannerFactory.createBanner(
                    data.getTitle().substring(0, Math.min(2, data.getTitle().length()))));

            // Picasso is skipped when the URL contains "error", which leaves the banner; a null
            // URL throws here.
            if (!mImageUrl.contains("error")) {
                Picasso.with(artwork.getContext())
                        .load(mImageUrl)
                        .error(android.R.color.transparent)
                        .placeholder(android.R.color.transparent)
                        .into(artwork);
            }


        }
    }
}
