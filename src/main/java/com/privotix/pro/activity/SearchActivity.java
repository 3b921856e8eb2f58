/*
 * A search screen whose submitted query loads page 1 from the API, then adds further pages as the
 * list is scrolled to its end. A tapped item opens InfoActivity with that item. query, currentPage
 * and isLoading are shared by the submit handler, the loadPage callbacks and the paging callbacks.
 * tvList collects every loaded item in arrival order, and a tap position is used as an index into
 * it.
 */
package com.privotix.pro.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.privotix.pro.R;
import com.privotix.pro.adapter.SectionedTvAdapter;
import com.privotix.pro.connection.ApiClient;
import com.privotix.pro.connection.TvData;
import com.privotix.pro.utils.Constant;
import com.privotix.pro.utils.ItemClickListener;
import com.privotix.pro.utils.UiUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements SearchView.OnQueryTextListener {

  SearchView searchView;
  private RecyclerView recyclerView;
  public SectionedTvAdapter adapter;
  private List<TvData> tvList;
  ProgressDialog progressDialog;
  String query;
  /**
   * The last page that arrived successfully. The paging callback requests currentPage + 1.
   */
  int currentPage = 1;
  boolean isLoading = false;
  private void setupProgressDialog() {
    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    progressDialog.setIndeterminate(false);
    progressDialog.setCanceledOnTouchOutside(false);
    progressDialog.setCancelable(true);
    progressDialog.setMessage("Loading...");
  }

  /**
   * The request URL is formed by appending parameters to baseUrl, which therefore must already
   * contain a query string. The search text is percent-encoded, so the query "star trek" on page 2
   * appends "&type=search&query=star%20trek&page=2".
   */
  public void loadPage(String baseUrl, String query, final int page) {
    String url = baseUrl + "&type=search" + "&query=" + Uri.encode(query) + "&page=" + page;
    Call<List<TvData>> callTvData = ApiClient.getApi().fetchTvList(url);
    // The blocking spinner is shown only for the first page. Later pages load without it.
    if (progressDialog != null && page == 1) progressDialog.show();
    // Read by the paging callbacks as the loading state, so a page is not requested twice.
    isLoading = true;
    callTvData.enqueue(new Callback<List<TvData>>() {
      @Override
      public void onResponse(Call<List<TvData>> call, Response<List<TvData>> response) {
        // An answer to an earlier query is dropped, so a new query lists only its own pages.
        if (!TextUtils.equals(query, SearchActivity.this.query)) return;
        if (page == 1) progressDialog.dismiss();
        isLoading = false;
        if (response.body() != null) {
          recyclerView.setVisibility(View.VISIBLE);
          // Each page becomes its own adapter section keyed by its page number, and tvList grows
          // in step with the adapter.
          adapter.addSection(response.body(), page);
          adapter.notifyDataSetChanged();
          tvList.addAll(response.body());
          // currentPage advances only on a successful page, so after a failure the paging callback
          // requests the same page again.
          currentPage = page;
        } else {
          Log.d("TV", "RESP NULL");
        }
      }

      @Override
      public void onFailure(Call<List<TvData>> call, Throwable t) {
        // The dialog is dismissed whatever the page number, and isLoading is cleared so paging can
        // try again.
        progressDialog.dismiss();
        isLoading = false;
        Log.d("ERR", String.valueOf(t.getMessage()));
      }
    });
  }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        progressDialog = new ProgressDialog(SearchActivity.this);
        setupProgressDialog();
        // Views, the adapter and paging are set up only when isReady returns true. Otherwise those
        // fields stay null.
        if (isReady()) {
            recyclerView = (RecyclerView) findViewById(R.id.recycler_tv);
            tvList = new ArrayList<>();
            adapter = new SectionedTvAdapter();
            // Columns are the screen width in dp divided by 350, with at least one. For example, a
            // width of 1080 dp gives 3 columns and 320 dp gives 1.
            GridLayoutManager mLayoutManager = new GridLayoutManager(
                    getApplicationContext(), Math.max(1, UiUtils.getScreenWidthDp() / 350));

            SpacingItemDecoration itemDecoration = new SpacingItemDecoration(getApplicationContext(), R.dimen.item_offset);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.addItemDecoration(itemDecoration);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Log.d("TV", String.valueOf(adapter.getItemCount()));
                    TvData selectedTvData = tvList.get(position);

                    Intent infoActivity = new Intent(getApplicationContext(), InfoActivity.class);
                    infoActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The whole TvData object is passed to InfoActivity under the "tv_data" key.
                    infoActivity.putExtra("tv_data", selectedTvData);
                    startActivity(infoActivity);
                }
            });
            // Loads the next page when the list is scrolled to its end.
            com.paginate.Paginate.with(recyclerView, new com.paginate.Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    // Uses the current query, so pages always continue the most recently submitted
                    // search.
                    loadPage(Constant.JSON_FOLDER, query, currentPage + 1);
                }

                @Override
                public boolean isLoading() {
                    return isLoading;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    // The end is never reported, so paging keeps requesting further pages whenever
                    // the end of the list is reached and no load is running.
                    return false;
                }
            }).build();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search, menu);
        MenuItem menuItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) menuItem.getActionView();
        // Unlimited width lets the field fill the action bar. It is expanded at once, so it is
        // ready for typing.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.onActionViewExpanded();
        searchView.setQueryHint(getString(R.string.search_tips));
        searchView.setOnQueryTextListener(this);
        searchView.setSubmitButtonEnabled(true);
        try {
            // Reflection reaches the SearchView's private "mGoButton" field to change the submit
            // button icon. Any failure, such as the field not existing, is caught and printed, and
            // the default icon stays.
            Field searchField = searchView.getClass().getDeclaredField("mGoButton");
            searchField.setAccessible(true);
            ImageView closeBtn = (ImageView) searchField.get(searchView);
            closeBtn.setImageResource(R.drawable.ic_search);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onCreateOptionsMenu(menu);
    }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  public boolean onQueryTextChange(String newText) {
    // Returning false leaves typing to the SearchView. No search runs until the query is
    // submitted.
    return false;
  }

  @Override
  public boolean onQueryTextSubmit(String query) {
    this.query = query;
    // Clears the list and the adapter before loading page 1, so sections from an earlier query
    // never mix with new ones. The list stays hidden until the first page arrives. isLoading is set
    // first, so the emptied list does not make the paging request a later page as well.
    recyclerView.setVisibility(View.INVISIBLE);
    tvList.clear();
    adapter.clearItems();
    isLoading = true;
    adapter.notifyDataSetChanged();

    loadPage(Constant.JSON_FOLDER, query, 1);
    searchView.clearFocus();
    // Returning false lets the SearchView run its default submit handling as well.
    return false;
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    Log.d("onResume", "onResumed Called!");
    // searchView is null until the options menu is created. Clearing focus stops the field from
    // holding focus when the screen returns.
    if (searchView != null) {
      searchView.clearFocus();
    }
  }

  /**
   * Applies the same spacing to all four sides of every item. Neighbouring items are therefore
   * separated by twice the spacing, and the list edges get it once, so 8 px gives 16 px between
   * items.
   */
  private class SpacingItemDecoration extends RecyclerView.ItemDecoration {

            private int spacing;

            SpacingItemDecoration(int spacing) {
                this.spacing = spacing;
            }

            SpacingItemDecoration(Context context, int spacingDimenRes) {
                // The dimension resource is resolved to whole pixels once, at construction.
                this(context.getResources().getDimensionPixelSize(spacingDimenRes));
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                outRect.set(spacing, spacing, spacing, spacing);
            }
        }
}
