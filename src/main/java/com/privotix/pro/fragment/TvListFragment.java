/*
 * Shows a paged grid of TV entries from the API, either unfiltered or filtered by the type, query
 * and title passed as arguments, and opens InfoActivity for a tapped entry after an optional ad.
 * onCreateView reads the arguments and sets the bar title. BaseFragment's onViewCreated runs
 * initViews, which builds the grid, the native-ad wrapper and the ad SDK and requests page one;
 * this class's onViewCreated then attaches Paginate to that grid. Each successful loadPage
 * response adds a section to the adapter, appends to tvList and advances currentPage, while
 * isLoading keeps Paginate from starting a second request. When opened with arguments, the back
 * key returns to a fresh CategoryFragment.
 */
package com.privotix.pro.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.paginate.Paginate;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.privotix.pro.R;
import com.privotix.pro.activity.InfoActivity;
import com.privotix.pro.adapter.NativeAdGridAdapter;
import com.privotix.pro.adapter.SectionedTvAdapter;
import com.privotix.pro.application.AppRuntime;
import com.privotix.pro.connection.ApiClient;
import com.privotix.pro.connection.TvData;
import com.privotix.pro.utils.Constant;
import com.privotix.pro.utils.ItemClickListener;
import com.privotix.pro.utils.UiUtils;
import com.startapp.android.publish.adsCommon.SDKAdPreferences;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;
import java.util.List;

public class TvListFragment extends BaseFragment {

    View rootView;
    private RecyclerView recyclerView;
    public SectionedTvAdapter adapter;
    private List<TvData> tvList;
    String type;
    String query;
    ProgressDialog progressDialog;
    String barTitle;
    Bundle args;
    /**
     * True from the moment a request is enqueued until its response or failure arrives; Paginate
     * polls it through isLoading.
     */
    boolean isLoading = false;
    /**
     * Last page that loaded successfully; the next scroll asks for currentPage + 1.
     */
    int currentPage = 1;
    private InterstitialAd interstitialAd;
    /**
     * Set by the first loadPage call and never cleared, so a recreated view does not request page
     * one again.
     */
    boolean requested;

    /**
     * The spinner can be dismissed with back but not by touching outside it; only page-one loads
     * show it.
     */
    private void setupProgressDialog() {
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Loading...");
    }

    private void loadInterstitial() {
        if (interstitialAd == null || !interstitialAd.isLoaded()) {
            AdRequest request = new AdRequest.Builder().build();
            interstitialAd.loadAd(request);
        }
    }

    @Override
    protected void initViews() {
        progressDialog = new ProgressDialog(getActivity());
        setupProgressDialog();
        // The list and the adapter outlive a recreated view, since page one is not loaded again.
        if (tvList == null) tvList = new ArrayList<>();

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_tv);

        if (adapter == null) adapter = new SectionedTvAdapter();

        // Column count is screen width in dp divided by VID_WIDTH with integer division, and at
        // least one on a screen narrower than VID_WIDTH.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity().getApplicationContext(), Math.max(1, UiUtils.getScreenWidthDp() / Constant.VID_WIDTH));

        TvSpacingDecoration itemDecoration = new TvSpacingDecoration(getActivity().getApplicationContext(), R.dimen.item_offset);

        recyclerView.setLayoutManager(mLayoutManager);

