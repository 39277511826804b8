/*
 * Applies a follow response on the UI thread. When "status" is true, the follow button is
 * relabelled to the action now available and a confirming dialog appears. A false status or bad
 * JSON leaves everything unchanged.
 */
package com.app.streamely.activity;

import com.app.streamely.application.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

class FollowResultTask implements Runnable{
    final FollowCallback callback;
    final String json;

    FollowResultTask(FollowCallback followcallback, String json)
    {
        callback = followcallback;
        this.json = json;
    }

    @Override
    public void run()
    {
        try
        {
            JSONObject jsonobject = new JSONObject(json);
            if(jsonobject.optBoolean("status", false))
            {
                // A missing "follow" key defaults to true, so a success without it counts as a
                // follow and the button reads "Unfollow".
                if(jsonobject.optBoolean("follow", true))
                {
                    MyApplication.showAlertDialog(callback.activity, "Artist Followed", "Artist");
                    callback.activity.followButton.setText("Unfollow");
                } else
                {
                    callback.activity.followButton.setText("Follow");
                    MyApplication.showAlertDialog(callback.activity, "Artist Unfollowed", "Artist");
                }
            }
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
    }
}
