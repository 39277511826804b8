/*
 * Shows one row per Song with its title, artist and cover, reusing recycled rows through a
 * ViewHolder kept in each row's tag. Both getCount and getView read the songs list given to the
 * constructor, so the host must call notifyDataSetChanged after changing that list.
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

import app.model.Song;

import java.util.ArrayList;

/**
 * Lists songs with title, artist and cover. Row data comes from its own list, not from the
 * ArrayAdapter's internal storage.
 */
public class SongGridAdapter extends ArrayAdapter<Song> {
    Context context;
    int layoutResId;
    LayoutInflater inflater;
    /**
     * The caller's own list object. Positions from the AdapterView index it directly.
     */
    ArrayList<Song> songs;

    /**
     * Caches the row's child views in the row tag, so recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView artistView;
        ImageView coverView;
        TextView titleView;

        ViewHolder() {
        }
    }

    public SongGridAdapter(Context context, int layoutResId, ArrayList<Song> songs) {
        super(context, layoutResId);
        this.context = context;
        this.layoutResId = layoutResId;
        this.songs = songs;
        // Fetched once here so getView can inflate rows without another lookup.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Overrides ArrayAdapter's count, which would stay 0 because the super constructor is
        // given no items.
        return this.songs.size();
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
        // Every bind rewrites all three views, so a recycled row keeps nothing from the song it
        // showed before.
        holder.titleView.setText(this.songs.get(position).getTitle());
        holder.artistView.setText(this.songs.get(position).getArtist());
        // The cover is loaded from the song's imageUrl. The drawable is applied to the request
        // before the request is given its target view.
        com.squareup.picasso.RequestCreator imageRequest = com.squareup.picasso.Picasso.with(this.context).load(this.songs.get(position).getImageUrl());
        imageRequest.placeholder(R.drawable.music);
        imageRequest.into(holder.coverView);
        return rowView;
    }
}
