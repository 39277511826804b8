/*
 * Parses the add-comment reply on the UI thread. When status is true it builds a Comment from the
 * posted text and image, the saved full_name and userId preferences and the returned id, then
 * appends it to the activity's comment list.
 */
package com.app.streamely.activity;

import app.model.Comment;

import com.app.streamely.helper.PreferenceHelper;

import org.json.JSONException;
import org.json.JSONObject;

class AddCommentParser implements Runnable
{
    final AddCommentCallback owner;
    final String text;

    AddCommentParser( AddCommentCallback owner, String text )
    {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run()
    {
        try
        {
            JSONObject obj = new JSONObject( text );

            if ( obj.optBoolean( "status", false ) )
            {
                Comment comment = new Comment();
                comment.setLikeCount( "2 second(s) ago" );
                comment.setText( owner.comment );
                comment.setDate( PreferenceHelper.getInstance()
                                                 .getOrDefault( "full_name", "" ) );
                comment.setAvatar( PreferenceHelper.getInstance().getOrDefault( "userId", "" ) );
                comment.setAuthor( owner.image );
                // A missing comment_id gives optInt's 0, so the id becomes "0".
                comment.setId( obj.optInt( "comment_id" ) + "" );
                owner.activity.comments.add( comment );

                // The adapter is only created once video details arrive (VideoLikeUpdater), so it
                // may still be null here; the appended comment then shows when that adapter is
                // built over the same list.
                if ( owner.activity.commentAdapter != null )
                {
                    owner.activity.commentAdapter.notifyDataSetChanged();
                }
            }
        }
        catch ( JSONException e )
        {
            e.printStackTrace();
        }
        // Runs after the try/catch, so the input is cleared on success, on a false status and on a
        // reply that is not valid JSON.
        owner.activity.commentInput.getText().clear();
    }
}
