/*
 * Shows Genre objects as rows with a name and a Picasso-loaded image, using a song row layout but
 * hiding its artist line. Row views are cached in a holder kept in the view tag. Row count and row
 * data come from the list held here, because the superclass is given no items.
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

import app.model.Genre;

import java.util.ArrayList;

/**
 * Adapter showing each item's name and image; the artist line is hidden.
 */
public class SongListAdapter extends ArrayAdapter<Genre> {

    ArrayList<Genre> songs;
    int layoutResId;
    LayoutInflater inflater;
    Context context;

    public SongListAdapter(Context context, int layoutResId, ArrayList<Genre> songs) {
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
        SongViewHolder holder;

        if (view == null) {
            holder = new SongViewHolder();
            view = inflater.inflate(layoutResId, parent, false);
            holder.songName = (TextView) view.findViewById(R.id.textSongName);
            holder.artistName = (TextView) view.findViewById(R.id.textArtistName);
            holder.songImage = (ImageView) view.findViewById(R.id.imgSong);
            view.setTag(holder);
        } else {
            holder = (SongViewHolder) view.getTag();
        }

        holder.songName.setText(songs.get(position).getName());
        // Hidden on every bind, so any row, fresh or recycled, shows only the name.
        holder.artistName.setVisibility(View.GONE);

        // The image URL comes from getImage(). The music placeholder shows until Picasso's
        // background load finishes, and this request replaces any earlier one on a recycled row's
        // ImageView.
        com.squareup.picasso.RequestCreator builder = com.squareup.picasso.Picasso.with(context).load(songs.get(position).getImage());
        builder.placeholder(R.drawable.music);
        builder.into(holder.songImage);

        return view;
    }

    class SongViewHolder {
        ImageView songImage;
        TextView songName, artistName;
    }
}
