/*
 * Exercises the channels page, whose grid wraps SectionedTvAdapter in NativeAdGridAdapter and is
 * filled a page at a time. The tests check ad cell placement, loading the next page when the list
 * end is reached, retrying a failed page, stopping after the last page, and a tap opening the
 * detail screen in two ad modes. One test builds the adapter pair without any screen and checks
 * positions, counts and page replacement directly.
 */
package com.privotix.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.privotix.pro.activity.MainActivity;
import com.privotix.pro.adapter.NativeAdGridAdapter;
import com.privotix.pro.adapter.SectionedTvAdapter;
import com.privotix.pro.connection.TvData;
import com.privotix.pro.fragment.TvListFragment;
import com.privotix.pro.utils.Constant;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

public class ChannelsTest extends GridTestBase {

    @Test
    public void channelsShowAdCellsLoadMoreOnScrollAndATapOpensThatChannel() {
        MainActivity main = startMain();
        main.findViewById(R.id.tv_data_fragment).performClick();
        TvListFragment page = page(main, TvListFragment.class);
        RecyclerView list = list(page);
        assertTrue(host.runUntil(() -> page.adapter.getItemCount() == 10, 5000));
        // Position 1 is an ad cell, so its name is empty and the second channel sits at position
        // 2.
        assertEquals("Global News 24", title(list, 0));
        assertEquals("", title(list, 1));
        assertEquals("World News Live", title(list, 2));

        // Reaching the last item requests the next page.
        list.scrollToPosition(items(list) - 1);
        assertTrue(host.runUntil(() -> page.adapter.getItemCount() == 20, 5000));
        // Ad cells at 1 and 8 lie before position 16, so it holds channel index 14, the fifteenth
        // channel, whose id is "15".
        TvData data = tap(list, 16);
        assertEquals("15", data.getId());
        assertEquals("Classic Hits", data.getTitle());
    }

    /** A page that failed while the backend was down is requested again on the next scroll. */
    @Test
    public void aFailedPageLoadsOnTheNextScrollToTheEnd() throws Exception {
        MainActivity main = startMain();
        main.findViewById(R.id.tv_data_fragment).performClick();
        TvListFragment page = page(main, TvListFragment.class);
        RecyclerView list = list(page);
        assertTrue(host.runUntil(() -> page.adapter.getItemCount() == 10, 5000));
        String backend = Constant.BASE_URL;
        try (ServerSocket s = new ServerSocket(0)) {
            Constant.BASE_URL = "http://127.0.0.1:" + s.getLocalPort() + "/";
        }
        list.scrollToPosition(items(list) - 1);
        // The failed page request shows up as a line under "ERR".
        assertTrue(host.runUntil(() -> ShadowLog.getLogsForTag("ERR").size() > 0, 5000));
        Constant.BASE_URL = backend;
        // Going back to the top and waiting 200 ms before returning to the end gives the list a
        // new arrival at its end, which is what requests the page again.
        list.scrollToPosition(0);
        host.run(200);
        list.scrollToPosition(items(list) - 1);
        assertTrue(host.runUntil(() -> page.adapter.getItemCount() == 20, 5000));
        // Position 12 lies past the first page's ten items, so its title proves the retried page
        // arrived.
        assertEquals("Golf Greens TV", title(list, 12));
    }

    /** Once the last page has arrived with the list end in view, no later page is requested. */
    @Test
    public void pagingStopsAtTheLastPage() {
        MainActivity main = startMain();
        main.findViewById(R.id.tv_data_fragment).performClick();
        TvListFragment page = page(main, TvListFragment.class);
        RecyclerView list = list(page);
        // Each pass waits for the next page and then scrolls to its end; the scroll after 30 items
        // asks beyond the last page.
        for (int count : new int[] {10, 20, 30}) {
            assertTrue(host.runUntil(() -> page.adapter.getItemCount() == count, 5000));
            list.scrollToPosition(items(list) - 1);
        }
        host.run(1000);
        // Exactly one "RESP NULL" line under "TV" means a single request went past the last page
        // and none followed it during the extra second.
        long pastTheEnd = ShadowLog.getLogsForTag("TV").stream()
                .filter(l -> l.msg.equals("RESP NULL")).count();
        assertEquals(1, pastTheEnd);
        assertEquals(30, page.adapter.getItemCount());
    }

