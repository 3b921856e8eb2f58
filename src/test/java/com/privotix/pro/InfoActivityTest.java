/*
 * Covers the detail screen for a channel and what its Play button does. It checks the channel's
 * fields and artwork, the heart toggling the stored favourite, the warning on a mobile network,
 * and where each kind of link goes: a stream to PlayerActivity, a YouTube link to the system, a
 * null link to an error dialog. It also checks banner ads by setting and UiUtils.resolveRedirects
 * against a local server. Detail screens are launched directly with a TvData extra fetched from
 * the backend's search, and started intents are read from host.started.
 */
package com.privotix.pro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.*;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.*;

import com.google.android.gms.ads.AdView;
import com.initials.drawable.InitialsDrawable;
import com.privotix.pro.activity.*;
import com.privotix.pro.connection.*;
import com.privotix.pro.fragment.*;
import com.privotix.pro.utils.*;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

/** The detail screen and Play, and the rules they rest on: link kinds, ads, redirects. */
public class InfoActivityTest extends AppTestBase {

    @Test
    public void detailShowsChannelTogglesFavouriteAndGoesBack() {
        MainActivity main = startMain();
        InfoActivity info = openFirstChannel(main);
        // The title appears on its own and again at the head of the info text.
        assertEquals("Global News 24", text(info, R.id.tv_name));
        // The info text is the title, a blank line, then the description; trim drops surrounding
        // whitespace.
        assertEquals("Global News 24\n\nHeadlines from around the globe, around the clock.",
                text(info, R.id.tv_info).trim());
        ImageView art = info.findViewById(R.id.tv_artwork);
        // The artwork loads asynchronously; a BitmapDrawable means the real image arrived.
        assertTrue(host.runUntil(() -> art.getDrawable() instanceof BitmapDrawable, 5000));

        // The page's root view is cast straight to RecyclerView.
        RecyclerView favourites = (RecyclerView) fragment(main, HomeFragment.class).getView();
        info.findViewById(R.id.fabLove).performClick();
        assertEquals("Global News 24 Added to Favorite", ShadowToast.getTextOfLatestToast());
        // A filled heart while the channel is stored, and ic_loves_first once it is removed again.
        assertEquals(R.drawable.ic_loves, heart(info));
        // The favourites page updates while the detail screen is on top, without being reopened.
        assertEquals(1, items(favourites));
        info.findViewById(R.id.fabLove).performClick();
        assertEquals("Global News 24 Removed!", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_loves_first, heart(info));
        assertEquals(0, items(favourites));

        ViewGroup bar = info.findViewById(R.id.toolbar_tv_detail);
        // Clicks every ImageButton in the toolbar, the navigation button among them, which must
        // lead back to the main screen.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) bar.getChildAt(i).performClick();
        }
        assertTrue(host.runUntil(() -> host.top() == main, 3000));
    }

    @Test
    public void playWarnsOnMobileThenResolvesLinkAndOpensPlayer() {
        InfoActivity info = openFirstChannel(startMain());
        // On a mobile connection Play first asks before streaming.
        network(ConnectivityManager.TYPE_MOBILE);
        info.findViewById(R.id.fabPlay).performClick();
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(info.getString(R.string.cell_network), shadowOf(warning).getMessage());
        // Declining leaves the detail screen on top; the 1000 ms run gives any late start the
        // chance to happen.
        warning.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        host.run(1000);
        assertSame(info, host.top());

        info.findViewById(R.id.fabPlay).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Accepting shows a "Loading..." dialog while the link is resolved.
        assertTrue(host.runUntil(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog, 2000));
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Loading...", shadowOf(loading).getMessage());
        assertTrue(host.runUntil(() -> host.top() instanceof PlayerActivity, 10000));
        // The loading dialog is closed once the player is opened.
        assertFalse(loading.isShowing());
        Intent play = host.top().getIntent();
        assertEquals("com.google.android.exoplayer.demo.action.VIEW", play.getAction());
        // The data is the media URL reached from the channel's link, not the link itself.
        assertEquals(media("media/live.m3u8"), play.getDataString());
        assertEquals("m3u8", play.getStringExtra("extension"));
        assertEquals("Global News 24", play.getStringExtra("movie_title"));
    }

    @Test
    public void playSendsMp4ToPlayerYoutubeToSystemAndNullLinkToVideoError() throws Exception {
        startMain();
        Intent clip = play(open(channel("Cinema")));
        assertEquals(media("media/clip.mp4"), clip.getDataString());
        assertEquals("mp4", clip.getStringExtra("extension"));

        // The "Pop" channel's link is a YouTube video.
        Intent youtube = play(open(channel("Pop")));
        assertEquals(Intent.ACTION_VIEW, youtube.getAction());
        assertEquals("vnd.youtube:pOpPaRaDe16", youtube.getDataString());
        // An ACTION_VIEW intent with no component, so the system picks the app that handles
        // vnd.youtube.
        assertNull(youtube.getComponent());

        TvData broken = channel("Cinema");
        // A single null entry makes the stream link null.
        broken.setCategories(Collections.singletonList(null));
        InfoActivity info = open(broken);
        info.findViewById(R.id.fabPlay).performClick();
        assertTrue(host.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "Movies Error!"
                .equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()), 5000));
        assertEquals("Oops! Video Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // The error dialog keeps the user on the detail screen.
        assertSame(info, host.top());
    }

    @Test
    public void errorImageKeepsInitialsAndStoredFavouriteShowsFullHeart() throws Exception {
        startMain();
        InfoActivity info = open(channel("Racing"));
        info.findViewById(R.id.fabLove).performClick();
        // Gives the failing artwork load time to finish before the drawable is checked.
        host.run(500);
        // The "Racing" image fails, so the initials placeholder stays.
        assertTrue(((ImageView) info.findViewById(R.id.tv_artwork)).getDrawable() instanceof InitialsDrawable);
        // A new detail screen for the same channel starts with a full heart because the channel is
        // already stored.
        assertEquals(R.drawable.ic_loves, heart(open(channel("Racing"))));
    }

    @Test
    public void adsOffShowNoBannerAndAdMobShowsBannerAndBothPlayAtOnce() throws Exception {
        startMain();
        // With ads off the banner container stays empty and Play goes straight to PlayerActivity.
        Constant.ADS_TYPE = "0";
        InfoActivity off = open(channel("Cinema"));
        assertEquals(0, ((ViewGroup) off.findViewById(R.id.adView)).getChildCount());
        assertEquals(PlayerActivity.class.getName(), play(off).getComponent().getClassName());

        Constant.ADS_TYPE = "admob";
        InfoActivity admob = open(channel("Cinema"));
        // With AdMob the banner container holds an AdView, and Play still opens the player at
        // once.
        assertTrue(((ViewGroup) admob.findViewById(R.id.adView)).getChildAt(0) instanceof AdView);
        assertEquals(PlayerActivity.class.getName(), play(admob).getComponent().getClassName());
    }

    @Test
    public void redirectsAreFollowedToTheLastUrlReachedAndALoopEnds() throws Exception {
        AtomicInteger loops = new AtomicInteger();
        HttpServer local = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // "/hop" redirects once to the backend's play.php, "/loop" redirects to itself and counts
        // each hit, and any other path answers 302 with no Location.
        local.createContext("/", ex -> {
            if (ex.getRequestURI().getPath().equals("/hop")) {
                ex.getResponseHeaders().set("Location", media("play.php?id=19"));
            } else if (ex.getRequestURI().getPath().equals("/loop")) {
                loops.incrementAndGet();
                ex.getResponseHeaders().set("Location",
                        "http://127.0.0.1:" + ex.getLocalAddress().getPort() + "/loop");
            }
            ex.sendResponseHeaders(302, -1);
            ex.close();
        });
        local.start();
        String base = "http://127.0.0.1:" + local.getAddress().getPort();
        try {
            // The chain is followed across both servers, through play.php?id=19, to clip.mp4.
            assertEquals(media("media/clip.mp4"), UiUtils.resolveRedirects(base + "/hop"));
            // A 302 without a Location header returns the URL that was asked for.
            assertEquals(base + "/none", UiUtils.resolveRedirects(base + "/none"));
            // The last URL reached is returned even when nothing is served there.
            assertEquals(media("media/missing.m3u8"), UiUtils.resolveRedirects(media("play.php?id=21")));
            // Nothing listens on port 1, so the failed connection returns the input unchanged.
            assertEquals("http://127.0.0.1:1/tv", UiUtils.resolveRedirects("http://127.0.0.1:1/tv"));
            // Run on its own thread with a 20 s limit, so a resolver that never stopped would fail
            // the test instead of hanging it.
            Future<String> loop = Executors.newSingleThreadExecutor()
                    .submit(() -> UiUtils.resolveRedirects(base + "/loop"));
            assertEquals(base + "/loop", loop.get(20, TimeUnit.SECONDS));
            // The resolver gave up after 20 requests and returned the last URL it reached.
            assertEquals(20, loops.get());
        } finally {
            local.stop(0);
        }
    }

    static String media(String path) {
        // Media files sit under appfiles/ml on the backend replacement.
        return server.getBaseUrl() + "appfiles/ml/" + path;
    }

    /** Main screen, channels page, tap the first channel cell. */
    InfoActivity openFirstChannel(MainActivity main) {
        main.findViewById(R.id.tv_data_fragment).performClick();
        RecyclerView list = (RecyclerView) fragment(main, TvListFragment.class).getView();
        // More than one child means channel cells have been laid out before child 0 is tapped.
        assertTrue(host.runUntil(() -> list.getChildCount() > 1, 10000));
        list.getChildAt(0).performClick();
        assertTrue(host.runUntil(() -> host.top() instanceof InfoActivity, 5000));
        return (InfoActivity) host.top();
    }

    static TvData channel(String title) throws Exception {
        // Asks the backend's search for the title and takes the first result; JSON_FOLDER already
        // carries a query string, so the parameters are appended with "&".
        return ApiClient.getApi().fetchTvList(Constant.JSON_FOLDER + "&type=search&query="
                + title + "&page=1").execute().body().get(0);
    }

    InfoActivity open(TvData tv) {
        // Wi-Fi first, so Play opens without the mobile warning.
        network(ConnectivityManager.TYPE_WIFI);
        return (InfoActivity) host.launch(new Intent(RuntimeEnvironment.getApplication(),
                InfoActivity.class).putExtra("tv_data", tv));
    }

    /** Taps Play and returns the first intent the app starts. */
    Intent play(InfoActivity info) {
        // host.started records every intent the app starts; the one at index before is the first
        // started by this tap.
        int before = host.started.size();
        info.findViewById(R.id.fabPlay).performClick();
        assertTrue(host.runUntil(() -> host.started.size() > before, 10000));
        return host.started.get(before);
    }

    static void network(int type) {
        // Makes the shadow ConnectivityManager report a connected network of the given type.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(
                Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    static <T> T fragment(MainActivity main, Class<T> type) {
        for (Object f : main.getSupportFragmentManager().getFragments()) {
            // Returns the first fragment of the type even if it has no view yet, unlike
            // GridTestBase.page.
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type);
    }

    static String text(InfoActivity info, int id) {
        return ((TextView) info.findViewById(id)).getText().toString();
    }

    static int heart(InfoActivity info) {
        // The resource id the heart's current drawable was created from.
        return shadowOf(((ImageView) info.findViewById(R.id.fabLove)).getDrawable()).getCreatedFromResId();
    }
}
