/*
 * Helpers shared by the activity tests: starting the server, writing a signed-in profile to
 * preferences, waiting on the main looper while answers arrive on other threads, and reading,
 * clicking and opening screens. await is the usual bridge: it alternates idling the main looper
 * with short real sleeps until a condition holds. started consumes the activity's next started
 * intent, so next and started must be called once per screen started.
 */
package com.app.streamely;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.streamely.helper.PreferenceHelper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import stubserver.StubServer;

/**
 * Shared by the job tests: the replacement server, a signed-in user, and waiting on the main looper
 * while the server answers on OkHttp's threads.
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static void startServer() {
        StubServer.start();
    }

    /**
     * Stores the profile that a login with the seed's listener (id "1", role "User") or artist
     * (id "2", role "Artist") keeps in preferences.
     */
    public static void signIn(String userId, String name, String role) {
        // Every key is overwritten, so calling this again in the same test switches to the other
        // user.
        PreferenceHelper prefs = PreferenceHelper.getInstance();
        prefs.put("isLoggedIn", true);
        prefs.put("userId", userId);
        prefs.put("full_name", name);
        prefs.put("user_name", name);
        prefs.put("role", role);
        prefs.put("image", "http://media-server.example/musicApp/uploads/user" + userId + ".png");
    }

    /** Whether the app posted to this API call in this test, and only over https. */
    public static boolean sentOverHttpsOnly(String call) {
        // Stays false when no matching post was logged, so a call that was never sent does not
        // pass.
        boolean sent = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("POSTURL")) {
            // Only the end of the logged URL is compared, so the host is not checked here, only
            // the scheme below.
            if (item.msg.endsWith("/api/v1/" + call)) {
                sent = true;
                // A single matching post over another scheme is enough to return false, even if
                // other posts used https.
                if (!item.msg.startsWith("https://")) {
                    return false;
                }
            }
        }
        return sent;
    }

    /** Runs the main looper (and time) until the condition holds; fails after 20 seconds. */
    public static void await(String what, BooleanSupplier condition) {
        // The limit is in real time, since the answers come from real threads.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // Each round moves the looper clock by 50 ms, so delayed posts and timeouts in the app
            // also fire while waiting; the 20 ms sleep lets the other threads deliver.
            idle(50);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs what is due on the main looper and moves its clock on by the given milliseconds. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Builds and starts the activity that the given one started last, as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        return open(type, started(from, type));
    }

    /** The intent the given activity started last, which must be for the given screen. */
    public static Intent started(Activity from, Class<?> type) {
        // The returned intent is taken off the queue, so a second call sees the next started
        // activity or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        // The class name must match exactly; a subclass or a different screen fails here.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    public static void click(Activity activity, int id) {
        assertTrue(activity.findViewById(id).performClick());
    }

    /** Whether the image view shows the given drawable. */
    public static boolean shows(ImageView view, int drawable) {
        // Compares the drawables' constant states, since two inflations of the same resource are
        // different objects but share that state.
        return view.getDrawable().getConstantState().equals(view.getContext().getDrawable(drawable).getConstantState());
    }

    /** Whether the view or one of its descendants is a TextView with exactly this text. */
    public static boolean shows(View view, String text) {
        // The comparison is on the whole text; a text that only contains the given string does not
        // count.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
