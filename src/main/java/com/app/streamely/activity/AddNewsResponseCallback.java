/*
 * Handles the server reply to adding news. It logs the raw text, parses it as JSON, and reads the
 * news fields from the first object of its data array into local values.
 */
package com.app.streamely.activity;

import android.util.Log;

import app.network.ResponseListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AddNewsResponseCallback implements ResponseListener {
    final AddNewsActivity activity;

    AddNewsResponseCallback(AddNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        // Appending an empty string turns a null result into the text null for the log call.
        Log.e("addNews_Responce",result+"");
        String ARTIST_ID = "artist_id";
        try {
            JSONObject sobj = new JSONObject(result);
            // getJSONArray and getJSONObject throw JSONException when data is missing, is not an
            // array or is empty; the catch below only prints it.
            JSONArray posts = sobj.getJSONArray("data");
            JSONObject c = posts.getJSONObject(0);
            // optString returns an empty string for any missing key, so an absent field does not
            // throw.
            String artist_name = c.optString("artist_name");
            String is_admin = c.optString("is_admin");
            String title = c.optString("title");
            String news_image = c.optString("image");
            String news_html = c.optString("description");
            String total_views = c.optString("total_views");
            String total_share = c.optString("total_share");
            String date_added = c.optString("date_added");
            String artist_id = c.optString(ARTIST_ID);
            String artist_image = c.optString("artist_image");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
