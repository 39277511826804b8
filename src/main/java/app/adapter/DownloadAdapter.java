/*
 * Holds Fetch downloads for a RecyclerView, one row per download id, and shows the song name,
 * artist and artwork taken from each request's extras. Callers push each new Download snapshot
 * through updateDownload, which replaces or appends the matching item and rebinds the list; clear
 * empties it. Stable ids come from the download id, which keeps row views matched to the same
 * download across full refreshes.
 */
package app.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.app.streamely.R;

import java.util.ArrayList;
import java.util.List;

public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.DownloadViewHolder> {

    private Activity activity;
    /**
     * Kept in insertion order, with each id at most once because updateDownload searches before it
     * appends.
     */
    private final List<DownloadItem> items = new ArrayList<>();

    public static class DownloadViewHolder extends RecyclerView.ViewHolder {


        public final TextView songNameView;
        final TextView artistView;
        final TextView statusView;
        final ImageView imageView;
        final ImageView cancelView;
        final ImageView removeView;
        public final ProgressBar progressBar;
        public View transparentView;


        DownloadViewHolder(View view) {

            super(view);
            songNameView = view.findViewById(R.id.txtSongName);
            artistView = view.findViewById(R.id.txtArtist);
            statusView = view.findViewById(R.id.txtDownloadStatus);
            imageView = view.findViewById(R.id.imgSong);
            cancelView = view.findViewById(R.id.imgCancel);
            removeView = view.findViewById(R.id.imgRemove);
            progressBar = view.findViewById(R.id.progressBar);
            transparentView = view.findViewById(R.id.viewTransparent);

        }
    }

    public DownloadAdapter(Activity activity) {
        this.activity = activity;
        // This must be set before an observer attaches. Together with getItemId, it lets
        // notifyDataSetChanged keep rows tied to their downloads.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The int download id widened to long, so id 42 gives stable id 42.
        return items.get(position).id;
    }

    @Override
    public void onBindViewHolder(DownloadViewHolder viewHolder, int i) {
        DownloadItem item = items.get(i);
        com.tonyodev.fetch2core.Extras extras = item.download.getRequest().getExtras();

        // Every bind resets the controls. Only the remove icon is shown, and progress, status,
        // cancel and overlay are hidden, so a recycled row keeps no state from an earlier
        // download.
        viewHolder.removeView.setVisibility(View.VISIBLE);
        viewHolder.transparentView.setVisibility(View.GONE);
        viewHolder.progressBar.setVisibility(View.GONE);
        viewHolder.statusView.setVisibility(View.GONE);
        viewHolder.cancelView.setVisibility(View.GONE);

        // A missing key gives an empty string, which leaves blank text instead of failing.
        String songName = extras.getString("songName","");
        String artistName = extras.getString("songArtist", "");


        viewHolder.songNameView.setText(songName);
        viewHolder.artistView.setText(artistName);

        // The artwork location also comes from the extras, with app_icon shown while it loads.
        RequestCreator builder = Picasso.with(viewHolder.itemView.getContext()).load(extras.getString("songImage",""));
        builder.placeholder(R.drawable.app_icon);
        builder.into(viewHolder.imageView);

    }



    @Override
    public DownloadViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_downloading, viewGroup, false);
        return new DownloadViewHolder(v);
    }

    /**
     * Linear search by id. A known id only gets the newer download; an unknown id is appended at
     * the end. Either way every row is rebound.
     */
    public void updateDownload(com.tonyodev.fetch2.Download download) {

        boolean itemExists = false;
        DownloadItem updateItem = null;

        // Stops at the first match. Every update scans from the start, so the cost grows with the
        // list.
        for (int i = 0; i < items.size(); i++) {
            DownloadItem item = items.get(i);
            if (item.id == download.getId()) {
                itemExists = true;
                updateItem = item;
                break;
            }
        }

        if (!itemExists) {
            Log.e("notfound","notfound");
            updateItem = new DownloadItem();
            updateItem.id = download.getId();
            updateItem.download = download;
            items.add(updateItem);
        } else {
            Log.e("found","found");
            updateItem.download = download;
        }

        notifyDataSetChanged();

    }


    /**
     * Drops every item, so the next updateDownload for any id appends it afresh.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Two items are equal when their ids match, whatever downloads they hold; the hash is the id
     * itself.
     */
    public static class DownloadItem {

        /**
         * A separate copy of the download's id, so search, equality and stable ids can work
         * without reading the download.
         */
        public int id;
        public com.tonyodev.fetch2.Download download;


        long lastProgress = -1;
        long lastUpdate;

        @Override
        public boolean equals(Object other) {
            if(other == this) {
                return true;
            } else if(!(other instanceof DownloadItem)) {
                return false;
            } else {
                DownloadItem i = (DownloadItem) other;
                return i.id == this.id;
            }
        }

        @Override
        public int hashCode() {
            return this.id;
        }

        @Override
        public String toString() {
            // Uses the download's own text, or an empty string before a download is set.
            return this.download == null?"":this.download.toString();
        }

    }


}
