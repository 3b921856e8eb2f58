/*
 * Wraps another RecyclerView adapter and places StartApp native ad cells among its rows.
 * getItemCount enlarges the wrapped count, and isAdPosition decides which positions are ads (view
 * type 900). adjustPosition maps every other position back to the wrapped adapter before
 * delegating. A Builder fills an AdConfig, which the constructor checks and installs. Ad cells ask
 * the one shared StartAppNativeAd for a single ad when they are bound and keep it once it has been
 * filled in.
 */
package com.privotix.pro.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privotix.pro.R;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import com.wrapper.recycler.AdapterWrapper;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class NativeAdGridAdapter extends AdapterWrapper {
    private final AdConfig config;
    /**
     * One loader shared by every ad cell; each callback reads whatever ads it holds at that
     * moment.
     */
    private StartAppNativeAd nativeAd;

    private NativeAdGridAdapter(AdConfig config) {
        super(config.adapter);
        this.config = config;

        // The divisibility check runs before the span lookup is replaced, so a bad interval throws
        // without touching the layout manager.
        checkSpanCount();
        setupSpanSizeLookup();

        nativeAd = new StartAppNativeAd(this.config.context);

    }

    // Maps an adapter position to the wrapped adapter's position by skipping ad slots
    private int adjustPosition(int position) {
        int adjustposition = position;

        // Worked example with adItemInterval 4 and firstAdPosition 0: positions 1, 2, 3 map to 0,
        // 1, 2, position 4 is an ad, and 5 maps to (5 - 6/5) - 1 = 3. The result only has meaning
        // for positions that are not ads.
        adjustposition = adjustposition - ((adjustposition + 1) / (config.adItemInterval + 1));
        if (position > config.firstAdPosition) {
            adjustposition = adjustposition - 1;
        }

        return adjustposition;
    }



    private RecyclerView.ViewHolder createAdViewHolder(ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The outer layout is inflated unattached and the ad card is then added into its container
        // view, so containerId must exist in layoutResId.
        final View adItem = inflater.inflate(config.layoutResId, parent, false);
        final ViewGroup adContainer = (ViewGroup) adItem.findViewById(config.containerId);
        final CardView adCard = (CardView) inflater.inflate(R.layout.native_ads_grid, parent, false);
        adContainer.addView(adCard);

        return new NativeAdViewHolder(adItem);
    }

    private void checkSpanCount() {
        if (config.layoutManager != null) {

            final int spanCount = config.layoutManager.getSpanCount();
            // For example, an interval of 6 passes with 3 columns, while 4 with 3 columns throws
            // IllegalArgumentException.
            if (config.adItemInterval % spanCount != 0) {
                throw new IllegalArgumentException(String.format(
                    "The adItemInterval (%d) is not divisible by number of columns in GridLayoutManager (%d)",
                    config.adItemInterval, spanCount));
            }

        }
    }

    private void bindAdViewHolder(RecyclerView.ViewHolder holder) {
        final NativeAdViewHolder nativeAdHolder = (NativeAdViewHolder) holder;
        // adLoaded only turns true after an ad is shown, so a cell whose request failed or
        // returned nothing asks again on its next bind.
        if (!nativeAdHolder.adLoaded) loadAd(nativeAdHolder);
    }


    private void loadAd(final NativeAdViewHolder holder) {

        AdEventListener listener = new AdEventListener() {
            @Override
            public void onReceiveAd(Ad arg0) {
                ArrayList<NativeAdDetails> ads = nativeAd.getNativeAds();
                NativeAdDetails ad = null;

                if (ads.size() > 0) {
                    ad = ads.get(0);
                }

                if (ad != null) {
                    ad.sendImpression(config.context);
                    holder.title.setEnabled(true);
                    holder.artwork.setEnabled(true);
                    holder.adContainer.setVisibility(View.VISIBLE);
                    holder.title.setText(ad.getTitle());
                    holder.rating.setText(String.valueOf(Math.abs(ad.getRating())));
                    holder.category.setText(ad.getCategory());
                    holder.artwork.setImageBitmap(ad.getImageBitmap());

                    holder.adLoaded = true;
                }
                // The click handler is set even when no ad arrived; in that case taps do nothing.
                final NativeAdDetails adDetails = ad;
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(adDetails != null){
                            adDetails.sendClick(config.context);
                        }
                    }
                });
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                Log.d("NATIVE ADS STARTAPP", ad.getErrorMessage());
            }

        };

        nativeAd.loadAd(new NativeAdPreferences()
                .setAdsNumber(1)
                .setAutoBitmapDownload(true)
                .setPrimaryImageSize(3), listener);

    }

    private void setupSpanSizeLookup() {
        if (this.config.layoutManager != null) {
            final GridLayoutManager.SpanSizeLookup originalLookup =
                this.config.layoutManager.getSpanSizeLookup();

            // Ad positions take whatever span the earlier lookup gave them, and every other
            // position takes one column. The earlier lookup is captured first, so the new one
            // never calls itself.
            this.config.layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isAdPosition(position) ? originalLookup.getSpanSize(position) : 1;
                }
            });
        }
    }

    // An ad sits at the first ad position and after every adItemInterval items further on
    private boolean isAdPosition(int position) {

        // With firstAdPosition 0 and adItemInterval 4 this yields 0, 4, 9, 14. Position 4 passes
        // because 4 > 2 and 5 % 5 == 0, while position 3 fails because 4 % 5 != 0.
        return (((position > config.firstAdPosition + 2) || position == config.firstAdPosition) &&
            (position == config.firstAdPosition || (position + 1)
                % (config.adItemInterval + 1) == 0));
    }

    @Override
    public int getItemCount() {
        int itemCount = super.getItemCount();
        // Example with adItemInterval 4 and firstAdPosition 0: 8 wrapped items give 8 + 8/4 + 1 =
        // 11 positions, three of them ads (0, 4, 9). An interval of zero throws
        // ArithmeticException, and no ads are added while the wrapped count is at or below
        // firstAdPosition.
        if (itemCount > config.firstAdPosition) {
            itemCount = itemCount + (itemCount / config.adItemInterval) + 1;
        }
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // The wrapped adapter must not use 900 as a view type of its own, or its rows would be
        // built and bound as ad cells.
        return isAdPosition(position) ? 900 : super.getItemViewType(adjustPosition(position));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 900) {
            bindAdViewHolder(holder);


        } else {

            super.onBindViewHolder(holder, adjustPosition(position));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == 900 ?
            createAdViewHolder(parent) :
            super.onCreateViewHolder(parent, viewType);
    }


    /**
     * Static, so it holds no adapter reference. adLoaded stays with the holder through recycling,
     * so a reused cell keeps the ad it already shows.
     */
    private static class NativeAdViewHolder extends RecyclerView.ViewHolder {
        LinearLayout adContainer;
        TextView title;
        TextView rating;
        TextView category;
        ImageView artwork;
        boolean adLoaded;

        NativeAdViewHolder(View itemView) {
            super(itemView);
            adContainer = (LinearLayout) itemView.findViewById(R.id.ad_container);
            title = (TextView) itemView.findViewById(R.id.tv_name);
            rating = (TextView) itemView.findViewById(R.id.tv_duration);
            category = (TextView) itemView.findViewById(R.id.tv_tag);
            artwork = (ImageView) itemView.findViewById(R.id.tv_artwork);

            adLoaded = false;
        }
    }

    public static class Builder {
        private final AdConfig config;

        private Builder(AdConfig config) {
            this.config = config;
        }

        /**
         * Starts with fixed layout ids and showAds false; adItemInterval and firstAdPosition stay
         * 0 until their setters run.
         */
        public static Builder create(Context context, RecyclerView.Adapter adapter) {
            AdConfig config = new AdConfig();
            config.context = context;
            config.adapter = adapter;
            config.layoutResId = R.layout.item_facebook_native_ad;
            config.containerId = R.id.ad_container;
            config.showAds = false;

            return new Builder(config);
        }

        public Builder setAdItemInterval(int interval) {
            config.adItemInterval = interval;
            return this;
        }

        public NativeAdGridAdapter build() {
            return new NativeAdGridAdapter(config);
        }

        public Builder setFirstAdPosition(int position) {
            config.firstAdPosition = position;
            return this;
        }
    }

    private static class AdConfig {
        Context context;
        GridLayoutManager layoutManager;
        RecyclerView.Adapter adapter;
        int adItemInterval;
        int layoutResId;
        int containerId;
        int firstAdPosition;
        boolean showAds;

    }
}
