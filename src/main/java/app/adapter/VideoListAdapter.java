/*
 * Lists clips with a title, artist, duration line, cover and heart icon. Rows are recycled through
 * a SongListViewHolder kept in each row's tag, and every bind rewrites all five views from the
 * songs list given at construction. showDuration decides, once per adapter, whether the duration
 * line is hidden.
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

import app.model.Clip;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class VideoListAdapter extends ArrayAdapter<Clip> {

    Context context;
    int layoutResId;
    /**
     * The caller's own list object. getCount and getView both index it, so any change to it needs
     * a notify on the adapter.
     */
    ArrayList<Clip> songs;
    LayoutInflater inflater;
    /**
     * Fixed at construction, so every row of one adapter agrees on whether a duration is shown.
     */
    boolean showDuration = false;

    public VideoListAdapter(Context context, int layoutResourceId, ArrayList<Clip> songs, boolean showDuration) {
        // The super constructor is given no items, so ArrayAdapter's own storage stays empty and
        // getCount below supplies the size.
        super(context, layoutResourceId);

        this.context = context;
        this.layoutResId = layoutResourceId;
        this.songs = songs;
        this.showDuration = showDuration;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return songs.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        SongListViewHolder holder = null;

        if (row == null) {
            holder = new SongListViewHolder();
            // attachToRoot is false because the AdapterView adds the row itself.
            row = inflater.inflate(layoutResId, parent, false);

            holder.titleText = row.findViewById(R.id.textSongName);
            holder.artistText = row.findViewById(R.id.textArtistName);
            holder.durationText = row.findViewById(R.id.textSongDuration);
            holder.songImage = row.findViewById(R.id.imgSong);
            holder.heartImage = row.findViewById(R.id.imgHeart);
            // The tag links the row to its holder, and a recycled row handed back later carries
            // the holder set here.
            row.setTag(holder);
        } else {
            holder = (SongListViewHolder) row.getTag();
        }

        // Duration is only ever hidden, never shown again. That stays correct for recycled rows
        // only because showDuration cannot change.
        if (!showDuration) holder.durationText.setVisibility(View.GONE);
        // The duration line is filled from the clip's getYear.
        holder.titleText.setText(songs.get(position).getTitle());
        holder.artistText.setText(songs.get(position).getArtist());
        // The text is set even when hidden, so the view holds the current clip's duration either
        // way.
        holder.durationText.setText(songs.get(position).getYear());
        // TextUtils.isEmpty covers both null and "", and either case uses the local music drawable
        // without a load request.
        if(TextUtils.isEmpty(songs.get(position).getUrl())){
            holder.songImage.setImageResource(R.drawable.music);
        } else {
            // A non-empty url loads asynchronously, with music1 shown until the image arrives.
            RequestCreator requestBuilder = Picasso.with(context).load(songs.get(position).getUrl());
            requestBuilder.placeholder(R.drawable.music1);
            requestBuilder.into(holder.songImage);
        }

        // The heart depends only on the position, not the clip: even rows are pink, odd rows
        // white.
        holder.heartImage.setImageResource(position % 2 == 0 ? R.drawable.ic_for_you_heart_pink_24 : R.drawable.ic_for_you_heart_white_24);

        return row;
    }

    /**
     * Holds the five views of one row, set once when the row is inflated.
     */
    class SongListViewHolder {
        TextView titleText;
        TextView artistText;
        TextView durationText;
        ImageView songImage;
        ImageView heartImage;
    }

}
