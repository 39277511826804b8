/*
 * Binds Comment objects to review rows that hold four text fields, a user image and a
 * CustomRatingBar, caching each row's child views in a holder kept in the view tag. Each field is
 * filled from a Comment getter chosen in getView, and the rating is parsed from a string on every
 * bind.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.streamely.R;
import com.app.streamely.helper.CustomRatingBar;

import app.model.Comment;

import java.util.ArrayList;

/**
 * Adapter for displaying reviews with user image, title, comment and rating.
 */
public class ReviewAdapter extends ArrayAdapter<Comment> {

    ArrayList<Comment> reviews;
    int layoutResId;
    LayoutInflater inflater;
    Context context;

    public ReviewAdapter(Context context, int layoutResId, ArrayList<Comment> reviews) {
        super(context, layoutResId);
        this.layoutResId = layoutResId;
        this.reviews = reviews;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return reviews.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        ReviewViewHolder holder;

        // A fresh row is inflated and its views cached, while a recycled row reuses its holder.
        // Every field below must therefore be set on each bind, or the previous review's values
        // would remain.
        if (view == null) {
            holder = new ReviewViewHolder();

            view = inflater.inflate(layoutResId, parent, false);
            holder.titleText = (TextView) view.findViewById(R.id.txtTitle);
            holder.commentText = (TextView) view.findViewById(R.id.txtComment);
            holder.dateText = (TextView) view.findViewById(R.id.txtDate);
            holder.usernameText = (TextView) view.findViewById(R.id.txtUsername);
            holder.userImage = (ImageView) view.findViewById(R.id.imgUser);
            holder.ratingBar = (CustomRatingBar) view.findViewById(R.id.ratingBar);
            view.setTag(holder);
        } else {
            holder = (ReviewViewHolder) view.getTag();
        }

        holder.titleText.setText(reviews.get(position).getImage());
        holder.commentText.setText(reviews.get(position).getText());
        holder.dateText.setText(reviews.get(position).getLikeCount());
        holder.usernameText.setText(reviews.get(position).getDate());

        // The avatar is loaded from getReply(), with the user_avtar placeholder shown until
        // Picasso's background load finishes.
        com.squareup.picasso.RequestCreator builder = com.squareup.picasso.Picasso.with(context).load(reviews.get(position).getReply());
        builder.placeholder(R.drawable.user_avtar);
        builder.into(holder.userImage);

        // The rating comes from parsing getUrl() as a float, so "4.5" sets a rating of 4.5. A
        // non-numeric string throws NumberFormatException and a null throws NullPointerException
        // inside getView.
        holder.ratingBar.setRating(Float.parseFloat(reviews.get(position).getUrl()));

        return view;
    }

    class ReviewViewHolder {
        TextView titleText, commentText, dateText, usernameText;
        CustomRatingBar ratingBar;
        ImageView userImage;
    }
}
