// Stand-in for the Android host under Robolectric: it does the launcher's and the system's part
// that Robolectric leaves out. It creates tvService and hands its binder to bindService, launches
// the activities that the app starts in its own package (Robolectric only records them), resumes
// the one below when the top one finishes, and runs the main looper in real time.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.privotix.pro.activity.SplashActivity;
import com.privotix.pro.service.tvService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.BooleanSupplier;

public class AppHost {

    /** Every intent that the app started, in order, its own activities included. */
    public final List<Intent> started = new ArrayList<>();
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Application app = RuntimeEnvironment.getApplication();

    public AppHost() {
        ComponentName name = new ComponentName(app, tvService.class);
        Intent bind = new Intent().setComponent(name);
        tvService service = Robolectric.buildService(tvService.class, bind).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(name, service.onBind(bind));
    }

    /** Starts the app as the launcher does: the LAUNCHER activity in a new task. */
    public Activity launchApp() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return launch(intent);
    }

    /** Creates, starts and resumes the activity that the intent names, over the current one. */
    public Activity launch(Intent intent) {
        if (!stack.isEmpty()) {
            stack.peek().pause().stop();
        }
        try {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            stack.push(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return top();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Runs the main looper in real time until the condition holds or the time is up. */
    public boolean runUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            step();
        }
        return true;
    }

    /** Runs the main looper in real time for the given time. */
    public void run(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            step();
        }
    }

    private void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.add(next);
            if (next.getComponent() != null
                    && app.getPackageName().equals(next.getComponent().getPackageName())) {
                launch(next);
            }
        }
        ActivityController<? extends Activity> top = stack.peek();
        for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
            if (c.get().isFinishing()) {
                stack.remove(c);
                (c == top ? c.pause().stop() : c).destroy();
            }
        }
        if (top != stack.peek() && !stack.isEmpty()) {
            stack.peek().restart().resume();
        }
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
