/*
 * Parses the news detail reply on the UI thread and fills NewsDetailActivity with the news item,
 * its comments and related posts, then swaps the shimmer for the content. It reaches the activity
 * through owner, the NewsDetailListener that created it. A reply whose status is not true changes
 * nothing, and the shimmer keeps running.
 */
package com.app.streamely.activity;

import android.view.View;

import app.model.Comment;
import app.model.Post;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class NewsDetailParseTask implements Runnable {

    final NewsDetailListener owner;
    final String json;

    NewsDetailParseTask(NewsDetailListener owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            JSONObject object = new JSONObject(json);
            if (object.optBoolean("status", false)) {
                JSONArray dataArray = object.optJSONArray("data");

                // An absent data array acts as empty through the null test in the loop condition,
                // so the views below still switch.
                for (int i = 0; dataArray != null && i < dataArray.length(); i++) {
                    JSONObject obj = dataArray.optJSONObject(i);
                    // A fresh Post is made for each entry, so with several entries only the last
                    // stays as newsItem.
                    owner.activity.newsItem = new Post();

                    owner.activity.newsItem.setId(owner.activity.newsId);
                    // Reply keys map to Post setters one by one exactly as written, and readers of
                    // newsItem must use the same pairing. For example, total_likes comes back
                    // through getLikeCount, which NewsDetailLikeListener parses as an integer.
                    owner.activity.newsItem.setTitle(obj.optString("title"));
                    owner.activity.newsItem.setUrl(obj.optString("posted_by"));
                    owner.activity.newsItem.setDuration(obj.optString("isAdmin"));

                    owner.activity.newsItem.setTags(obj.optString("posted_by_id"));

                    // Relative image names are joined to fixed server prefixes. An absent key
                    // gives optString's empty string, leaving only the prefix.
                    owner.activity.newsItem.setContent("http://music-server.example/musicApp/uploads/" + obj.optString("posted_by_image"));
                    owner.activity.newsItem.setAuthor(obj.optString("total_share"));
                    owner.activity.newsItem.setCategory(obj.optString("total_views"));
                    owner.activity.newsItem.setThumbnail(obj.optString("total_comments"));
                    owner.activity.newsItem.setLikeCount(obj.optString("total_likes"));
                    owner.activity.newsItem.setDescription("http://music-server.example/musicApp/" + obj.optString("image"));
                    owner.activity.newsItem.setViewCount(obj.optString("description"));
                    owner.activity.newsItem.setDate(obj.optString("date_added"));
                    // optInt gives 0 when isLike is absent, which the like toggle reads as not
                    // liked.
                    owner.activity.newsItem.setLiked(obj.optInt("isLike"));

                    JSONArray newsVideoList = obj.optJSONArray("comments");

                    for (int j = 0; newsVideoList != null && j < newsVideoList.length(); j++) {
                        JSONObject ob = newsVideoList.optJSONObject(j);
                        Comment comment = new Comment();
                        comment.setId(ob.optString("comment_id"));
                        comment.setAuthor(ob.optString("news_id"));
                        comment.setAvatar(ob.optString("user_id"));
                        comment.setDate(ob.optString("user_name"));
                        comment.setText(ob.optString("comment"));
                        comment.setLikeCount(ob.optString("date_added"));

                        // Added to the activity's existing comments list; nothing here empties it
                        // first.
                        owner.activity.comments.add(comment);
                    }

                    owner.activity.newsItem.setComments(owner.activity.comments);


                    JSONArray arrayRelated = obj.optJSONArray("related");
                    for (int j = 0; arrayRelated != null && j < arrayRelated.length(); j++) {
                        JSONObject reObj = arrayRelated.optJSONObject(j);

                        Post post = new Post();
                        post.setId(reObj.optString("id"));
                        post.setTitle(reObj.optString("title"));
                        post.setLiked(reObj.optInt("isLike"));
                        post.setLikeCount(reObj.optString("total_likes"));
                        post.setThumbnail(reObj.optString("total_comments"));
                        post.setAuthor(reObj.optString("total_share"));
                        post.setViewCount(reObj.optString("description"));
                        post.setDescription("http://music-server.example/musicApp/" + reObj.optString("image"));
                        post.setDate(reObj.optString("date_added"));

                        owner.activity.relatedNews.add(post);
                    }
                }
                // Runs whenever status is true, even with no entries, so the content frame
                // replaces the shimmer on every successful reply.
                owner.activity.shimmerContainer.stopShimmer();
                owner.activity.shimmerContainer.setVisibility(View.GONE);
                owner.activity.mainFrame.setVisibility(View.VISIBLE);
                owner.activity.showNews();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
