/*
 * Lists the favorites stored in the local database in a grid and opens InfoActivity for a tapped
 * one, showing an AdMob interstitial first when one is ready. initViews runs from BaseFragment
 * after onCreateView and sets up the ad, the database helpers and the grid. setupRecycler then
 * reads all favorites into items and a new adapter. refresh runs setupRecycler again so the grid
 * matches the database. A tap converts the stored Favorite into a TvData and goes through
 * launchWithAd, which holds back the activity until the ad closes whenever an ad is shown.
 */
package com.privotix.pro.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.privotix.pro.R;
import com.privotix.pro.activity.InfoActivity;
import com.privotix.pro.adapter.TvGridAdapter;
import com.privotix.pro.connection.TvData;
import com.privotix.pro.database.Favorite;
import com.privotix.pro.database.FavoriteDbHelper;
import com.privotix.pro.utils.Constant;
import com.privotix.pro.utils.ItemClickListener;
import com.privotix.pro.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private RecyclerView recyclerView;
    TvGridAdapter adapter;
    FavoriteDbHelper database;
    List<Favorite> items;
    private View rootView;
    private InterstitialAd interstitialAd;

    /**
     * Builds the TvData that InfoActivity receives: title, info and image are copied from the
     * Favorite, and the stored link becomes the only entry of the categories list.
     */
    private TvData toConnectionItem(Favorite item) {
        TvData data = new TvData();

        List<String> categories = new ArrayList<>();
        categories.add(item.getTvLink());

        // give them to that new mapped item
        data.setTitle(item.getTvTitle());
        data.setInfo(item.getTvInfo());
        data.setImage(item.getTvImage());
        data.setCategories(categories);
        Log.d("Data", data.getTitle());
        return data;
    }

    /**
     * Reloads every favorite and installs a new adapter on each call; items is reassigned so the
     * click handler indexes the same list the current adapter shows.
     */
    private void setupRecycler() {
        items = database.getAllFavorites();
        adapter = new TvGridAdapter(items);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Favorite item = items.get(position);
                final Intent infoActivity = new Intent(getActivity().getApplicationContext(), InfoActivity.class);
                infoActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // Map the stored favorite to the connection model
                infoActivity.putExtra("tv_data", toConnectionItem(item));
                // launch detail with ad

                launchWithAd(infoActivity);
            }
        });
    }

    /**
     * Requests a new interstitial only when none is loaded, so an ad that is ready is not
     * replaced.
     */
    private void loadInterstitial() {
        if (interstitialAd == null || !interstitialAd.isLoaded()) {
            AdRequest request = new AdRequest.Builder().build();
            interstitialAd.loadAd(request);
        }
    }

    @Override
    protected void initViews() {
        // Admob
        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(Constant.ADMOB_ID_INTER);
        loadInterstitial();
        // DB
        database = new FavoriteDbHelper(getActivity());

        // initialise the singleton
        FavoriteDbHelper.DbSingleton.INSTANCE.open(getActivity());

        // Set recycler
        // At least one column, on a screen narrower than 350 dp too.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity().getApplicationContext(), Math.max(1, UiUtils.getScreenWidthDp() / 350));
        HomeSpacingDecoration itemDecoration = new HomeSpacingDecoration(getActivity().getApplicationContext(), R.dimen.item_offset);

        // rootView comes from onCreateView, which runs before initViews.
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_tv);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(itemDecoration);
        setupRecycler();
    }

    /**
     * When an ad is loaded it is shown, and the activity starts only from onAdClosed; otherwise
     * the activity starts at once. The listener is replaced on every call, so closing an ad starts
     * only the latest intent, and a fresh ad is requested afterwards.
     */
    public void launchWithAd(final Intent intent) {
        if (interstitialAd != null) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                startActivity(intent);
            }
        } else {
            startActivity(intent);
        }

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadInterstitial();
                startActivity(intent);
            }
        });

        loadInterstitial();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    protected void initData() {

    }

    /**
     * database is created in initViews, so a call before the view exists only logs; after that it
     * rebuilds the grid from the current favorites.
     */
    public void refresh() {
        if (null == database) {
            Log.d("ABC", "DB IS NULL");
        } else {
            setupRecycler();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(
                R.layout.fragment_home, container, false);

        setHasOptionsMenu(true);

        return rootView;
    }

    /**
     * Same spacing rule as in the other grids: equal pixel offsets on every side of each tile.
     */
    private class HomeSpacingDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        HomeSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        HomeSpacingDecoration(Context context, int spacingDimen) {
            // Converts the dimension resource to pixels for the plain constructor.
            this(context.getResources().getDimensionPixelSize(spacingDimen));
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.set(spacing, spacing, spacing, spacing);
        }
    }
}
