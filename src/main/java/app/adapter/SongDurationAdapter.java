/*
 * Shows Songs as rows with a shortened title and artist, a duration cut to its last two colon
 * parts, an image from either a resource id or a URL, and an alternating heart icon. Rows reuse
 * child views through a holder kept in the view tag. The showDuration flag, fixed at construction,
 * decides whether the duration view is hidden.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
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
 * Adapter displaying songs with duration and optional image.
 */
public class SongDurationAdapter extends ArrayAdapter<Song> {

    ArrayList<Song> songs;
    int layoutResId;
    LayoutInflater inflater;
    boolean showDuration;
    Context context;

    public SongDurationAdapter(Context context, int layoutResId, ArrayList<Song> songs, boolean showDuration) {
        super(context, layoutResId);
        this.layoutResId = layoutResId;
        this.songs = songs;
        this.showDuration = showDuration;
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
        SongDurationViewHolder holder;

        if (view == null) {
            holder = new SongDurationViewHolder();

            view = inflater.inflate(layoutResId, parent, false);
            holder.songName = (TextView) view.findViewById(R.id.textSongName);
            holder.artistName = (TextView) view.findViewById(R.id.textArtistName);
            holder.duration = (TextView) view.findViewById(R.id.textSongDuration);
            holder.songImage = (ImageView) view.findViewById(R.id.imgSong);
            holder.heartImage = (ImageView) view.findViewById(R.id.imgHeart);
            view.setTag(holder);
        } else {
            holder = (SongDurationViewHolder) view.getTag();
        }

        // The duration view is only ever hidden, never shown again. This stays consistent because
        // showDuration is the same for every row of one adapter.
        if (!showDuration) {
            holder.duration.setVisibility(View.GONE);
        }

        String title = songs.get(position).getTitle();
        // A title longer than 16 characters keeps its first 16 plus "...", so a 20-character title
        // shows as 19 characters. Artists are cut the same way at 26. A null title or artist
        // throws NullPointerException at length().
        if (title.length() > 16) {
            title = title.substring(0, 16) + "...";
        }
        String author = songs.get(position).getArtist();
        if (author.length() > 26) {
            author = author.substring(0, 26) + "...";
        }
        holder.songName.setText(title);
        holder.artistName.setText(author);

        // Show the last two colon-separated parts of the duration (mm:ss of hh:mm:ss or of mm:ss)
        String durationStr = songs.get(position).getLength();
        if (!TextUtils.isEmpty(durationStr) && durationStr.contains(":")) {
            // For "01:02:03" the parts are 01, 02 and 03, and "02:03" is shown; "3:45" is shown
            // unchanged. String.split drops trailing empty parts, so an input like "5:" leaves one
            // part and throws ArrayIndexOutOfBoundsException.
            String[] parts = durationStr.split(":");
            String minutes = parts[parts.length - 2];
            String seconds = parts[parts.length - 1];
            holder.duration.setText(minutes + ":" + seconds);
        } else {
            holder.duration.setText("");
        }

        // Set resource-based or URL-based image
        if (TextUtils.isEmpty(songs.get(position).getImageUrl())) {
            // When there is no image URL, the int from getRank() is passed as a drawable resource
            // id.
            holder.songImage.setImageResource(songs.get(position).getRank());
        } else {
            com.squareup.picasso.RequestCreator builder = com.squareup.picasso.Picasso.with(context).load(songs.get(position).getImageUrl());
            builder.placeholder(R.drawable.music1);
            builder.into(holder.songImage);
        }

        // Even positions get the pink heart and odd ones the white heart, regardless of the song's
        // data.
        holder.heartImage.setImageResource(position % 2 == 0 ? R.drawable.ic_for_you_heart_pink_24 : R.drawable.ic_for_you_heart_white_24);

        return view;
    }

    class SongDurationViewHolder {
        ImageView songImage, heartImage;
        TextView songName, artistName, duration;
    }
}
