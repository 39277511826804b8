/*
 * Lists comments in an ArrayAdapter whose rows are read from its own ArrayList. getView reuses
 * rows through a holder kept in the view's tag and writes the comment's fields into four views. It
 * also hooks both the avatar and the username view to openProfile, which opens the profile screen
 * for that row.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.Comment;

import com.app.streamely.R;
import com.app.streamely.activity.ProfileActivity;

import java.util.ArrayList;

public class CommentAdapter extends ArrayAdapter<Comment> {

    int layoutResId;
    Context context;
    LayoutInflater inflater;
    ArrayList<Comment> comments;

    public CommentAdapter(Context context, int layout, ArrayList<Comment> comments) {
        // The list is not passed to super, so getCount and getView read the comments field, and
        // the base class's own item storage stays empty.
        super(context, layout);
        this.layoutResId = layout;
        this.comments = comments;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }


    @Override
    public int getCount() {
        return comments.size();
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder;
        // A null convertView means no recycled row, so the views are looked up once and the holder
        // is stored as the tag. Otherwise the holder comes back from the tag.
        if (convertView == null) {

            holder = new CommentViewHolder();
            convertView = inflater.inflate(layoutResId, parent, false);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.imgCommentingUser);
            holder.contentView = (TextView) convertView.findViewById(R.id.txtComment);
            holder.usernameView = (TextView) convertView.findViewById(R.id.txtUsername);
            holder.dateView = (TextView) convertView.findViewById(R.id.txtDate);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }

        holder.contentView.setText(comments.get(position).getText());
        holder.dateView.setText(comments.get(position).getLikeCount());
        holder.usernameView.setText(comments.get(position).getDate());
        // New listeners are set on every bind, so a recycled row opens the profile for the
        // position it now shows.
        holder.avatarView.setOnClickListener(new CommentImageClickListener(this, position));
        holder.usernameView.setOnClickListener(new CommentNameClickListener(this, position));

        return convertView;
    }

    /**
     * The context is cast to Activity for both the Intent and startActivity, so a non-Activity
     * context throws ClassCastException.
     */
    final void openProfile(int position) {
        Intent i = new Intent((Activity) context, ProfileActivity.class);
        i.putExtra("userID", comments.get(position).getAvatar());
        i.putExtra("userName",comments.get(position).getDate());
        ((Activity) context).startActivity(i);
    }

    class CommentViewHolder {

        ImageView avatarView;
        TextView dateView;
        TextView usernameView;
        TextView contentView;
    }

}
