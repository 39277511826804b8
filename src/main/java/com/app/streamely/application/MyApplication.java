/*
 * Sets up the process when it starts. It stores static handles to itself and its application
 * context, installs the default Calligraphy font and starts OneSignal with NotificationOpenHandler
 * for opened notifications. The static helpers read appContext, so they work only after onCreate
 * has run. getFetch builds a single Fetch lazily. The other helpers are stateless wrappers for the
 * connectivity check, an alert posted to the UI thread and the soft keyboard.
 */
package com.app.streamely.application;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.app.streamely.helper.NotificationOpenHandler;
import com.onesignal.OneSignal;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchConfiguration;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class MyApplication extends Application {

    public static Context appContext;
    private static MyApplication instance;
    private static Fetch fetch;

    @Override
    public void onCreate() {
        super.onCreate();
        // Both statics are set before the font and push setup, so any code those calls trigger can
        // already use them.
        instance = this;
        appContext = getApplicationContext();
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("heeboregular.ttf")
                .build());
        OneSignal.startInit(this).setNotificationOpenedHandler(new NotificationOpenHandler()).init();
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * The app-wide download manager, made on first use.
     */
    public static synchronized Fetch getFetch() {
        // The null check and the assignment both happen under the class lock, so two first callers
        // at the same time still build only one Fetch.
        if (fetch == null) {
            fetch = Fetch.Impl.getInstance(new FetchConfiguration.Builder(appContext).build());
        }
        return fetch;
    }

    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, and that case counts
        // as not connected.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showAlertDialog(final Activity activity, final String message, final String title) {
        // Building and showing the dialog is moved onto the UI thread, so background callbacks can
        // call this; the null button listener means OK just dismisses the dialog.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                        .setPositiveButton("OK", null).show();
            }
        });
    }

    /**
     * Hides the soft keyboard from the activity's focused view when hide is true (before a submit), else shows it.
     */
    public static void toggleSoftKeyboard(Activity activity, boolean hide) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // With no focused view, the decor view's window token is used, so hiding the keyboard
        // still has a window to act on.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        if (hide) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } else {
            // SHOW_IMPLICIT asks for the keyboard as a non-forced request, which the system may
            // decline.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
