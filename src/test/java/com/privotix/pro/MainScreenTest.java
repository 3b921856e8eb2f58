/*
 * Drives the main screen through startMain and checks page switching, back handling, the first-run
 * popup, ad banners and grid columns. Each page check goes through assertPage, which waits on
 * host.runUntil for the pager index and the title text together, because a click or swipe may only
 * settle them on later looper turns. Some tests set static Constant fields such as firstRun and
 * ADS_TYPE before the launch that should see them.
 */
package com.privotix.pro;

import static com.privotix.pro.StartTest.dialog;
import static com.privotix.pro.StartTest.viewed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.privotix.pro.activity.MainActivity;
import com.privotix.pro.activity.SearchActivity;
import com.privotix.pro.fragment.HomeFragment;
import com.privotix.pro.fragment.TvListFragment;
import com.privotix.pro.utils.Constant;
import com.startapp.android.publish.ads.banner.Banner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends AppTestBase {

    /**
     * Waits up to 2000 ms for the pager index and the title to match at the same moment. The
     * message names the page and the title, so a failure shows which step stalled.
     */
    private void assertPage(MainActivity main, int page, String title) {
        ViewPager pager = main.findViewById(R.id.viewpager);
        TextView titleView = main.findViewById(R.id.tv_title);
        assertTrue("page " + page + " " + title, host.runUntil(() -> pager.getCurrentItem() == page
                && title.equals(titleView.getText().toString()), 2000));
    }

    @Test
    public void tabsDrawerAndSwipeSwitchPagesAndTitle() {
        MainActivity main = startMain();
        assertPage(main, 0, "Categories");
        // The three bottom tabs map to pages 0, 1 and 2, in the order Categories, All Channels,
        // Favorites.
        main.findViewById(R.id.tv_data_fragment).performClick();
        assertPage(main, 1, "All Channels");
        main.findViewById(R.id.tv_fav_fragment).performClick();
        assertPage(main, 2, "Favorites");
        main.findViewById(R.id.tv_home_fragment).performClick();
        assertPage(main, 0, "Categories");

        // The drawer items reach the same pages as the tabs; performIdentifierAction fires a menu
        // item as a tap would, with no flags.
        Menu drawer = ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu();
        drawer.performIdentifierAction(R.id.action_all, 0);
        assertPage(main, 1, "All Channels");
        drawer.performIdentifierAction(R.id.action_favorites, 0);
        assertPage(main, 2, "Favorites");
        drawer.performIdentifierAction(R.id.action_cat, 0);
        assertPage(main, 0, "Categories");
        // About switches no page and only shows this toast text.
        drawer.performIdentifierAction(R.id.action_about, 0);
        assertEquals("Under Depelovement", ShadowToast.getTextOfLatestToast());

        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(2);
        assertPage(main, 2, "Favorites");
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        assertPage(main, 1, "All Channels");

        // The search tab starts SearchActivity on top of the main screen.
        main.findViewById(R.id.tv_search).performClick();
        assertTrue(host.runUntil(() -> host.top() instanceof SearchActivity, 2000));
    }

    @Test
    public void backReturnsToFirstPageThenAsksBeforeExit() {
        MainActivity main = startMain();
        main.findViewById(R.id.tv_fav_fragment).performClick();
        // Back from any page other than 0 goes to page 0 and shows no dialog; only back on page 0
        // asks to exit.
        main.onBackPressed();
        assertPage(main, 0, "Categories");
        assertTrue(dialog() == null);
        main.onBackPressed();
        assertEquals("Are you sure want to exit this application?", shadowOf(dialog()).getMessage());
        // Yes on the exit dialog finishes the main activity.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(host.runUntil(main::isFinishing, 2000));
    }

    @Test
    public void popupShowsSettingsMessageOnceAndOkOpensLink() {
        // With firstRun set, the popup message from the settings appears after start.
        Constant.firstRun = true;
        startMain();
        assertTrue(host.runUntil(() -> dialog() != null, 5000));
        assertEquals("Welcome! This is the local test backend.", shadowOf(dialog()).getMessage());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // OK must start a view intent for the info link served by the test backend.
        String link = server.getBaseUrl() + "appfiles/ml/info.html";
        assertTrue(host.runUntil(() -> viewed(host.started, link), 2000));

        // A second launch in the same run must not show the popup again, so this 2500 ms wait is
        // expected to time out.
        host.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertFalse(host.runUntil(() -> dialog() != null, 2500));
    }

    @Test
    public void bannerFollowsAdsType() {
        // With the default settings, the ad container holds exactly one startapp Banner.
        MainActivity main = startMain();
        ViewGroup ad = main.findViewById(R.id.adView);
        assertEquals(1, ad.getChildCount());
        assertTrue(ad.getChildAt(0) instanceof Banner);

        // Changing ADS_TYPE before a fresh launch swaps the banner for an AdView.
        Constant.ADS_TYPE = "admob";
        ad = host.launch(new Intent(main, MainActivity.class)).findViewById(R.id.adView);
        assertEquals(1, ad.getChildCount());
        assertTrue(ad.getChildAt(0) instanceof AdView);
    }

    /** On a screen narrower than a 350 dp column, the channel grids have one column each. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void gridsOnANarrowScreenHaveOneColumn() {
        MainActivity main = startMain();
        main.findViewById(R.id.tv_fav_fragment).performClick();
        assertPage(main, 2, "Favorites");
        // InfoActivityTest.fragment looks up the fragment of the given class in main; each
        // fragment's grid must lay out a single span.
        assertEquals(1, columns(InfoActivityTest.fragment(main, TvListFragment.class).getView()));
        assertEquals(1, columns(InfoActivityTest.fragment(main, HomeFragment.class).getView()));
        main.findViewById(R.id.tv_search).performClick();
        assertTrue(host.runUntil(() -> host.top() instanceof SearchActivity, 2000));
        // The search results grid follows the same column rule.
        assertEquals(1, columns(host.top().findViewById(R.id.recycler_tv)));
    }

    /**
     * Reads the span count of the grid behind a RecyclerView; the cast throws if the list uses any
     * other layout manager.
     */
    private static int columns(Object list) {
        return ((GridLayoutManager) ((RecyclerView) list).getLayoutManager()).getSpanCount();
    }
}
