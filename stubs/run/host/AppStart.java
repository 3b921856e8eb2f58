// The app's start (README: `mvn -q test -Dtest=AppStart`): starts the backend replacement on a
// free local port, or takes the backend from -Dbackend=URL, points Constant.BASE_URL at it, launches
// the app through AppHost as the launcher would, runs it until it settles, then prints the screen
// it ends on with what it shows and draws that screen to target/screen.png.
package host;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import com.privotix.pro.activity.SplashActivity;
import com.privotix.pro.utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer server = null;
        Constant.BASE_URL = System.getProperty("backend");
        if (Constant.BASE_URL == null) {
            server = new BackendServer(0);
            server.start();
            Constant.BASE_URL = server.getBaseUrl();
        }
        AppHost host = new AppHost();
        host.launchApp();
        host.runUntil(() -> dialog() != null || !(host.top() instanceof SplashActivity), 20000);
        host.runUntil(() -> dialog() != null || hasList(host.top().getWindow().getDecorView()), 10000);
        host.run(2500);

        Activity screen = host.top();
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog() != null) {
            View shown = dialog().getWindow().getDecorView();
            System.out.println("Dialog:");
            printTexts(shown);
            canvas.translate((root.getWidth() - shown.getWidth()) / 2f,
                    (root.getHeight() - shown.getHeight()) / 2f);
            shown.draw(canvas);
        }
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Drawn to target/screen.png");
        if (server != null) {
            server.stop();
        }
    }

    private static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && !(dialog instanceof ProgressDialog)
                ? dialog : null;
    }

    private static boolean hasList(View view) {
        if (view instanceof RecyclerView && view.isShown()) {
            return ((RecyclerView) view).getChildCount() > 0;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasList(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void printTexts(View view) {
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())
                && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