        // The RecyclerView shows this wrapper, which is built around the section adapter with ad
        // slots placed by the first-position and interval constants; data changes are still
        // notified on the inner adapter.
        NativeAdGridAdapter endlessAdapter = NativeAdGridAdapter.Builder.create(getActivity(), adapter)
                .setFirstAdPosition(Constant.STARTAPP_NATIVE_FIRST)
                .setAdItemInterval(Constant.STARTAPP_NATIVE_INTERVAL)
                .build();

        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(endlessAdapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Looks up the tapped entry in tvList, which grows by each page's entries in the
                // order the responses arrive.
                TvData item = tvList.get(position);

                final Intent infoActivity = new Intent(getActivity().getApplicationContext(), InfoActivity.class);
                infoActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                infoActivity.putExtra("tv_data", item);

                launchWithAd(infoActivity);
            }
        });

        // Page one is requested only on the first view; afterwards the kept adapter and tvList
        // already hold the loaded pages.
        if (!requested) {
            loadPage(Constant.JSON_FOLDER, 1);
        }

        // Ad
        if (!Constant.ADS_TYPE.equals("0")) {
            if (Constant.ADS_TYPE.equals(Constant.ADMOB_TYPE_STRING)) {
                // admob
                interstitialAd = new InterstitialAd(getActivity());
                interstitialAd.setAdUnitId(Constant.ADMOB_ID_INTER);
                loadInterstitial();
            } else {
                StartAppSDK.init(getActivity(), Constant.STARTAPP_ID,
                        new SDKAdPreferences()
                                .setAge(Constant.STARTAPP_AGE) // Set the Age if you want
                                .setGender(SDKAdPreferences.Gender.MALE), // Set the Gender is you want - Male or Female
                        false);
            }
        }
    }

    /**
     * Follows the same ad choice as initViews. With AdMob, a loaded interstitial is shown and the
     * activity starts when it closes, otherwise at once. With the other SDK, the activity starts
     * and an ad is then shown. With ads off, the activity just starts.
     */
    public void launchWithAd(final Intent intent) {
        if (!Constant.ADS_TYPE.equals("0")) {
            if (Constant.ADS_TYPE.equals(Constant.ADMOB_TYPE_STRING)) {
                if (interstitialAd != null) {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {
                        startActivity(intent);
                    }
                } else {
                    startActivity(intent);
                }

                // Replaced on every call, so closing the ad starts only the most recent intent.
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        loadInterstitial();
                        startActivity(intent);
                    }
                });

                loadInterstitial();
            } else {
                // startapp
                startActivity(intent);

                StartAppAd.showAd(getActivity());
            }
        } else {
            startActivity(intent);
        }
    }

    /**
     * With type cat, query News and page 2, the path is endpoint + "&type=cat&query=News&page=2";
     * without a type it is endpoint + "&page=2". query is appended exactly as given.
     */
    public void loadPage(String endpoint, final int page) {
        String path = endpoint + "&page=" + page;

        if (type != null) {
            path = endpoint + "&type=" + type + "&query=" + query + "&page=" + page;
        }

        final Call<List<TvData>> tvCall = ApiClient.getApi().fetchTvList(path);

        // Only page one shows the spinner; later pages load while the user scrolls.
        if (null != progressDialog && page == 1) {
            progressDialog.show();
        }

        requested = true;
        isLoading = true;

        tvCall.enqueue(new Callback<List<TvData>>() {
            @Override
            public void onResponse(Call<List<TvData>> call, Response<List<TvData>> response) {
                progressDialog.dismiss();
                isLoading = false;
                // On a null body nothing is added and currentPage stays the same.
                if (response.body() != null) {
                    recyclerView.setVisibility(View.VISIBLE);
                    adapter.addSection(response.body(), page);
                    tvList.addAll(response.body());

                    // currentPage moves only on success, so if page 3 fails while currentPage is
                    // 2, the next onLoadMore asks for page 3 again.
                    currentPage = page;
                } else {
                    Log.d("TV", "RESP NULL");
                }
            }

            @Override
            public void onFailure(Call<List<TvData>> call, Throwable t) {
                progressDialog.dismiss();
                isLoading = false;
                // getMessage may be null, which Log.d does not take, so its text form is logged.
                Log.d("ERR", String.valueOf(t.getMessage()));
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(
                R.layout.fragment_home, container, false);
        setHasOptionsMenu(true);

        // get bundle if any
        args = getArguments();

        if (args != null) {
            type = args.getString("type");
            query = args.getString("query");
            barTitle = args.getString("bartitle");
            // set bar title
            AppRuntime.getService().getCallback().onMessage(UiUtils.capitalize(barTitle));
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only when the fragment was opened with arguments, as from a category tap.
        if (args != null) {
            // The view must be focusable and focused to receive the back key through its key
            // listener.
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Acts on key release only; the press returns false. The new CategoryFragment
                    // is not added to the back stack, and returning true consumes the event.
                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        // back to categories
                        CategoryFragment fragment = new CategoryFragment();
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.replace(R.id.fragment_container, fragment);
                        transaction.commit();
                        return true;
                    }

                    return false;
                }
            });
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super binds the views and runs initViews, which assigns recyclerView, so Paginate has to
        // be attached after it.
        super.onViewCreated(view, savedInstanceState);
        // paging: load the next page, report the loading state, never the last page
        Paginate.with(recyclerView, new Paginate.Callbacks() {
            @Override
            public void onLoadMore() {
                // Passes the plain JSON_FOLDER endpoint; loadPage adds type and query itself when
                // they are set.
                loadPage(Constant.JSON_FOLDER, currentPage + 1);
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }

            @Override
            public boolean hasLoadedAllItems() {
                return false;
            }
        }).build();
    }

    /**
     * Gives every tile the same pixel offset on all four sides, so adjacent tiles are separated by
     * twice the resolved item_offset.
     */
    private class TvSpacingDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        TvSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        TvSpacingDecoration(Context context, int spacingDimen) {
            // Resolves the dimension resource to whole pixels for the plain constructor.
            this(context.getResources().getDimensionPixelSize(spacingDimen));
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.set(spacing, spacing, spacing, spacing);
        }
    }
}
