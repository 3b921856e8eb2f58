/*
 * Checks searching from the main screen. openSearch taps the search tab and keeps the
 * SearchActivity and its result list; submit calls onQueryTextSubmit and waits for the adapter to
 * reach an expected size; titles reads every row through title from GridTestBase. The tests cover
 * matches and taps, a new query replacing old results with a next page loaded on scroll, and a
 * query with no match.
 */
package com.privotix.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.privotix.pro.activity.SearchActivity;
import com.privotix.pro.connection.TvData;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchTest extends GridTestBase {

    private SearchActivity search;
    private RecyclerView list;

    private void openSearch() {
        startMain().findViewById(R.id.tv_search).performClick();
        assertTrue(host.runUntil(() -> host.top() instanceof SearchActivity, 5000));
        search = (SearchActivity) host.top();
        list = search.findViewById(R.id.recycler_tv);
    }

    /**
     * Waiting for the exact count also waits out results that are still arriving.
     */
    private void submit(String query, int results) {
        search.onQueryTextSubmit(query);
        assertTrue(host.runUntil(() -> search.adapter.getItemCount() == results, 5000));
    }

    private List<String> titles() {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < search.adapter.getItemCount(); i++) {
            out.add(title(list, i));
        }
        return out;
    }

    @Test
    public void submittedQueryListsTheMatchesAndATapOpensThatChannel() {
        openSearch();
        submit("news", 5);
        assertEquals(Arrays.asList("Global News 24", "World News Live", "City News Channel",
                "Morning News Today", "Sports News Flash"), titles());
        // Position 2 is City News Channel, so the tap must carry id 3.
        TvData data = tap(list, 2);
        assertEquals("3", data.getId());
        assertEquals("City News Channel", data.getTitle());
    }

    @Test
    public void newQueryReplacesOldResultsAndItsPagesFollowInOrder() {
        openSearch();
        submit("news", 5);
        assertEquals("Global News 24", title(list, 0));
        // "c" gives a first page of 10 that replaces the five news results rather than adding to
        // them.
        submit("c", 10);
        assertEquals("City News Channel", title(list, 0));
        // Scrolling to the last row loads the next page, which adds 3 rows for 13 in all,
        // following the first 10 in order.
        list.scrollToPosition(9);
        assertTrue(host.runUntil(() -> search.adapter.getItemCount() == 13, 5000));
        assertEquals(Arrays.asList("City News Channel", "Football Central", "Racing Zone",
                "Rock'n Roll TV", "Classic Hits", "Country Roads", "Cinema Classics",
                "Action Movies HD", "Comedy Club", "Sci-Fi Channel", "Cartoon Planet",
                "Science Lab", "Fun Factory"), titles());
        assertEquals("29", tap(list, 11).getId());
    }

    @Test
    public void queryWithoutMatchesLeavesTheListEmptyAndHidden() {
        openSearch();
        search.onQueryTextSubmit("xylophone");
        // The loading dialog must close even when nothing matches.
        assertTrue(host.runUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000));
        // With no results the list is made invisible rather than gone, and the screen stays open.
        assertEquals(View.INVISIBLE, list.getVisibility());
        assertEquals(0, search.adapter.getItemCount());
        assertFalse(search.isFinishing());
    }
}
