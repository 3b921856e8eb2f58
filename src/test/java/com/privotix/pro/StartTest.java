/*
 * Covers the launch path through SplashActivity: settings from the backend, popups from msg and
 * url extras, the network error dialog, relaunch to front, ads turned off and a relaunch after
 * exit. dialog and viewed are shared with other tests; they find the alert on screen and check
 * that a view intent for a URL was started. Tests that need their own settings point
 * Constant.BASE_URL at TinyBackend, which stopTinyBackend shuts down after each test.
 */
package com.privotix.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;

import com.privotix.pro.activity.MainActivity;
import com.privotix.pro.activity.SplashActivity;
import com.privotix.pro.application.AppRuntime;
import com.privotix.pro.utils.Constant;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;

public class StartTest extends AppTestBase {

    @After
    public void stopTinyBackend() {
        TinyBackend.stop();
    }

    /** The alert on screen, if any; "Loading..." (a ProgressDialog) doesn't count. */
    static AlertDialog dialog() {
        // ProgressDialog is itself an AlertDialog, hence the explicit exclusion. reduce keeps the
        // last match, so the newest shown alert wins, and null means no alert is showing.
        return (AlertDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()
                && d instanceof AlertDialog && !(d instanceof ProgressDialog)).reduce((a, b) -> b)
                .orElse(null);
    }

    static boolean viewed(java.util.List<Intent> started, String url) {
        // String.valueOf turns missing data into "null", so an intent without data does not match
        // a real URL.
        return started.stream().anyMatch(i -> Intent.ACTION_VIEW.equals(i.getAction())
                && url.equals(String.valueOf(i.getData())));
    }

    @Test
    public void startBindsServiceLoadsSettingsAndOpensMain() {
        // startMain binds the service and loads the test backend's settings into Constant.
        startMain();
        assertNotNull(AppRuntime.getService());
        assertEquals("GOOD", Constant.USER_STAT);
        assertEquals("startapp", Constant.ADS_TYPE);
        assertEquals(server.getBaseUrl() + "appfiles/ml/info.html", Constant.INFO_LINK);
        assertEquals("test-admob-banner", Constant.ADMOB_ID_BANNER);
    }

    @Test
    public void msgAndUrlExtrasSetPopupMessageAndLink() {
        // msg replaces the popup text, and url replaces the link that OK opens.
        Constant.firstRun = true;
        host.launch(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("msg", "Hello").putExtra("url", "http://example.com/a"));
        assertTrue(host.runUntil(() -> dialog() != null, 20000));
        assertEquals("Hello", shadowOf(dialog()).getMessage());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(host.runUntil(() -> viewed(host.started, "http://example.com/a"), 2000));
    }

    @Test
    public void noAnswerShowsNetworkError() throws Exception {
        // The socket takes a free port and closes at the end of the block, leaving BASE_URL
        // pointing at a port with no listener.
        try (ServerSocket s = new ServerSocket(0)) {
            Constant.BASE_URL = "http://127.0.0.1:" + s.getLocalPort() + "/";
        }
        host.launchApp();
        assertTrue(host.runUntil(() -> dialog() != null, 20000));
        assertEquals("Network Error!", shadowOf(dialog()).getTitle());
        // The error keeps the splash screen on top.
        assertTrue(host.top() instanceof SplashActivity);
    }

    @Test
    public void relaunchToFrontWithUrlOpensItAndFinishes() {
        startMain();
        // With the main screen running, bringing the splash to front with a url opens that link
        // and returns to the main screen.
        host.launch(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).putExtra("url", "http://example.com/b"));
        assertTrue(host.runUntil(() -> host.top() instanceof MainActivity, 5000));
        assertTrue(viewed(host.started, "http://example.com/b"));
    }

    @Test
    public void adIdsAreKeptAndNoBannerWhenAdsAreOff() throws Exception {
        Constant.ADMOB_ID_BANNER = "kept";
        // ads_type 0 turns ads off, and the banner id in the answer must not replace the one
        // already set.
        Constant.BASE_URL = TinyBackend.start("{\"user_status\":\"GOOD\",\"ads_type\":\"0\","
                + "\"show_pop\":false,\"vid_column_width\":350,\"admob_banner\":\"new\"}");
        host.launchApp();
        assertTrue(host.runUntil(() -> host.top() instanceof MainActivity, 20000));
        assertEquals("kept", Constant.ADMOB_ID_BANNER);
        assertEquals(0, ((ViewGroup) host.top().findViewById(R.id.adView)).getChildCount());
    }

    /** Exit with Yes, then start again from the launcher in the same process (service still bound). */
    @Test
    public void relaunchAfterExitOpensOneMainScreen() {
        startMain().onBackPressed();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Yes finishes the last activity, leaving nothing on top.
        assertTrue(host.runUntil(() -> host.top() == null, 2000));
        // Clearing the record makes only the starts from the new launch count.
        host.started.clear();
        host.launchApp();
        assertTrue(host.runUntil(() -> host.top() instanceof MainActivity, 5000));
        // More than one recorded start within 2500 ms would mean an extra main screen opened.
        assertFalse("a second main screen opened",
                host.runUntil(() -> host.started.size() > 1, 2500));
    }
}
