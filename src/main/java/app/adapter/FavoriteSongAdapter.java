/*
 * Turns a list of Song objects into rows showing title, artist and a heart icon. The ListView asks
 * getCount for the row total and getView for each visible row, and both read the songs list held
 * here, since the superclass is constructed with no items.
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
 * Adapter displaying favorite songs with name, artist and an alternating heart icon.
 */
public class FavoriteSongAdapter extends ArrayAdapter<Song> {

    ArrayList<Song> songs;
    int layoutResId;
    LayoutInflater inflater;

    public FavoriteSongAdapter(Context context, int layoutResId, ArrayList<Song> songs) {
        super(context, layoutResId);
        this.layoutResId = layoutResId;
        this.songs = songs;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return songs.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        FavoriteSongViewHolder holder;

        // A null convertView means no row is available for reuse, so the layout is inflated and
        // its child views are looked up and cached in a holder in the tag; recycled rows skip the
        // findViewById calls.
        if (view == null) {
            holder = new FavoriteSongViewHolder();

            view = inflater.inflate(layoutResId, parent, false);
            holder.songName = (TextView) view.findViewById(R.id.textSongName);
            holder.artistName = (TextView) view.findViewById(R.id.textArtistName);
            holder.likesText = (TextView) view.findViewById(R.id.textLikes);
            holder.heartImage = (ImageView) view.findViewById(R.id.imgHeart);
            view.setTag(holder);
        } else {
            holder = (FavoriteSongViewHolder) view.getTag();
        }

        holder.songName.setText(songs.get(position).getTitle());
        holder.artistName.setText(songs.get(position).getArtist());

        // Hearts alternate by row position, not by any Song field: even positions (0, 2, 4) get
        // the pink icon and odd ones the white icon.
        holder.heartImage.setImageResource(position % 2 == 0 ? R.drawable.ic_for_you_heart_pink_24 : R.drawable.ic_for_you_heart_white_24);

        return view;
    }

    class FavoriteSongViewHolder {
        TextView songName, artistName, likesText;
        ImageView heartImage;
    }
}
