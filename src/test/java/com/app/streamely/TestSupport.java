package com.app.streamely;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.app.streamely.helper.PreferenceHelper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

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
        PreferenceHelper prefs = PreferenceHelper.getInstance();
        prefs.put("isLoggedIn", true);
        prefs.put("userId", userId);
        prefs.put("full_name", name);
        prefs.put("user_name", name);
        prefs.put("role", role);
        prefs.put("image", "http://media-server.example/musicApp/uploads/user" + userId + ".png");
    }

    /** Runs the main looper (and time) until the condition holds; fails after 20 seconds. */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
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
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        if (!intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName() + ", not " + type.getName());
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
