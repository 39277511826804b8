/*
 * Binds a list of Track objects to rows of a list widget, showing each track's title and a
 * Picasso-loaded thumbnail and hiding the second text line. It keeps the caller's list itself,
 * sizes the list from it, and recycles rows through a holder stored in each row's tag, using the
 * same view ids as ArtistAdapter.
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

import app.model.Track;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class SongAdapter extends ArrayAdapter<Track> {

    Context context;
    int layoutResId;
    ArrayList<Track> songs;
    LayoutInflater inflater;

    public SongAdapter(Context context, int layoutResourceId, ArrayList<Track> songs) {
        super(context, layoutResourceId);

        this.context = context;
        this.layoutResId = layoutResourceId;
        this.songs = songs;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The count comes from the held list because no items are ever added to the superclass.
        return songs.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        SongViewHolder holder = null;

        // A new row gets its three child views cached in a holder set as its tag; a recycled row
        // gets the holder back from that tag.
        if (row == null) {
            holder = new SongViewHolder();
            row = inflater.inflate(layoutResId, parent, false);

            holder.titleText = row.findViewById(R.id.textSongName);
            holder.artistText = row.findViewById(R.id.textArtistName);
            holder.songImage = row.findViewById(R.id.imgSong);
            row.setTag(holder);
        } else {
            holder = (SongViewHolder) row.getTag();
        }

        holder.titleText.setText(songs.get(position).getTitle());
        // The artist line is hidden on every bind, so a recycled row never shows it.
        holder.artistText.setVisibility(View.GONE);

        // The app icon serves as the placeholder until the thumbnail has loaded.
        RequestCreator requestBuilder = Picasso.with(context).load(songs.get(position).getThumbnail());
        requestBuilder.placeholder(R.drawable.app_icon);
        requestBuilder.into(holder.songImage);

        return row;
    }

    class SongViewHolder {
        TextView titleText;
        TextView artistText;
        ImageView songImage;
    }

}
