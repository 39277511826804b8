/*
 * Shows the video details that VideoDetailCallback stored: the like and view counts, a pink heart
 * when liked is non-zero or a white one for 0, and adapters over the comment and related lists.
 */
package com.app.streamely.activity;

import android.util.Log;

import app.adapter.CommentAdapter;
import app.adapter.SongViewsAdapter;

import com.app.streamely.R;

class VideoLikeUpdater implements Runnable
{
    final VideoDetailCallback callback;

    VideoLikeUpdater( VideoDetailCallback callback )
    {
        this.callback = callback;
    }

    @Override
    public void run()
    {
        Log.e( "islike(API)", callback.activity.liked + "" );
        callback.activity.likeCountText.setText( callback.activity.likeCount );
        callback.activity.viewCountText.setText( callback.activity.viewCount );
        if ( callback.activity.liked == 0 )
        {
            callback.activity.likeImage.setImageResource( R.drawable.ic_heart_fill_white_24 );
        }
        else
        {
            callback.activity.likeImage.setImageResource( R.drawable.ic_heart_fill_pink_24 );
        }

        // Kept on the activity so AddCommentParser can refresh it after adding a comment; before
        // this runs that field is null and the refresh is skipped.
        callback.activity.commentAdapter = new CommentAdapter(
                callback.activity, R.layout.row_comment, callback.activity.comments
        );
        callback.activity.commentList.setAdapter( callback.activity.commentAdapter );

        // Unlike the comment adapter, this one is not stored, since nothing else in this code
        // refreshes the related list.
        callback.activity.relatedList.setAdapter( new SongViewsAdapter(
                callback.activity, R.layout.row_related_video, callback.activity.relatedVideos
        ) );
    }
}
