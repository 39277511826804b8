/*
 * Reads the add-to-playlist JSON on the main thread and reports it to the user with a Toast. On a
 * success message it also finishes AddToPlaylistActivity.
 */
package com.app.streamely.activity;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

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
            // closes the screen; any other message is just toasted.
            if (responseJsonObject.optBoolean("status", false)) {
                // A true status with no message toasts "Not".
                String message = responseJsonObject.optString("message", "Not");
                if (message.contains("Successfully")) {
                    Toast.makeText(listener.activity, message, Toast.LENGTH_SHORT).show();
                    listener.activity.finish();
                } else {
                    Toast.makeText(listener.activity, message, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged, so the user sees nothing and the screen stays open.
            e.printStackTrace();
        }
    }
}
