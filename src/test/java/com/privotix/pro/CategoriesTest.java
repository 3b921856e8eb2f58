/*
 * Drives the main screen's category grid through the running app. It covers a tap opening a
 * category's channel list with Back returning, a backend answer that is not a list leaving an
 * empty grid, and a failed load retried once the page's view is rebuilt. It also binds names of
 * zero and one character straight through DataGridAdapter. Some tests point Constant.BASE_URL at a
 * TinyBackend or at a closed port, and the after-method stops TinyBackend after each test.
 */
package com.privotix.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.privotix.pro.activity.MainActivity;
import com.privotix.pro.adapter.DataGridAdapter;
import com.privotix.pro.connection.CategoryData;
import com.privotix.pro.fragment.CategoryFragment;
import com.privotix.pro.fragment.TvListFragment;
import com.privotix.pro.utils.Constant;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLog;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CategoriesTest extends AppTestBase {

    @After
    public void stopTinyBackend() {
        // Runs after every test, including those that never started TinyBackend, so no server
        // outlives its test.
        TinyBackend.stop();
    }

    /** The texts of the cells' views with this id, as shown. */
    private static List<String> shown(View list, int id) {
        // Only children the RecyclerView has laid out are read, so cells scrolled off screen are
        // missing, and cells without a view of that id are skipped.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < ((RecyclerView) list).getChildCount(); i++) {
            TextView t = ((RecyclerView) list).getChildAt(i).findViewById(id);
            if (t != null) {
                texts.add(t.getText().toString());
            }
        }
        return texts;
    }

    private String title() {
        // The toolbar title of whichever activity is on top at the time of the call.
        return ((TextView) host.top().findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void tapOpensCategoryChannelsAndBackReturns() {
        // The user taps, which puts the window in touch mode.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        MainActivity main = startMain();
        List<String> names = Arrays.asList("news", "sports", "music", "movies", "kids");
        RecyclerView grid = main.findViewById(R.id.recycler_tv);
        // Exactly these five names in this order; polled for up to 2000 ms because the list
        // arrives asynchronously.
        assertTrue(host.runUntil(() -> shown(grid, R.id.data_name).equals(names), 2000));

        // The first cell is "news"; its channel list replaces CategoryFragment in
        // fragment_container.
        grid.getChildAt(0).performClick();
        // Six adapter items, ad cells included, and at least one laid-out cell tagged "News".
        assertTrue(host.runUntil(() -> container(main) instanceof TvListFragment
                && ((TvListFragment) container(main)).adapter.getItemCount() == 6
                && shown(container(main).getView(), R.id.tv_tag).contains("News"), 5000));
        assertEquals("News", title());
        // Ad cells have no tag; every channel cell is a news channel.
        assertTrue(shown(container(main).getView(), R.id.tv_tag).stream()
                .allMatch(tag -> tag.isEmpty() || tag.equals("News")));

        // A full key press, down then up, so Back handling tied to either event sees it.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The container is read again on each poll because the fragment in it changes as the user
        // navigates.
        assertTrue(host.runUntil(() -> container(main) instanceof CategoryFragment
                && shown(container(main).getView().findViewById(R.id.recycler_tv), R.id.data_name)
                .equals(names), 5000));
        assertEquals("Categories", title());
        // Back must only return to the categories; a non-null dialog here means it went on to the
        // exit question.
        assertNull("Back left the app's exit question", StartTest.dialog());
    }

    private static Fragment container(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void emptyCategoryAnswerShowsEmptyGrid() throws Exception {
        startMain();
        // The second MainActivity's category request now gets the body "{}", which is not a JSON
        // list.
        Constant.BASE_URL = TinyBackend.start("{}");
        MainActivity main = (MainActivity) host.launch(new Intent(host.top(), MainActivity.class));
        RecyclerView grid = main.findViewById(R.id.recycler_tv);
        // Waits only for an adapter to be attached; the answer must still give zero items and the
        // usual title.
        assertTrue(host.runUntil(() -> grid.getAdapter() != null, 5000));
        assertEquals(0, items(grid));
        assertEquals("Categories", title());
    }

    /** Categories that failed to load are fetched again when the page's view is built again. */
    @Test
    public void failedCategoriesLoadWhenThePageIsShownAgain() throws Exception {
        startMain();
        String backend = Constant.BASE_URL;
        try (ServerSocket s = new ServerSocket(0)) {
            // The port was free while s held it and nothing listens on it once s closes, so every
            // request to this URL fails.
            Constant.BASE_URL = "http://127.0.0.1:" + s.getLocalPort() + "/";
        }
        MainActivity main = (MainActivity) host.launch(new Intent(host.top(), MainActivity.class));
        // At least two failures logged under "ERR" before the working backend is restored.
        assertTrue(host.runUntil(() -> ShadowLog.getLogsForTag("ERR").size() >= 2, 5000));
        Constant.BASE_URL = backend;
        ViewPager pager = main.findViewById(R.id.viewpager);
        // With the ViewPager's default of one page kept on each side, moving to page 2 drops page
        // 0's view and moving back builds it again, which is when categories are fetched.
        pager.setCurrentItem(2, false);
        pager.setCurrentItem(0, false);
        CategoryFragment page = InfoActivityTest.fragment(main, CategoryFragment.class);
        // The same five categories, now loaded by the rebuilt view.
        assertTrue(host.runUntil(() -> page.adapter != null && page.adapter.getItemCount() == 5, 5000));
    }

    @Test
    public void namesShorterThanTwoCharactersBind() {
        CategoryData[] names = new Gson().fromJson(
                "[{\"name\":\"A\",\"imageUrl\":\"\"},{\"name\":\"\",\"imageUrl\":\"\"}]",
                CategoryData[].class);
        DataGridAdapter adapter = new DataGridAdapter(Arrays.asList(names));
        for (int i = 0; i < names.length; i++) {
            // Holders are created and bound by hand, with a bare FrameLayout as parent and no
            // RecyclerView.
            RecyclerView.ViewHolder cell = adapter.onCreateViewHolder(
                    new FrameLayout(RuntimeEnvironment.getApplication()), 0);
            adapter.onBindViewHolder(cell, i);
            assertEquals(names[i].getName(),
                    ((TextView) cell.itemView.findViewById(R.id.data_name)).getText().toString());
        }
    }
}
