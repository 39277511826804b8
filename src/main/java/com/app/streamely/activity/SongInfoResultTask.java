/*
 * Applies a song-info response on NowPlayingActivity's UI thread. When "status" is true, it takes
 * the first entry of "data" and may load it as the new playing list. It then refreshes related
 * songs, comments, the related list's height and the rating.
 */
package com.app.streamely.activity;

import com.app.streamely.R;

import org.json.JSONException;
import org.json.JSONObject;

class SongInfoResultTask implements Runnable{
    final SongInfoCallback callback;
    final String json;

    SongInfoResultTask(SongInfoCallback songinfocallback, String json)
    {
        callback = songinfocallback;
        this.json = json;
    }

    @Override
    public void run()
    {
        try
        {
            JSONObject object = new JSONObject(json);
            if(object.optBoolean("status", false))
            {
                // The response must carry a non-empty "data" array, and only its first element is
                // used.
                object = object.optJSONArray("data").optJSONObject(0);
                // When fromLocalList is false, the song list is replaced and played from index 0.
                // When true, only related songs, comments and rating refresh.
                if(!callback.fromLocalList)
                {
                    callback.activity.songList = callback.activity.parseSong(object);
                    callback.activity.playSongs(callback.activity.songList, 0);
                    callback.activity.roundPlayPauseButton.setImageResource(callback.activity.isPlaying() ? R.drawable.ic_pause_round_24 : R.drawable.ic_play_round_white_24);
                    // The play/pause icon is set from isPlaying right after playSongs, before
                    // bindSong shows the new song.
                    callback.activity.bindSong();
                }
                callback.activity.parseRelatedSongs(object.optJSONArray("related"));
                callback.activity.parseComments(object.optJSONArray("comments"));
                callback.activity.relatedAdapter.notifyDataSetChanged();
                callback.activity.reviewAdapter.notifyDataSetChanged();
                // The related list's height is recomputed after its adapter is notified, so it
                // fits the new rows.
                NowPlayingActivity.setListViewHeightBasedOnChildren(callback.activity.relatedList);
                // The rating uses reviews.size() read after parseComments ran; for example, three
                // reviews give updateRating(3).
                callback.activity.updateRating(callback.activity.reviews.size());
            }
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
    }
}
