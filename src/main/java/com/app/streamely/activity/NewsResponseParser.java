/*
 * Builds the news screen on the UI thread. With a true status it reads data.all_news.latest and
 * data.all_news.trending, turns each entry into a Post added to latestNews or trendingNews, then
 * hides the shimmer placeholder and binds both lists. A false status or invalid JSON leaves the
 * shimmer showing and the lists unbound.
 */
package com.app.streamely.activity;

import android.view.View;

import app.adapter.NewsFeedAdapter;
import app.model.Post;

import com.app.streamely.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class NewsResponseParser implements Runnable
{
    final NewsResponseCallback owner;
    final String json;

    NewsResponseParser( NewsResponseCallback owner, String json )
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
                // Requires data.all_news with a latest array; a null from any opt call here makes
                // the next chained call throw NullPointerException, which the catch below does not
                // handle.
                JSONArray latest = obj.optJSONObject( "data" ).optJSONObject( "all_news" ).optJSONArray( "latest" );
                for ( int i = 0; i < latest.length(); i++ )
                {
                    JSONObject item = latest.optJSONObject( i );
                    Post post = new Post();
                    post.setId( item.optString( "id" ) );
                    post.setTitle( item.optString( "title" ) );
                    // isLike is read as an int, so a missing value gives 0.
                    post.setLiked( item.optInt( "isLike" ) );
                    post.setLikeCount( item.optString( "total_likes" ) );
                    post.setThumbnail( item.optString( "total_comments" ) );
                    post.setAuthor( item.optString( "total_share" ) );
                    post.setViewCount( item.optString( "description" ) );
                    post.setDescription( "http://media-server.example/musicApp/" + item.optString( "image" ) );
                    post.setDate( item.optString( "date_added" ) );
                    // Posts are appended, so a repeated reply adds duplicates to the existing
                    // list.
                    owner.activity.latestNews.add( post );
                }

                // Same path and precondition as latest; trending entries use the identical field
                // mapping.
                JSONArray trending = obj.optJSONObject( "data" ).optJSONObject( "all_news" ).optJSONArray( "trending" );
                for ( int i = 0; i < trending.length(); i++ )
                {
                    JSONObject item = trending.optJSONObject( i );
                    Post post = new Post();
                    post.setId( item.optString( "id" ) );
                    post.setTitle( item.optString( "title" ) );
                    post.setLiked( item.optInt( "isLike" ) );
                    post.setLikeCount( item.optString( "total_likes" ) );
                    post.setThumbnail( item.optString( "total_comments" ) );
                    post.setAuthor( item.optString( "total_share" ) );
                    post.setViewCount( item.optString( "description" ) );
                    post.setDescription( "http://media-server.example/musicApp/" + item.optString( "image" ) );
                    post.setDate( item.optString( "date_added" ) );
                    owner.activity.trendingNews.add( post );
                }

                // Stopped only after both loops finish, so a failure in either leaves the
                // placeholder visible.
                owner.activity.shimmerContainer.stopShimmer();
                owner.activity.shimmerContainer.setVisibility( View.GONE );

                // Each list gets its own adapter over its own list, matching the position lookups
                // in NewsItemClickListener and NewsTrendingItemClickListener.
                owner.activity.latestList.setAdapter(
                        new NewsFeedAdapter( owner.activity, R.layout.row_news, owner.activity.latestNews ) );
                owner.activity.trendingList.setAdapter(
                        new NewsFeedAdapter( owner.activity, R.layout.row_news, owner.activity.trendingNews ) );
            }
        }
        catch ( JSONException e )
        {
            e.printStackTrace();
        }
    }
}
