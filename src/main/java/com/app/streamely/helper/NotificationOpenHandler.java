/*
 * Routes a tapped OneSignal notification to a screen: a song_id in the payload's additional data
 * opens NowPlayingActivity with that id as a string extra, otherwise MainActivity opens. In-app
 * alerts go through the running MainActivity instance when it exists, falling back to the
 * application context, while other display types always use the application context.
 */
package com.app.streamely.helper;

import android.content.Intent;
import android.util.Log;

import com.app.streamely.activity.MainActivity;
import com.app.streamely.activity.NowPlayingActivity;
import com.app.streamely.application.MyApplication;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class NotificationOpenHandler implements OneSignal.NotificationOpenedHandler {

    //When a notification opened, below function will be called.
    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        String id = PreferenceHelper.getInstance().getOrDefault("userId", 0) + "";
        OSNotification notification = result.notification;
        JSONObject data = notification.payload.additionalData;
        if (notification.displayType.name().equals("InAppAlert")){
            // Starting from the live activity needs no new-task flag; without that activity, or
            // without data, the app context is used with FLAG_ACTIVITY_NEW_TASK, which Android
            // requires when an activity is started from outside an activity context.
            if(data!=null && MainActivity.instance != null){
                Log.e("JSONDATA", data.toString());
                if(data.has("song_id")) {
                    // optInt yields 0 when the value is not a number, so a non-numeric song_id
                    // still opens the player with "0".
                    int songID = data.optInt("song_id");
                        try {
                            Intent playerIntent = new Intent(MainActivity.instance, NowPlayingActivity.class).putExtra("songID", songID + "");
                            MainActivity.instance.startActivity(playerIntent);
                        } catch (NumberFormatException e) {
                            MainActivity.instance.startActivity(new Intent(MainActivity.instance, MainActivity.class));
                        }
                } else {
                    MainActivity.instance.startActivity(new Intent(MainActivity.instance, MainActivity.class));
                }
            } else {
                MyApplication.appContext.startActivity(new Intent(MyApplication.appContext, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        } else {
            // Outside in-app alerts, a null payload or one without song_id falls through to
            // MainActivity.
            if (data != null && data.has("song_id")) {
                Log.e("JSONDATA", data.toString());

                int songID = data.optInt("song_id");

                try {
                    Intent playerIntent = new Intent(MyApplication.appContext, NowPlayingActivity.class).putExtra("songID", songID + "");
                    // Required because the application context is not an activity.
                    playerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication.appContext.startActivity(playerIntent);
                } catch (NumberFormatException e) {
                    System.out.println("Wrong number");
                    MyApplication.appContext.startActivity(new Intent(MyApplication.appContext, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            } else {
                MyApplication.appContext.startActivity(new Intent(MyApplication.appContext, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    }
}
