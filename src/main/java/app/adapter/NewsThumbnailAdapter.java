/*
 * Shows Post objects as compact rows with a title, a second text line and a Picasso-loaded image,
 * caching each row's child views in a holder stored in the view tag. Row count and row data come
 * from the items list held here, because the superclass is given no items.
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

import app.model.Post;

import java.util.ArrayList;

/**
 * Adapter for a compact news thumbnail list.
 */
public class NewsThumbnailAdapter extends ArrayAdapter<Post> {

    int layoutResId;
    ArrayList<Post> items;
    LayoutInflater inflater;
    Context context;

    public NewsThumbnailAdapter(Context context, int layoutResId, ArrayList<Post> items) {
        super(context, layoutResId);
        this.layoutResId = layoutResId;
        this.items = items;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        NewsThumbnailViewHolder holder;

        // Views are inflated and looked up only for a fresh row; a recycled convertView already
        // carries its holder in the tag.
        if (view == null) {
            holder = new NewsThumbnailViewHolder();
            view = inflater.inflate(layoutResId, parent, false);
            holder.newsImage = (ImageView) view.findViewById(R.id.imgNews);
            holder.title = (TextView) view.findViewById(R.id.txtTitle);
            holder.description = (TextView) view.findViewById(R.id.txtDescription);
            view.setTag(holder);
        } else {
            holder = (NewsThumbnailViewHolder) view.getTag();
        }

        holder.title.setText(items.get(position).getTitle());
        holder.description.setText(items.get(position).getViewCount());

        // The image URL is taken from getDescription(). The placeholder shows while Picasso loads
        // it in the background, and rebinding a recycled row starts a new request for the same
        // ImageView.
        com.squareup.picasso.RequestCreator builder = com.squareup.picasso.Picasso.with(context).load(items.get(position).getDescription());
        builder.placeholder(R.drawable.music1);
        builder.into(holder.newsImage);

        return view;
    }

    class NewsThumbnailViewHolder {
        ImageView newsImage;
        TextView title, description;
    }
}
