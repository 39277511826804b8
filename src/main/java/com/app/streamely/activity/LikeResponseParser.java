/*
 * Applies a like toggle on the UI thread once the reply has a true status: it flips the activity's
 * liked flag, moves the text like count by one, shows it and swaps the heart icon. A false or
 * missing status leaves everything as it was.
 */
package com.app.streamely.activity;

import com.app.streamely.R;

import org.json.JSONException;
import org.json.JSONObject;

class LikeResponseParser implements Runnable
{
    final LikeResponseCallback owner;
    final String json;

    LikeResponseParser( LikeResponseCallback owner, String json )
    {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public void run()
    {
        try
        {
            JSONObject obj = new JSONObject( json );
            if ( obj.optBoolean( "status", false ) )
            {
                // The new state comes from the local flag, not the reply: 0 becomes liked, any
                // other value becomes unliked. E.g. liked 0 with count "7" gives liked 1, count
                // "8" and the pink heart.
                if ( owner.activity.liked == 0 )
                {
                    owner.activity.liked = 1;
                    // The like count is held as text. A non-numeric value throws
                    // NumberFormatException, which the JSONException catch does not handle.
                    int likes = Integer.parseInt( owner.activity.likeCount );
                    likes += 1;
                    owner.activity.likeCount = String.valueOf( likes );
                    owner.activity.likeCountText.setText( owner.activity.likeCount );
                    owner.activity.likeImage.setImageResource( R.drawable.ic_heart_fill_pink_24 );
                }
                else
                {
                    // Going back to 0 matches VideoLikeUpdater, which shows the white heart for 0.
                    owner.activity.liked = 0;
                    int likes = Integer.parseInt( owner.activity.likeCount );
                    likes -= 1;
                    owner.activity.likeCount = String.valueOf( likes );
                    owner.activity.likeCountText.setText( owner.activity.likeCount );
                    owner.activity.likeImage.setImageResource( R.drawable.ic_heart_fill_white_24 );
                }
            }
        }
        catch ( JSONException e )
        {
            e.printStackTrace();
        }
    }
}
