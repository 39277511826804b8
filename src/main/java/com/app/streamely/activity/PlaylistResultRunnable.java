package com.app.streamely.activity;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs on the UI thread, because it shows toasts and may finish the activity.
 */
class  PlaylistResultRunnable implements Runnable {

    final PlaylistResponseListener listener;
    final String responseJson;

    PlaylistResultRunnable(PlaylistResponseListener listener, String responseJson) {
        this.listener = listener;
        this.responseJson = responseJson;
        }

    @Override
    public void run() {
        try {
            JSONObject responseJsonObject = new JSONObject(this.responseJson);
            // A missing or false "status" shows nothing. Only a message containing "Successfully"
            // closes the screen; any other message is just toasted. Duration 0 is
            // Toast.LENGTH_SHORT.
            if (responseJsonObject.optBoolean("status", false)) {
                String message = responseJsonObject.optString("message", "Not");
                if (message.contains("Successfully")) {
                    Toast.makeText(listener.activity, message, 0).show();
                    listener.activity.finish();
                } else {
                    Toast.makeText(listener.activity, message, 0).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
