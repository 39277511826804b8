/*
 * Shows one RecyclerView row per active download with its song name, artist, cover, progress bar
 * and downloaded/total megabytes. updateItem adds a download or swaps in a newer Download object
 * for an id already listed, then redraws everything. onDownloadUpdate changes or removes only the
 * matching row according to the download's status. Both locate rows by download id, which is also
 * the stable item id and the only basis of DownloadItem equality. Every bind attaches a fresh
 * cancel click listener built from the adapter, the item and its position.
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
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.app.streamely.R;
import com.app.streamely.helper.DownloadCancelListener;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2core.Extras;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for running downloads: one row per download id, in the order each id was first added.
 */
public class DownloadProgressAdapter extends RecyclerView.Adapter<DownloadProgressAdapter.DownloadViewHolder> {

    final DownloadCancelListener cancelListener;
    /**
     * Rows in display order. RecyclerView positions index this list directly, so each change must
     * be matched by a notify call before the next layout.
     */
    final private List<DownloadItem> items = new ArrayList<>();
    /**
     * Context for the toast shown when a download completes.
     */
    Activity activity;

    /**
     * Looks up the row views once when a holder is created, so each bind only sets values.
     */
    public static class DownloadViewHolder extends RecyclerView.ViewHolder {
        public final TextView songName;
        final TextView artistName;
        final TextView statusText;
        final ImageView songImage;
        final ImageView cancelButton;
        final ImageView removeButton;
        public final ProgressBar progressBar;
        public View transparentOverlay;

        DownloadViewHolder(View view) {
            super(view);

            songName = view.findViewById(R.id.txtSongName);
            artistName = view.findViewById(R.id.txtArtist);
            statusText = view.findViewById(R.id.txtDownloadStatus);
            songImage = view.findViewById(R.id.imgSong);
            cancelButton = view.findViewById(R.id.imgCancel);
            removeButton = view.findViewById(R.id.imgRemove);
            progressBar = view.findViewById(R.id.progressBar);
            transparentOverlay = view.findViewById(R.id.viewTransparent);
        }

    }

    public DownloadProgressAdapter(DownloadCancelListener cancelListener, Activity activity) {
        this.cancelListener = cancelListener;
        this.activity = activity;
        // Stable ids let RecyclerView keep the same row for a download across updates. getItemId
        // returns the download id, so ids must be unique within items.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).id;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public DownloadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // lets the layout's own layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_downloading, parent, false);
        DownloadViewHolder viewHolder = new DownloadViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DownloadViewHolder holder, int position) {

        DownloadItem item = items.get(position);

        // Song name, artist and cover url travel in the request's extras. They are read by key
        // below, with an empty-string fallback for the name and artist.
        Extras extras = item.download.getRequest().getExtras();
        // Every visibility is reset on each bind because holders are reused. Without this, a row
        // could keep another download's state.
        holder.removeButton.setVisibility(View.GONE);
        holder.transparentOverlay.setVisibility(View.VISIBLE);
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.statusText.setVisibility(View.VISIBLE);
        holder.cancelButton.setVisibility(View.VISIBLE);

        int progress = item.download.getProgress();
        // A progress of -1 is shown as 0, so the bar and text never get a negative value.
        if (progress == -1 ) {
            progress = 0;
        }
        long total = item.download.getTotal();
        long downloadedBytes = item.download.getDownloaded();
        Double down;
        down = Double.valueOf(downloadedBytes);
        Double totalSize = Double.valueOf(total);

        // Bytes become megabytes through two divisions by 1024. For example, 5242880 bytes becomes
        // 5.0 and is shown as "5.00".
        down = down /1024/1024;

        Log.e("Downloaded",""+down);

        // The pattern "0.00" always prints two decimals and at least one integer digit, so 0.5
        // prints as "0.50".
        DecimalFormat df=new DecimalFormat("0.00");

        // Continuing the example, a total of 10485760 bytes formats as "10.00", so the row reads
        // "5.00/10.00MB".
        String totalText = df.format(totalSize/1024/1024);
        String downloadedText = df.format(down);
        
        holder.songName.setText(extras.getString("songName", ""));
        holder.artistName.setText(extras.getString("songArtist", ""));
        // Progress is given on the bar's own scale, which is 0 to 100 unless the layout sets
        // another max.
        holder.progressBar.setProgress(progress);
        holder.statusText.setText(progress + "");

        // This overwrites the progress text set just above, so the row ends up showing something
        // like "2.50/10.00MB".
        holder.statusText.setText(downloadedText + "/"+ totalText +"MB");

        // Picasso loads the cover asynchronously, and the app_icon placeholder shows until it
        // arrives. Targeting the holder's view replaces any request a recycled row still had.
        RequestCreator requestBuilder = Picasso.with(holder.itemView.getContext()).load(extras.getString("songImage", ""));
        requestBuilder.placeholder(R.drawable.app_icon);
        requestBuilder.into(holder.songImage);
        ImageTarget imageTarget = new ImageTarget(this, holder);
        // A new listener is made on every bind so it holds this row's current item and position,
        // not those of the download the holder showed before.
        holder.cancelButton.setOnClickListener(new CancelDownloadClickListener(this, item, position));

    }

