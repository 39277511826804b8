/*
 * Lists Genre playlists in a list widget, each row showing a shortened name and a cover image. The
 * cover comes either from a web address through Picasso or from a local file path. Like
 * ArtistAdapter, it keeps the caller's list itself and recycles rows through a holder stored in
 * each row's tag.
 */
package app.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.streamely.R;

import app.model.Genre;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class PlaylistAdapter extends ArrayAdapter<Genre> {

    Context context;
    int layoutResId;
    ArrayList<Genre> playlists;
    LayoutInflater inflater;

    public PlaylistAdapter(Context context, int layoutResourceId, ArrayList<Genre> playlists) {
        super(context, layoutResourceId);

        this.context = context;
        this.layoutResId = layoutResourceId;
        this.playlists = playlists;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The count comes from the held list because no items are ever added to the superclass.
        return playlists.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        PlaylistViewHolder holder = null;

        // A new row gets its name and image views cached in a holder set as its tag; a recycled
        // row gets the holder back from that tag.
        if (row == null) {
            holder = new PlaylistViewHolder();
            row = inflater.inflate(layoutResId, parent, false);

            holder.nameText = row.findViewById(R.id.textPlaylistName);
            holder.playlistImage = row.findViewById(R.id.imgPlaylist);
            row.setTag(holder);
        } else {
            holder = (PlaylistViewHolder) row.getTag();
        }

        String name;

        name = playlists.get(position).getName();
        // Names longer than 23 characters are cut to their first 23 with "..." added, so a
        // 30-character name shows as 26 characters, while a name of exactly 23 characters is left
        // whole.
        if (name.length() > 23) {
            name = name.substring(0, 23) + "...";
        }

        holder.nameText.setText(name);

        // Any image string containing "http" is loaded as a URL; any other string is treated as a
        // file path.
        if (playlists.get(position).getImage().contains("http")) {
            RequestCreator requestBuilder = Picasso.with(context).load(playlists.get(position).getImage());
            requestBuilder.placeholder(R.drawable.music1);
            requestBuilder.into(holder.playlistImage);
        } else {
            // The file is decoded on the calling thread, and if BitmapFactory cannot decode it, it
            // returns null and the image view is left without a bitmap.
            holder.playlistImage.setImageBitmap(BitmapFactory.decodeFile(playlists.get(position).getImage()));
        }

        return row;
    }

    class PlaylistViewHolder {
        TextView nameText;
        ImageView playlistImage;
    }

}
