/*
 * Exercises PlayerActivity and GestureHandler against the shared test server or a private HTTP
 * server. It checks stream requests, gesture mapping, brightness and volume, seeking, retry,
 * resume after stop, intent handling and the lock. Intents come from view, which sets the data
 * URL, the VIEW action, an extension taken from the URL suffix and the movie title. Touches go
 * through dispatchTouchEvent as a down, one move 50 ms later and an up. The buffering spinner, the
 * window brightness and the private player field serve as the state the tests observe.
 */
package com.privotix.pro;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.view.*;
import android.widget.TextView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.privotix.pro.activity.*;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.*;
import java.util.concurrent.*;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

/** The player and the rules it rests on: gestures, retry, playlist, resume, lock. */
public class PlayerTest extends AppTestBase {

    @Test
    public void playerOpensStreamWithTitleAndCookieAndBuffersUntilReady() throws Exception {
        // Each request is logged as its URI plus its Cookie header, so the path and the cookie can
        // be checked in one string.
        List<String> requests = new CopyOnWriteArrayList<>();
        CountDownLatch answer = new CountDownLatch(1);
        // Port 0 picks a free port. The handler blocks on the latch, so the stream stays
        // unanswered and the player keeps buffering.
        HttpServer held = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        held.createContext("/", ex -> {
            requests.add(ex.getRequestURI() + " " + ex.getRequestHeaders().getFirst("Cookie"));
            try {
                answer.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            // A 200 with length -1 sends the headers and no body.
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        held.start();
        try {
            String url = "http://127.0.0.1:" + held.getAddress().getPort() + "/tv/live.m3u8";
            // The cookie extra carries a Path attribute; only the name=value pair is expected to
            // reach the request header.
            PlayerActivity p = play(view(url).putExtra("roti", "roti=1; Path=/"));
            assertEquals("Global News 24", ((TextView) p.findViewById(R.id.video_title)).getText());
            assertTrue(host.runUntil(() -> !requests.isEmpty(), 5000));
            assertEquals("/tv/live.m3u8 roti=1", requests.get(0));
            // While the server holds back its answer, the spinner must be showing.
            assertEquals(VISIBLE, spinner(p));
            answer.countDown();
            // Once the answer is released, the spinner hides and the retry button stays hidden.
            assertTrue(host.runUntil(() -> spinner(p) != VISIBLE, 5000));
            assertEquals(GONE, p.findViewById(R.id.retry_button).getVisibility());
        } finally {
            // A second countDown does nothing if the latch is already open, but it frees a waiting
            // handler when an assertion failed first.
            answer.countDown();
            held.stop(0);
        }
    }

    @Test
    public void gesturesMapToSeekAndEdgeSwipesOutsideTheDeadZone() {
        List<String> calls = new ArrayList<>();
        // GestureHandler is driven directly through onScroll, so the calls list records exactly
        // how each scroll was classified.
        GestureHandler gestures = new GestureHandler(RuntimeEnvironment.getApplication(), new SwipeListener() {
            public void onHorizontalSwipe(boolean forward) { calls.add("seek " + forward); }
            public void onSingleTap() { calls.add("tap"); }
            // Side swipes record the side and the distance scaled back to pixels by the 891 px
            // height.
            public void onSideSwipe(float d, int side) { calls.add(side + " " + Math.round(d * 891)); }
        });
        // Expected outcomes, in order. A 51 px move right or left with 40 px vertical seeks, but
        // exactly 50 px does nothing. A vertical scroll at x 200 does nothing. At the left edge, x
        // 82 counts and x 83 does not. A 60 px diagonal with equal parts counts as vertical. 50 px
        // up at the edge does nothing. On the right, x 329 counts and x 328 does not, and 200 px
        // down gives -200.
        float[][] scrolls = { // x1, y1, x2, y2 on a 411 x 891 px screen
            {200, 400, 251, 440}, {200, 400, 149, 400}, {200, 400, 250, 400}, {200, 400, 200, 300},
            {82, 400, 82, 300}, {83, 400, 83, 300}, {10, 400, 70, 340}, {10, 400, 10, 350},
            {329, 400, 329, 600}, {328, 400, 328, 600}};
        for (float[] s : scrolls) {
            // The distances are start minus end, so a move up gives a positive distanceY.
            gestures.onScroll(event(s[0], s[1]), event(s[2], s[3]), s[0] - s[2], s[1] - s[3]);
        }
        assertEquals(Arrays.asList("seek true", "seek false", "1 100", "1 60", "2 -200"), calls);
    }

    @Test
    public void edgeSwipesSetBrightnessAndVolumeWithinBoundsUnderOverlay() {
        PlayerActivity p = play(view(media("media/live.m3u8")));
        View overlay = p.findViewById(R.id.layout_center);
        // A drag with no up leaves the gesture open, so the overlay can be seen while it lasts.
        drag(p, 10, 800, 10, 0);
        assertEquals(VISIBLE, overlay.getVisibility());
        // 800 px of 891 adds about 0.898 to a base of 0.01, giving about 0.908.
        assertEquals(0.01f + 800f / 891, brightness(p), 0.001f);
        // Lifting the finger hides the overlay.
        up(p);
        assertEquals(GONE, overlay.getVisibility());
        // A further 300 px up would pass 1, so brightness is capped at 1; a full swipe down then
        // stops at the 0.01 floor, not at 0.
        swipe(p, 10, 800, 10, 500);
        assertEquals(1f, brightness(p), 0f);
        swipe(p, 10, 0, 10, 890);
        assertEquals(0.01f, brightness(p), 0f);

        AudioManager audio = (AudioManager) p.getSystemService(Activity.AUDIO_SERVICE);
        int start = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        // A drag at x 400 is on the right edge; 300 px up raises the volume by 300 * 15 / 891 = 5
        // steps in integer division.
        drag(p, 400, 600, 400, 300);
        assertEquals(VISIBLE, overlay.getVisibility());
        assertEquals(start + 300 * 15 / 891, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        up(p);
        // A full swipe down brings the music volume to 0 and no lower.
        swipe(p, 400, 0, 400, 890);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void swipesSeekByOneAndHalfSecondsAndTapShowsControls() throws Exception {
        PlayerActivity p = play(view(media("media/live.m3u8")));
        // Seeking is only checked once the spinner is gone.
        assertTrue(host.runUntil(() -> spinner(p) != VISIBLE, 10000));
        swipe(p, 150, 400, 250, 400);
        swipe(p, 150, 400, 250, 400);
        swipe(p, 250, 400, 150, 400);
        // Two swipes right and one left: 1500 + 1500 - 1500 = 1500 ms.
        assertEquals(1500, player(p).getCurrentPosition());

        // After an edge swipe the top layout is hidden; the zero-length swipe that follows acts as
        // a tap and brings back both the top layout and the controls.
        swipe(p, 10, 800, 10, 700);
        assertEquals(GONE, p.findViewById(R.id.top_player_layout).getVisibility());
        swipe(p, 200, 400, 200, 400);
        assertEquals(VISIBLE, p.findViewById(R.id.top_player_layout).getVisibility());
        assertEquals(VISIBLE, p.findViewById(R.id.controls_root).getVisibility());
    }

    @Test
    public void failedStreamShowsRetryAndRetryPreparesAgain() {
        PlayerActivity p = play(view(media("play.php?id=21")));
        View retry = p.findViewById(R.id.retry_button);
        // This URL is expected to fail, which shows the retry button with the spinner off.
        assertTrue(host.runUntil(() -> retry.getVisibility() == VISIBLE, 10000));
        assertNotEquals(VISIBLE, spinner(p));
        retry.performClick();
        assertEquals(GONE, retry.getVisibility());
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        while (spinner(p) != VISIBLE && !main.isIdle()) main.runOneTask();
        assertEquals(VISIBLE, spinner(p));
        // The second attempt fails the same way and shows retry again.
        assertTrue(host.runUntil(() -> retry.getVisibility() == VISIBLE, 10000));
    }

    @Test
    public void stoppedPlayerResumesAtSavedPosition() throws Exception {
        PlayerActivity p = play(view(media("media/clip.mp4")));
        assertTrue(host.runUntil(() -> spinner(p) != VISIBLE, 10000));
        // One forward swipe leaves the position at 1500 ms before the screen is stopped.
        swipe(p, 150, 400, 250, 400);
        SimpleExoPlayer first = player(p);
        // Starting and then finishing a plain Activity on top stops the player screen and then
        // resumes it.
        host.launch(new Intent(p, Activity.class)).finish();
        assertTrue(host.runUntil(() -> host.top() == p, 3000));
        // Resuming builds a new player, which must seek to the saved 1500 ms.
        assertNotSame(first, player(p));
        assertTrue(host.runUntil(() -> spinner(p) != VISIBLE, 10000));
        assertEquals(1500, player(p).getCurrentPosition());
    }

    @Test
    public void otherActionAndFailedDrmPlayNothingAndPlaylistPlays() {
        // Plain ACTION_VIEW is not one of the player's actions, so it shows the unexpected-action
        // toast naming that action.
        PlayerActivity other = play(view(media("media/live.m3u8")).setAction(Intent.ACTION_VIEW));
        assertEquals(other.getString(R.string.unexpected_intent_action, Intent.ACTION_VIEW),
                ShadowToast.getTextOfLatestToast());

        // A random UUID names no known DRM scheme, so setup shows the unsupported-scheme toast.
        PlayerActivity drm = play(view(media("media/live.m3u8"))
                .putExtra("drm_scheme_uuid", UUID.randomUUID().toString()));
        assertEquals(drm.getString(R.string.error_drm_unsupported_scheme),
                ShadowToast.getTextOfLatestToast());
        // A gesture on a screen with no playback must not end the activity.
        swipe(drm, 150, 400, 250, 400);
        assertFalse(drm.isFinishing());

        // The list action plays uri_list with matching extension_list entries, and the first item
        // must load without showing retry.
        PlayerActivity list = play(new Intent(other, PlayerActivity.class)
                .setAction("com.google.android.exoplayer.demo.action.VIEW_LIST")
                .setData(Uri.parse(media("media/live.m3u8")))
                .putExtra("uri_list", new String[] {media("media/live.m3u8"), media("media/clip.mp4")})
                .putExtra("extension_list", new String[] {"m3u8", "mp4"}));
        assertTrue(host.runUntil(() -> spinner(list) != VISIBLE, 10000));
        assertEquals(GONE, list.findViewById(R.id.retry_button).getVisibility());
    }

    @Test
    public void lockButtonAndBackLockAndUnlockTheController() {
        PlayerActivity p = play(view(media("media/live.m3u8")));
        View lock = p.findViewById(R.id.lock_button);
        // Child 1 of the player view is the controller whose visibility is checked.
        View controller = ((ViewGroup) p.findViewById(R.id.player_view)).getChildAt(1);
        // Locking shows the locked toast, and after that a tap no longer shows the controller.
        lock.performClick();
        assertEquals(p.getString(R.string.locked_string), ShadowToast.getTextOfLatestToast());
        swipe(p, 200, 400, 200, 400);
        assertEquals(GONE, controller.getVisibility());
        // With the lock on, the first back only shows the unlock hint; the second back unlocks and
        // restores the controller without leaving.
        p.onBackPressed();
        assertEquals(p.getString(R.string.unlock_string), ShadowToast.getTextOfLatestToast());
        p.onBackPressed();
        assertEquals(VISIBLE, controller.getVisibility());
        assertFalse(p.isFinishing());

        // Unlocking with the button shows the unlock toast.
        lock.performClick();
        p.onBackPressed();
        lock.performClick();
        assertEquals(p.getString(R.string.unlock), ShadowToast.getTextOfLatestToast());
        p.onBackPressed();
        assertTrue("Back after unlocking with the button leaves", p.isFinishing());
    }

    /**
     * Builds a single-stream intent. Any URL not ending in mp4 gets the m3u8 extension, so
     * play.php?id=21 is sent as m3u8.
     */
    static Intent view(String url) {
        return new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class).setData(Uri.parse(url))
                .setAction("com.google.android.exoplayer.demo.action.VIEW")
                .putExtra("extension", url.endsWith("mp4") ? "mp4" : "m3u8")
                .putExtra("movie_title", "Global News 24");
    }

    PlayerActivity play(Intent intent) {
        return (PlayerActivity) host.launch(intent);
    }

    /**
     * Paths resolve under appfiles/ml/ on the shared test server.
     */
    static String media(String path) {
        return server.getBaseUrl() + "appfiles/ml/" + path;
    }

    static int spinner(PlayerActivity p) {
        return p.findViewById(R.id.progressBar).getVisibility();
    }

    static float brightness(PlayerActivity p) {
        return p.getWindow().getAttributes().screenBrightness;
    }

    /**
     * Reads the private player field by reflection, so that tests can check the position and see
     * whether the instance was replaced.
     */
    static SimpleExoPlayer player(PlayerActivity p) throws Exception {
        Field f = PlayerActivity.class.getDeclaredField("player");
        f.setAccessible(true);
        return (SimpleExoPlayer) f.get(p);
    }

    /**
     * A move event at the given point, passed to onScroll as a start or an end point.
     */
    static MotionEvent event(float x, float y) {
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0);
    }

    static void drag(PlayerActivity p, float x1, float y1, float x2, float y2) {
        // A down at time 0 and one move at 50 ms cover the whole distance in a single step.
        p.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x1, y1, 0));
        p.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, x2, y2, 0));
    }

    static void up(PlayerActivity p) {
        // The up carries 0,0; it only ends the gesture.
        p.dispatchTouchEvent(MotionEvent.obtain(0, 60, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    static void swipe(PlayerActivity p, float x1, float y1, float x2, float y2) {
        drag(p, x1, y1, x2, y2);
        up(p);
    }
}
