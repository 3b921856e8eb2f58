/*
 * Covers favourites from both ends: rows written straight into FavoriteDbHelper appear as the
 * favourites grid, and the heart on the detail screen adds and removes the open channel there. The
 * store's own queries are checked with a title that contains a quote and is stored twice. The grid
 * tests get to the favourites page by tapping its tab on the main screen, which shows
 * HomeFragment.
 */
package com.privotix.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.privotix.pro.activity.MainActivity;
import com.privotix.pro.connection.TvData;
import com.privotix.pro.database.Favorite;
import com.privotix.pro.database.FavoriteDbHelper;
import com.privotix.pro.fragment.HomeFragment;
import com.privotix.pro.fragment.TvListFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class FavouritesTest extends GridTestBase {

    /**
     * Rows inserted here are the ones the app's favourites page lists, as the first test relies
     * on.
     */
    private final FavoriteDbHelper store = new FavoriteDbHelper(RuntimeEnvironment.getApplication());

    private static Favorite favorite(String id, String title) {
        // Fields in the order id, title, image, info, link; the link "play.php?id=<id>" comes back
        // later as the channel's first category.
        return new Favorite(id, title, "img/" + id + ".png", "info " + id, "play.php?id=" + id);
    }

    private RecyclerView favourites(MainActivity main) {
        // Taps the favourites tab again on every call, so the page shown reflects the current
        // rows.
        main.findViewById(R.id.tv_fav_fragment).performClick();
        return list(page(main, HomeFragment.class));
    }

    /** Taps the heart on the detail screen open on top, then goes back to the main screen. */
    private void tapHeartAndGoBack(MainActivity main) {
        host.top().findViewById(R.id.fabLove).performClick();
        host.top().onBackPressed();
        // The detail screen must close back to this same main screen instance.
        assertTrue(host.runUntil(() -> host.top() == main, 5000));
    }

    @Test
    public void storedFavouritesShowAsAGridAndATapOpensThatChannel() {
        store.insertFavorite(favorite("14", "Jazz Lounge"));
        store.insertFavorite(favorite("9", "J"));
        MainActivity main = startMain();
        RecyclerView grid = favourites(main);
        // Rows appear in the order they were inserted.
        assertEquals("Jazz Lounge", title(grid, 0));
        assertEquals(2, items(grid));
        // A one-letter title must open its own channel like any other.
        assertEquals("J", tap(grid, 1).getTitle());
        host.top().finish();
        assertTrue(host.runUntil(() -> host.top() == main, 5000));
        TvData data = tap(grid, 0);
        assertEquals("Jazz Lounge", data.getTitle());
        // The stored link becomes the first category, the slot TvData uses for the stream link.
        assertEquals("play.php?id=14", data.getCategories().get(0));
    }

    @Test
    public void heartOnTheDetailScreenAddsAndRemovesTheFavouriteOnItsPage() {
        MainActivity main = startMain();
        main.findViewById(R.id.tv_data_fragment).performClick();
        TvListFragment channels = page(main, TvListFragment.class);
        assertTrue(host.runUntil(() -> channels.adapter.getItemCount() > 0, 5000));
        tap(list(channels), 0);
        tapHeartAndGoBack(main);
        // The toast names the channel that was added.
        assertEquals("Global News 24 Added to Favorite", ShadowToast.getTextOfLatestToast());
        RecyclerView grid = favourites(main);
        assertEquals(1, items(grid));
        assertEquals("Global News 24", title(grid, 0));

        // The channel is opened from the favourites grid this time; the heart now removes it.
        tap(grid, 0);
        tapHeartAndGoBack(main);
        assertEquals("Global News 24 Removed!", ShadowToast.getTextOfLatestToast());
        // With its only row gone, the page holds no cells.
        assertEquals(0, items(favourites(main)));
    }

    @Test
    public void storeFindsExactTitlesAndDeletesEveryRowOfATitleWithAQuote() {
        store.insertFavorite(favorite("13", "Rock'n Roll TV"));
        store.insertFavorite(favorite("14", "Jazz Lounge"));
        // The same title stored twice is kept as two rows, and a search returns both.
        store.insertFavorite(favorite("13", "Rock'n Roll TV"));
        List<Favorite> rock = store.searchFavorites("Rock'n Roll TV");
        assertEquals(2, rock.size());
        Favorite row = rock.get(1);
        assertEquals("13", row.getTvId());
        assertEquals("img/13.png", row.getTvImage());
        assertEquals("info 13", row.getTvInfo());
        assertEquals("play.php?id=13", row.getTvLink());
        // A prefix finds nothing: titles only match as a whole.
        assertEquals(0, store.searchFavorites("Rock'n").size());

        // Deleting by title removes both rows with the quoted title and leaves the other one.
        store.deleteFavorite("Rock'n Roll TV");
        assertEquals(0, store.searchFavorites("Rock'n Roll TV").size());
        assertEquals(1, store.getAllFavorites().size());
        assertEquals("Jazz Lounge", store.getAllFavorites().get(0).getTvTitle());
    }
}
