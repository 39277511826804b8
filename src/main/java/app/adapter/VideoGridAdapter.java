/*
 * Shows one row per Clip in the song row layout, reusing recycled rows through a ViewHolder kept
 * in each row's tag. Its count and row data come from the items list given to the constructor, so
 * the host must notify the adapter after changing that list.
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

import app.model.Clip;

import java.util.ArrayList;

/**
 * Lists clips using the same child view ids as SongGridAdapter. The count comes from its own list,
 * not from the ArrayAdapter storage.
 */
public class VideoGridAdapter extends ArrayAdapter<Clip> {
    Context context;
    int layoutResId;
    LayoutInflater inflater;
    /**
     * The caller's own list object, indexed directly by row position.
     */
    ArrayList<Clip> items;

    /**
     * Caches the row's child views in the row tag, so recycled rows skip the lookups.
     */
    class ViewHolder {
        TextView artistView;
        ImageView coverView;
        TextView titleView;

        ViewHolder() {
        }
    }

    public VideoGridAdapter(Context context, int layoutResId, ArrayList<Clip> items) {
        super(context, layoutResId);
        this.context = context;
        this.layoutResId = layoutResId;
        this.items = items;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // ArrayAdapter's own count would stay 0, since the super constructor is given no items.
        return this.items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View rowView;
        // A row is inflated only when no recycled view is offered. A recycled row's tag must be
        // this ViewHolder.
        if (convertView == null) {
            holder = new ViewHolder();
            // attachToRoot is false because the AdapterView adds the row itself.
            rowView = this.inflater.inflate(this.layoutResId, parent, false);
            holder.titleView = (TextView) rowView.findViewById(R.id.textSongName);
            holder.artistView = (TextView) rowView.findViewById(R.id.textArtistName);
            holder.coverView = (ImageView) rowView.findViewById(R.id.imgSong);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            rowView = convertView;
        }
        // The title view gets getArtist and the artist view gets getTitle. A clip titled A by
        // artist B therefore shows B in textSongName and A in textArtistName.
        holder.titleView.setText(this.items.get(position).getArtist());
        holder.artistView.setText(this.items.get(position).getTitle());
        // The image request uses the clip's url field, not its cover field.
        com.squareup.picasso.RequestCreator imageRequest = com.squareup.picasso.Picasso.with(this.context).load(this.items.get(position).getUrl());
        imageRequest.placeholder(R.drawable.music);
        // Targeting the holder's view replaces any earlier request on a recycled row.
        imageRequest.into(holder.coverView);
        return rowView;
    }
}
