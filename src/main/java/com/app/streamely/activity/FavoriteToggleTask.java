/*
 * Applies a favourite-toggle JSON response on the UI thread. When "status" is true, it records the
 * new state in the current song and swaps the heart icon.
 */
package com.app.streamely.activity;

import com.app.streamely.R;

import org.json.JSONException;
import org.json.JSONObject;

class FavoriteToggleTask implements Runnable{
    final FavoriteCallback callback;
    final String json;

    FavoriteToggleTask(FavoriteCallback favoritecallback, String json)
    {
        this.callback = favoritecallback;
        this.json = json;
    }

    @Override
    public void run()
    {
        try
        {
            JSONObject object = new JSONObject(json);
            // A missing or false status changes nothing; unparsable JSON is only printed.
            if(object.optBoolean("status", false))
            {
                boolean isFav = object.optBoolean("isFav", false);
                // The flag is stored through setPlays on songList at the activity's current
                // position; for example, isFav true stores 1 and false stores 0.
                callback.activity.songList.get(callback.activity.position).setPlays(isFav ? 1 : 0);
                if(isFav)
                {
                    callback.activity.heartButton.setImageResource(R.drawable.ic_for_you_heart_pink_24);
                    return;
                } else
                {
                    callback.activity.heartButton.setImageResource(R.drawable.ic_heart_fill_white_24);
                    return;
                }
            }
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
    }
}
