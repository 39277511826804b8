/*
 * Parses the video detail reply on the thread that calls onResult, storing the like flag, like
 * count and view count on the activity and appending each comment to comments and each related
 * entry to relatedVideos. Only at the end does it post VideoLikeUpdater to the UI thread to show
 * them. A missing required key throws JSONException, which stops parsing part way and skips the UI
 * update, so the lists may hold partial data.
 */
package com.app.streamely.activity;

import android.util.Log;

import app.model.Clip;
import app.model.Comment;
import app.network.ResponseListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class VideoDetailCallback implements ResponseListener
{
    final VideoPlayActivity activity;

    VideoDetailCallback( VideoPlayActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onResult( String result )
    {
        Log.e( "VideoDetail", result );
        JSONObject jsonObj;
        try
        {
            jsonObj = new JSONObject( result );

            JSONObject video = jsonObj.getJSONObject( "data" );
            // getInt requires isLike; 0 is the not-liked state that LikeResponseParser and
            // VideoLikeUpdater test for.
            activity.liked = video.getInt( "isLike" );
            activity.likeCount = video.getString( "total_likes" );
            activity.viewCount = video.getString( "views" );
            // Read only to require these keys; values are not used
            video.getString( "artist_id" );
            video.getString( "image" );

            JSONArray comments = video.getJSONArray( "comments" );

            // Comments use strict getters, so one entry missing a key stops parsing of every later
            // comment and of the related list.
            for ( int i = 0; i < comments.length(); i++ )
            {
                JSONObject c = comments.getJSONObject( i );

                String id = c.getString( "comment_id" );
                String cId = c.getString( "user_id" );
                String name = c.getString( "user_name" );
                String comment = c.getString( "comment" );
                String date = c.getString( "date_added" );

                Comment cmt = new Comment();
                cmt.setText( comment );
                cmt.setId( id );
                cmt.setAvatar( cId );
                cmt.setDate( name );
                cmt.setLikeCount( date );

                activity.comments.add( cmt );
            }

            JSONArray related = video.getJSONArray( "related" );

            for ( int i = 0; i < related.length(); i++ )
            {
                // Related entries use opt getters, so missing fields become empty strings instead
                // of failing.
                JSONObject json = related.optJSONObject( i );

                Clip data = new Clip();
                data.setId( json.optString( "id" ) );
                data.setArtist( json.optString( "title" ) );
                data.setGenre( json.optString( "views" ) );
                data.setTitle( json.optString( "artist" ) );
                data.setAlbum( json.optString( "video_link" ) );
                data.setYear( json.optString( "duration" ) );
                // The reply's image path is appended to the media server base URL.
                data.setUrl( "http://media-server.example/musicApp/" + json.optString( "image" ) );

                activity.relatedVideos.add( data );
            }

            // Both lists are filled before this post, so the adapters built there see every parsed
            // entry.
            activity.runOnUiThread( new VideoLikeUpdater( this ) );
        }
        catch ( JSONException e )
        {
            e.printStackTrace();
        }
    }
}
