/*
 * Shows a list of Favorite entries as grid cells, each with the title, a two-character banner and
 * an image loaded over it by Picasso. Which image is loaded depends on the global
 * Constant.USER_STAT, which is read on every bind. Holder creation sets the shared banner factory
 * that binding uses, and taps go to an optional ItemClickListener with the bind-time position.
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
import com.privotix.pro.database.Favorite;
import com.privotix.pro.utils.BannerFactory;
import com.privotix.pro.utils.Constant;
import com.privotix.pro.utils.ItemClickListener;
import com.squareup.picasso.Picasso;

import java.util.List;

@SuppressWarnings("deprecation")
public class TvGridAdapter extends RecyclerView.Adapter {

    private ItemClickListener clickListener;
    /**
     * The caller's list itself; its size is the item count.
     */
    private List<Favorite> items;
    private BannerFactory bannerFactory;

    public TvGridAdapter(List<Favorite> items) {
        this.items = items;
    }

    public TvViewHolder createItemHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.tv_item_grid, parent, false);
        return new TvViewHolder(itemView);
    }

    public void bindItemHolder(TvViewHolder holder, final int position) {
        final Favorite item = items.get(position);

        // Default image: the splash icon under the configured base URL and folder.
        String contentImage = Constant.BASE_URL + Constant.BASE_FOLDER + "/splash_icon.png";


        // Any status other than "GOOD" swaps in the entry's own image; a null status throws here.
        if (!Constant.USER_STAT.equals("GOOD")){
            contentImage = item.getTvImage();
            item.setTvTitle(item.getTvTitle());
            item.setTvLink(item.getTvLink());
        }

        holder.name.setText(item.getTvTitle());

        // The first two characters, or all of a shorter title.
        holder.artwork.setImageDrawable(bannerFactory.createBanner(
                item.getTvTitle().substring(0, Math.min(2, item.getTvTitle().length()))));

        // A URL containing "error" skips loading and leaves the banner showing; a null entry image
        // throws here.
        if (!contentImage.contains("error")) {
            Picasso.with(holder.artwork.getContext())
                    .load(contentImage)
                    .error(android.R.color.transparent)
                    .placeholder(android.R.color.transparent)
                    .into(holder.artwork);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the tap happens, so setting it after binding still
                // works.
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
        // The cast holds because onCreateViewHolder only returns TvViewHolder.
        bindItemHolder((TvViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    class TvViewHolder extends RecyclerView.ViewHolder {
        ImageView artwork;
        TextView name;
        private final Context context;


        TvViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();

            // Each new holder replaces the shared factory, so bannerFactory is set before any
            // bind.
            bannerFactory = new BannerFactory(context);

            artwork = (ImageView) itemView.findViewById(R.id.tv_artwork);
            name = (TextView) itemView.findViewById(R.id.tv_name);

        }
    }


}
