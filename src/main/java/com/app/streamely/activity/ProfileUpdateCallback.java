/*
 * Handles the profile-update response. On success, it stores the returned name, address and full
 * image URL in preferences, then hands off to ProfileUpdatedTask on the UI thread. On failure, it
 * shows the server's message in a dialog.
 */
package com.app.streamely.activity;

import android.util.Log;

import app.network.ResponseListener;

import com.app.streamely.application.MyApplication;
import com.app.streamely.helper.PreferenceHelper;

import org.json.JSONException;
import org.json.JSONObject;

class ProfileUpdateCallback implements ResponseListener{
    final ProfileEditActivity activity;

    ProfileUpdateCallback(ProfileEditActivity profileeditactivity)
    {
        activity = profileeditactivity;
    }

    @Override
    public void onResult(String s)
    {
        // Concatenating with "" turns a null response into the text "null" for logging.
        String s1 = "" + s;
        Log.e("updateProfile", s1);
        try
        {
            JSONObject object = new JSONObject(s);
            // optBoolean without a fallback yields false when "status" is missing, which takes the
            // failure branch.
            if(object.optBoolean("status"))
            {
                JSONObject data = object.getJSONObject("data");
                PreferenceHelper.getInstance().put("full_name", data.optString("name"));
                PreferenceHelper.getInstance().put("user_address", data.optString("address"));
                // The stored image is the fixed media base URL followed by the returned image
                // name; s1 is reused to hold it.
                s1 = "http://streaming-api.example/media/" + data.optString("image");
                Log.e("URLXX", s1);
                PreferenceHelper.getInstance().put("image", s1);
                activity.runOnUiThread(new ProfileUpdatedTask(this));
                return;
            } else
            {
                MyApplication.showAlertDialog(activity, object.optString("message"), "Profile");
                return;
            }
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
    }
}
