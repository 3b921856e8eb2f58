/*
 * Shows a list of CategoryData as grid cells, each with the item's name, a banner built from its
 * first two characters, and the item's image loaded over that banner by Picasso. RecyclerView
 * creates holders through onCreateViewHolder and binds them through onBindViewHolder. Each
 * holder's constructor also sets the banner factory that binding reads. Taps go to an optional
 * ItemClickListener along with the cell's position.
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
import com.privotix.pro.connection.CategoryData;
import com.privotix.pro.utils.BannerFactory;
import com.privotix.pro.utils.ItemClickListener;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DataGridAdapter extends RecyclerView.Adapter {

    /**
     * Read at click time, not at bind time, so a listener set after binding still receives taps.
     */
    private ItemClickListener clickListener;
    /**
     * The caller's list itself, not a copy: its size is the item count, and changes to it appear
     * on the next bind.
     */
    private List<CategoryData> items;
    private BannerFactory bannerFactory;

    public DataGridAdapter(List<CategoryData> items) {
        this.items = items;
    }

    public DataViewHolder createItemHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.data_item_grid, parent, false);
        return new DataViewHolder(itemView);
    }

    public void bindItemHolder(DataViewHolder holder, final int position) {
        final CategoryData item = items.get(position);

        final String contentImage = item.getImageUrl();
        final String title = item.getName();

        holder.name.setText(title);

        // The first two characters, or all of a shorter name; a null name fails here. The banner
        // shows until Picasso replaces it.
        holder.artwork.setImageDrawable(
                bannerFactory.createBanner(title.substring(0, Math.min(2, title.length()))));

        // A null URL throws here; an empty one skips loading and leaves the banner showing.
        if (!contentImage.equals("")) {
            Picasso.with(holder.artwork.getContext())
                    .load(contentImage)
                    .error(android.R.color.transparent)
                    .placeholder(android.R.color.transparent)
                    .into(holder.artwork);
        }

        // The position is the one captured at bind time, so a row that moved without being rebound
        // reports its old position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(v, position);
                } else {
                    Log.d("Click", "NUll");
                }
            }
        });


    }

    public void setOnItemClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns DataViewHolder.
        bindItemHolder((DataViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    /**
     * Inner rather than static, so its constructor can write the adapter's bannerFactory field.
     */
    class DataViewHolder extends RecyclerView.ViewHolder {
        ImageView artwork;
        TextView name;
        private final Context context;


        DataViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();

            // Every holder creation replaces the shared factory, so bannerFactory always holds the
            // latest one. Binding relies on at least one holder having been created first.
            bannerFactory = new BannerFactory(context);

            artwork = (ImageView) itemView.findViewById(R.id.data_artwork);
            name = (TextView) itemView.findViewById(R.id.data_name);

        }
    }


}
