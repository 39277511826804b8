/*
 * Binds Post objects to news feed rows and sends a like toggle to the server when a row's like
 * area is tapped. getView fills each row from a cached holder and attaches a PositionClickListener
 * carrying that row's position. toggleLike posts the user and post ids, and the reply comes back
 * through a LikeResponseHandler that holds this adapter and the same position. The context must be
 * an Activity, because the reply handler casts it to one to reach the UI thread.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.streamely.R;
import com.app.streamely.helper.PreferenceHelper;

import app.model.Post;
import app.network.RequestHelper;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Adapter for the news feed list; tapping the like layout of a row toggles its like.
 */
public class NewsFeedAdapter extends ArrayAdapter<Post> {

    int layoutResId;
    ArrayList<Post> newsItems;
    LayoutInflater inflater;
    /**
     * Kept here so that Picasso, RequestHelper and LikeResponseHandler can all reach it.
     */
    Context context;

    public NewsFeedAdapter(Context context, int layoutResId, ArrayList<Post> newsItems) {
        super(context, layoutResId);
        this.layoutResId = layoutResId;
        this.newsItems = newsItems;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    final void toggleLike(int position) {
        // The user id comes from stored preferences and falls back to "1" when none is saved. The
        // post id is read at the given position, so a position outside newsItems throws
        // IndexOutOfBoundsException.
        okhttp3.FormBody.Builder body = RequestHelper.buildFormParams(new String[]{"user_id", "news_id"}, new String[]{PreferenceHelper.getInstance().getOrDefault("userId", "1"), newsItems.get(position).getId()});
        RequestHelper client = new RequestHelper(context);
        // The callback is set before the request is sent so the reply has a handler. Each call
        // builds a new client and handler, so repeated taps send independent requests.
        client.callback = new LikeResponseHandler(this, position);
        try {
            client.sendFormPost("http://backend.example/musicApp/api/v1/add-remove-news-like", body);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return newsItems.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = convertView;
        NewsViewHolder holder;

        if (view == null) {
            holder = new NewsViewHolder();

            view = inflater.inflate(layoutResId, parent, false);
            holder.likeLayout = (LinearLayout) view.findViewById(R.id.layoutLike);
            holder.commentLayout = (LinearLayout) view.findViewById(R.id.layoutComment);
            holder.shareLayout = (LinearLayout) view.findViewById(R.id.layoutShare);
            holder.newsImage = (ImageView) view.findViewById(R.id.imgNews);
            holder.likeImage = (ImageView) view.findViewById(R.id.imgLike);
            holder.date = (TextView) view.findViewById(R.id.txtDate);
            holder.title = (TextView) view.findViewById(R.id.txtTitle);
            holder.description = (TextView) view.findViewById(R.id.txtDescription);
            holder.likesText = (TextView) view.findViewById(R.id.txtLikes);
            holder.commentsText = (TextView) view.findViewById(R.id.txtComments);
            holder.sharesText = (TextView) view.findViewById(R.id.txtShares);
            view.setTag(holder);
        } else {
            holder = (NewsViewHolder) view.getTag();
        }

        // Picasso loads the image in the background from the post's getDescription() value and
        // shows the placeholder until it arrives. Calling into() on a recycled row's ImageView
        // replaces that view's earlier request.
        com.squareup.picasso.RequestCreator builder = com.squareup.picasso.Picasso.with(context).load(newsItems.get(position).getDescription());
        builder.placeholder(R.drawable.music1);
        builder.into(holder.newsImage);

        holder.title.setText(newsItems.get(position).getTitle());
        holder.description.setText(newsItems.get(position).getViewCount());
        holder.date.setText(newsItems.get(position).getDate());
        holder.likesText.setText(newsItems.get(position).getLikeCount());
        holder.commentsText.setText(newsItems.get(position).getThumbnail());
        holder.sharesText.setText(newsItems.get(position).getAuthor());
        // A liked value of 0 shows the grey icon; any other value shows the white one.
        holder.likeImage.setImageResource(newsItems.get(position).getLiked() == 0 ? R.drawable.ic_like_grey : R.drawable.ic_like_white);

        // A new listener is attached on every bind because rows are recycled. Keeping the old one
        // would toggle the like of whichever post the view showed before.
        holder.likeLayout.setOnClickListener(new PositionClickListener(this, position));

        return view;
    }

    class NewsViewHolder {
        LinearLayout likeLayout, commentLayout, shareLayout;
        ImageView newsImage, likeImage;
        TextView title, description, date, likesText, commentsText, sharesText;
    }
}