    /**
     * If no item has this id, a new item is added. Otherwise only its download object is replaced,
     * so items never holds two entries with the same id.
     */
    public void updateItem(Download download) {
        boolean found = false;
        DownloadItem tempItem = null;
        // Linear scan by id. found and tempItem keep the first match.
        for (int i = 0; i < this.items.size(); ++i) {
            DownloadItem item = this.items.get(i);
            if (item.id == download.getId()) {
                found = true;
                tempItem = item;
                break;
            }
        }
        if (!found) {
            Log.e("notfound", "notfound");
            DownloadItem item = new DownloadItem();
            item.id = download.getId();
            item.download = download;
            // New ids go to the end, which keeps the first-added order.
            this.items.add(item);
        } else {
            Log.e("found", "found");
            tempItem.download = download;
        }
        // Redraws every row even when only one Download changed. Stable ids let RecyclerView keep
        // each download on its own holder meanwhile.
        notifyDataSetChanged();
    }

    /**
     * Updates for ids not in the list are ignored. Completed, deleted and removed downloads leave the
     * list, and every other status stores the new byte counts.
     */
    public void onDownloadUpdate(Download download, long bytesWritten, long totalBytes) {

        // Matches by id rather than by Download object, so a fresh Download for the same id still
        // finds its row.
        for (int i = 0; i < this.items.size(); i++) {
            DownloadItem item = this.items.get(i);
            if (item.id == download.getId()) {
                switch (download.getStatus()) {
                    case COMPLETED:
                        // The loop stops right after a removal, so the shifted indexes are never
                        // read.
                        items.remove(i);
                        // Notifying just this index lets RecyclerView animate only that row out
                        // and shift the rest up.
                        notifyItemRemoved(i);
                        Toast.makeText(activity, "Download Completed", Toast.LENGTH_SHORT).show();
                        break;
                    case DELETED:
                    case REMOVED:
                        items.remove(i);
                        notifyItemRemoved(i);
                        break;
                    default:
                        // Any other status, such as a paused, failed or cancelled one, keeps the
                        // row. The newest Download is stored so the rebind below shows its
                        // progress.
                        item.download = download;
                        item.downloadedBytes = bytesWritten;
                        item.totalBytes = totalBytes;
                        notifyItemChanged(i);
                        break;
                }
                // Ids are unique, so the first match is the only one.
                break;
            }
        }
    }

    /**
     * Equality and hash use only the id, matching the stable-id rule. Two items for the same
     * download are equal whatever their byte counts.
     */
    public static class DownloadItem {

        /**
         * Copied from Download.getId(). It is the key for every lookup, for equality and for the
         * stable item id.
         */
        public int id;
        public Download download;
        /**
         * -1 means no byte count has been reported yet.
         */
        long downloadedBytes = -1;
        /**
         * Stays 0 until onDownloadUpdate reports a total.
         */
        long totalBytes = 0;

        @Override
        public boolean equals(Object obj) {
            // && binds tighter than ||, so this reads as: the same object, or a DownloadItem with
            // an equal id. instanceof also rejects null.
            return obj == this || obj instanceof DownloadItem && ((DownloadItem) obj).id == id;
        }

        @Override
        public int hashCode() {
            // The id itself is the hash, so items that are equal by id always hash alike.
            return id;
        }

        @Override
        public String toString() {
            // Gives empty text while no Download is set, as on a fresh item.
            return download == null ? "" : download.toString();
        }
    }
}
