/*
 * Shows Clip objects as rows with an image and four text lines, caching each row's child views in
 * a holder stored in the view tag. The superclass is typed for Object and given no items, so the
 * Clip list held here alone decides the row count and content.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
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
 * Adapter displaying songs with artist, title, year, and genre.
 */
public class SongViewsAdapter extends ArrayAdapter<Object> {

    ArrayList<Clip> songs;
    int layoutResId;
    LayoutInflater inflater;
    Context context;

    public SongViewsAdapter(Context context, int layoutResId, ArrayList<Clip> songs) {
        super(context, layoutResId);
        this.layoutResId = layoutResId;
        this.songs = songs;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return songs.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        SongViewsViewHolder holder;

        // Fresh rows are inflated and looked up once; recycled ones reuse the holder from the tag.
        if (view == null) {
            holder = new SongViewsViewHolder();
            view = inflater.inflate(layoutResId, parent, false);
            holder.songImage = (ImageView) view.findViewById(R.id.imgSong);
            holder.songName = (TextView) view.findViewById(R.id.textSongName);
            holder.artistName = (TextView) view.findViewById(R.id.textArtistName);
            holder.durationText = (TextView) view.findViewById(R.id.songDuration);
            holder.viewsText = (TextView) view.findViewById(R.id.textViews);
            view.setTag(holder);
        } else {
            holder = (SongViewsViewHolder) view.getTag();
        }

        // Picasso loads the row image from getUrl() in the background and shows the music
        // placeholder until it arrives.
        com.squareup.picasso.RequestCreator builder = com.squareup.picasso.Picasso.with(context).load(songs.get(position).getUrl());
        builder.placeholder(R.drawable.music);
        builder.into(holder.songImage);

        // The text views take, in order, the artist, title, year and genre: songName gets the
        // artist, artistName the title, durationText the year and viewsText the genre. Each value
        // is also logged at error level under the tag "title".
        holder.songName.setText(songs.get(position).getArtist());
        Log.e("title", songs.get(position).getArtist());

        holder.artistName.setText(songs.get(position).getTitle());
        Log.e("title", songs.get(position).getTitle());

        holder.durationText.setText(songs.get(position).getYear());
        Log.e("title", songs.get(position).getYear());

        holder.viewsText.setText(songs.get(position).getGenre());
        Log.e("title", songs.get(position).getGenre());

        return view;
    }

    class SongViewsViewHolder {
        ImageView songImage;
        TextView songName, artistName, durationText, viewsText;
    }
}
