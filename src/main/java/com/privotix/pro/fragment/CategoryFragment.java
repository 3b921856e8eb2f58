/*
 * Shows categories fetched from the API in a two-column grid and opens a TvListFragment filtered
 * by the tapped category. onCreateView inflates the layout and builds the progress dialog.
 * BaseFragment's onViewCreated then calls initViews, which either requests the list or, when one
 * is already held, builds the grid at once. The response callback stores the list and calls
 * setupRecycler, whose click handler reads that same list by position and swaps fragments through
 * navigateTo. The navigating flag links clicks to onResume so the home title stops being sent once
 * the user has left.
 */
package com.privotix.pro.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.privotix.pro.R;
import com.privotix.pro.adapter.DataGridAdapter;
import com.privotix.pro.application.AppRuntime;
import com.privotix.pro.connection.ApiClient;
import com.privotix.pro.connection.CategoryData;
import com.privotix.pro.utils.Constant;
import com.privotix.pro.utils.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends BaseFragment {


    View rootView;
    /**
     * Kept across view recreation and replaced by a fresh copy of each response body; the click
     * handler indexes it by grid position.
     */
    private List<CategoryData> categories;
    ProgressDialog progressDialog;
    RecyclerView recyclerView;
    public DataGridAdapter adapter;
    /**
     * Set once a category is tapped and never cleared, so this instance stops sending the home
     * title on later resumes.
     */
    boolean navigating;
    boolean dataLoaded;

    /**
     * The user can dismiss the spinner with back but not by touching outside it; it is shown while
     * the category request runs.
     */
    private void setupProgressDialog() {
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Loading...");
    }

    /**
     * Needs rootView and a non-null categories list, so it runs only from a successful response or
     * from initViews when data is already held.
     */
    private void setupRecycler() {
        adapter = new DataGridAdapter(categories);
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 2);

        CategorySpacingDecoration itemDecoration = new CategorySpacingDecoration(getActivity().getApplicationContext(), R.dimen.item_offset);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_tv);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // navigate to list fragment with category query
                navigating = true;
                CategoryData item = categories.get(position);
                Log.d("TV", item.getName());
                // Hides the grid right away, before the replace transaction takes effect.
                recyclerView.setVisibility(View.GONE);

                Fragment fragment = new TvListFragment();
                Bundle args = new Bundle();
                // TvListFragment reads these three keys in onCreateView; type cat with the
                // category name makes its request carry &type=cat&query=<name>.
                args.putString("type", "cat");
                args.putString("query", item.getName());
                args.putString("bartitle", item.getName());
                fragment.setArguments(args);

                navigateTo(fragment);
            }
        });
    }

    @Override
    protected void initViews() {
        // dataLoaded is set before the request finishes; until categories have arrived, returning
        // fetches them again.
        if (!dataLoaded || categories == null) {
            fetchCategories(Constant.JSON_FOLDER + "&type=getCat");
        } else {
            setupRecycler();
        }
    }

    /**
     * Replaces the container's content and records the change on the back stack, so system back
     * can return to this grid.
     */
    public void navigateTo(Fragment fragment) {
        FragmentManager fragmentManager = getFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();

    }

    /**
     * Needs progressDialog, which onCreateView creates before initViews can call this. The list
     * arrives asynchronously; on a null body no grid is built and only the spinner closes.
     */
    public void fetchCategories(String endpoint) {
        dataLoaded = true;
        final Call<List<CategoryData>> categoryCall = ApiClient.getApi().fetchCategoryList(endpoint);
        progressDialog.show();
        categoryCall.enqueue(new Callback<List<CategoryData>>() {
            @Override
            public void onResponse(Call<List<CategoryData>> call, Response<List<CategoryData>> response) {
                progressDialog.dismiss();
                if (response.body() != null) {
                    categories = new ArrayList<>(response.body());
                    setupRecycler();
                } else {
                    Log.d("TV", "RESP NULL");
                }
            }

            @Override
            public void onFailure(Call<List<CategoryData>> call, Throwable t) {
                progressDialog.dismiss();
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
                R.layout.fragment_data, container, false);

        setHasOptionsMenu(true);

        progressDialog = new ProgressDialog(getActivity());
        setupProgressDialog();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!navigating) {
            // Sends the home title through the runtime's callback on each resume until a category
            // has been tapped.
            AppRuntime.getService().getCallback().onMessage(getString(R.string.home_title));
        }
    }

    /**
     * Puts the same pixel spacing on all four sides of each item, so neighbouring tiles are two
     * spacings apart and edge tiles one spacing from the border; with 6 px, the gap between tiles
     * is 12 px.
     */
    private class CategorySpacingDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        CategorySpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        CategorySpacingDecoration(Context context, int spacingDimen) {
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
