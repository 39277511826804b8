/*
 * Runs the app as the launcher would and follows each screen it opens, up to a fixed number of
 * rounds, then prints the visible texts of the last screen and saves a picture of it as a PNG.
 * Each round builds the activity named by the last started intent, closes a finished predecessor,
 * runs what is due on the main looper and gives the server threads real time to answer. The intent
 * queue of the current activity drives the loop: when it is empty, the round only waits.
 */
package com.app.streamely;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as the launcher does, against the replacement server, follows the screens it opens,
 * prints the visible texts of the one it reaches and saves a picture of it. Not a test:
 * mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        TestSupport.startServer();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        ActivityController<? extends Activity> previous = null;
        // Sixty rounds of at least 100 ms each give the app about six seconds of real time to move
        // from screen to screen; after the last round the current activity is taken as the one
        // reached.
        for (int step = 0; step < 60; step++) {
            if (intent != null) {
                // The class is loaded by name from the intent's component, so only activities that
                // start with an explicit component can be followed.
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
                activity = controller.get();
                System.out.println("== " + type.getSimpleName());
                // As the system does, a screen that finished goes once the next one shows.
                if (previous != null && previous.get().isFinishing()) {
                    previous.pause().stop().destroy();
                }
                previous = controller;
            }
            // What is due runs; the clock stays, so the splash's endless bar animation never starts
            // (Robolectric's animation runner multiplies it).
            shadowOf(Looper.getMainLooper()).idle();
            // The real sleep gives the server's answers, which arrive off the main thread, time to
            // post work for the next idle.
            Thread.sleep(100);
            // getNextStartedActivity removes the intent it returns, so each started screen is
            // built once; null means nothing new and the next round just idles again.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        System.out.println("Screen reached: " + activity.getClass().getSimpleName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // The picture has the size of the decor view, which follows the screen set by the
        // qualifiers on the class.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Without a basedir system property, the picture goes under target in the working
        // directory.
        File png = new File(System.getProperty("basedir", "."), "target/app-screen.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the screen: " + png.getAbsolutePath());
    }

    /**
     * Walks the view tree depth first. A view that is not shown is skipped with all its
     * descendants, and empty texts are not printed, so only what a user could read appears.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