    /** With AdMob (whose interstitial has no ad) and with ads off, a tap opens the detail at once. */
    @Test
    public void aTapOpensTheDetailWithAdMobAndWithAdsOff() {
        startMain();
        for (String ads : new String[] {"admob", "0"}) {
            Constant.ADS_TYPE = ads;
            MainActivity main = (MainActivity) host.launch(
                    new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
            main.findViewById(R.id.tv_data_fragment).performClick();
            TvListFragment page = page(main, TvListFragment.class);
            assertTrue(host.runUntil(() -> page.adapter.getItemCount() > 0, 5000));
            // The ad setting is the assert's message, so a failure names the mode; "1" is the
            // first channel's id.
            assertEquals(ads, "1", tap(list(page), 0).getId());
            // Closes the detail screen before the next round launches its own main screen.
            host.top().finish();
        }
    }

    /** The grid as TvListFragment builds it, filled a page at a time; a page put again replaces it. */
    @Test
    public void adCellsSitAtTheFirstPositionThenEveryIntervalAndChannelsKeepTheirOrder() {
        SectionedTvAdapter sections = new SectionedTvAdapter();
        // The same wiring and ad constants as TvListFragment uses.
        NativeAdGridAdapter grid = NativeAdGridAdapter.Builder
                .create(RuntimeEnvironment.getApplication(), sections)
                .setFirstAdPosition(Constant.STARTAPP_NATIVE_FIRST)
                .setAdItemInterval(Constant.STARTAPP_NATIVE_INTERVAL).build();
        // An empty list gets no ad cell.
        assertEquals(0, grid.getItemCount());
        // One channel on page 1 gives one item with no ad, because nothing follows position 0.
        sections.addSection(channels(3, 3), 1);
        assertEquals(1, grid.getItemCount());
        assertEquals("Channel 3", name(grid, 0));
        // Putting page 1 again replaces "Channel 3"; two channels then give three items, with the
        // ad cell between them at position 1.
        sections.addSection(channels(1, 2), 1);
        assertEquals(3, grid.getItemCount());

        // 10, 20 and 30 channels plus 2, 3 and 4 ad cells, at positions 1, 8, 17 and 26.
        int[] counts = {12, 23, 34};
        for (int page = 1; page <= 3; page++) {
            sections.addSection(channels(page * 10 - 9, page * 10), page);
            assertEquals(counts[page - 1], grid.getItemCount());
            int next = 1;
            for (int p = 0; p < grid.getItemCount(); p++) {
                boolean ad = p == 1 || p == 8 || p == 17 || p == 26;
                // In this grid, view type 900 marks an ad cell.
                assertEquals("ad at " + p, ad, grid.getItemViewType(p) == 900);
                if (!ad) {
                    // Channels skip the ad positions but keep their order, so, for example, p=2
                    // must be "Channel 2" and p=9 "Channel 8".
                    assertEquals("channel at " + p, "Channel " + next++, name(grid, p));
                }
            }
        }
        List<TvData> shortTitles = channels(1, 2);
        shortTitles.get(0).setTitle("A");
        shortTitles.get(1).setTitle("");
        // Page 4 follows the 30 channels of pages 1 to 3; read from the sectioned adapter alone,
        // with no ad cells, its channels are at positions 30 and 31.
        sections.addSection(shortTitles, 4);
        assertEquals("A", name(sections, 30));
        assertEquals("", name(sections, 31));
    }

    private static CharSequence name(RecyclerView.Adapter grid, int p) {
        // Each cell is created with view type 0 whatever position it will bind.
        RecyclerView.ViewHolder cell = grid.onCreateViewHolder(
                new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        grid.onBindViewHolder(cell, p);
        return ((TextView) cell.itemView.findViewById(R.id.tv_name)).getText().toString();
    }

    private static List<TvData> channels(int from, int to) {
        List<TvData> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            TvData d = new TvData();
            d.setTitle("Channel " + i);
            d.setImage("error");
            list.add(d);
        }
        return list;
    }
}
