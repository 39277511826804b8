/*
 * Carries one dashboard request's activity and action string, both fixed in the constructor, from
 * the network reply to DashboardParseTask. runOnUiThread runs the task at once on the UI thread or
 * posts it there.
 */
package com.app.streamely.activity;

import android.app.Activity;
import android.util.Log;

import app.network.ResponseListener;

/**
 * Logs the dashboard response and parses it on the UI thread. The parse task reads activity and
 * action here.
 */
final class DashboardResponseCallback implements ResponseListener {
    final Activity activity;
    final String action;

    DashboardResponseCallback(Activity activity, String action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onResult(String response) {
        Log.e("Dashboard",response);
        activity.runOnUiThread(new DashboardParseTask(this,response));
    }


}
