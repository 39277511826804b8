/*
 * Binds a list of Category objects to rows of a list widget, showing each entry's description as a
 * name, its color value as a follower count and its icon loaded by Picasso. The constructor keeps
 * the caller's list, and getCount and getView both read that list directly, so the row count
 * follows its size rather than the ArrayAdapter's own storage. Rows are recycled through a holder
 * stored in each row's tag.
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

import app.model.Category;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class ArtistAdapter extends ArrayAdapter<Category> {

    Context context;
    int layoutResId;
    ArrayList<Category> artists;
    LayoutInflater inflater;

    /**
     * The layout id goes to the superclass, but getView inflates rows itself from the stored id;
     * the inflater is fetched once here so each getView call can reuse it.
     */
    public ArtistAdapter(Context context, int layoutResourceId, ArrayList<Category> artists) {
        super(context, layoutResourceId);
        
        this.context = context;
        this.layoutResId = layoutResourceId;
        this.artists = artists;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The count comes from the held list because no items are ever added to the superclass.
        return artists.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ArtistViewHolder holder = null;
        
        // A null convertView means there is no recycled row, so one is inflated and its three
        // child views are cached in a holder set as the tag; a recycled row gets the holder back
        // from its tag instead.
        if (row == null) {
            holder = new ArtistViewHolder();
            row = inflater.inflate(layoutResId, parent, false);
            
            holder.nameText = row.findViewById(R.id.textSongName);
            holder.followersText = row.findViewById(R.id.textArtistName);
            holder.artistImage = row.findViewById(R.id.imgSong);
            row.setTag(holder);
        } else {
            holder = (ArtistViewHolder) row.getTag();
        }
        
        holder.nameText.setText(artists.get(position).getDescription());
        // The value from getColor is appended to a fixed label, so 1200 shows as "Followers:
        // 1200".
        holder.followersText.setText("Followers: " + artists.get(position).getColor());

        // Picasso shows the music placeholder until the icon arrives, and the image is loaded into
        // the holder's view, which is reused when the row is recycled.
        RequestCreator requestBuilder = Picasso.with(context).load(artists.get(position).getIcon());
        requestBuilder.placeholder(R.drawable.music);
        requestBuilder.into(holder.artistImage);
        
        return row;
    }

    class ArtistViewHolder {
        TextView nameText;
        TextView followersText;
        ImageView artistImage;
    }

}
