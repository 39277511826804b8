/*
 * Shows ten fixed download rows in a RecyclerView, alternating two hard-coded songs with their
 * artwork and hiding every control on the row. Each holder registers itself as its row's click
 * listener. Taps are forwarded with the adapter position to the adapter's OnItemClickListener when
 * one is set.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.streamely.R;

import java.util.List;

public class DownloadingAdapter extends RecyclerView.Adapter<DownloadingAdapter.DownloadingViewHolder> {


    private List<String> items;
    private LayoutInflater inflater;
    private Context context;
    private DownloadingAdapter.OnItemClickListener listener;


    public DownloadingAdapter(Context context, List<String> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public DownloadingViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        DownloadingAdapter.DownloadingViewHolder holder = null;
        View view = inflater.inflate(R.layout.row_downloading, viewGroup, false);
        holder = new DownloadingAdapter.DownloadingViewHolder(view);
        return (holder);
    }

    @Override
    public int getItemCount() {
        // Always ten rows, so positions 0 through 9 are bound.
        return 10;
    }

    @Override
    public void onBindViewHolder(DownloadingViewHolder holder, int i) {

        // All five controls, the remove icon included, are hidden on every bind, so only title,
        // artist and artwork show.
        holder.removeView.setVisibility(View.GONE);
        holder.transparentView.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.GONE);
        holder.statusView.setVisibility(View.GONE);
        holder.cancelView.setVisibility(View.GONE);

        // Even positions show "Soft Life" with music5 and odd ones show "Happy" with music6. For
        // example, position 3 gives 3 % 2 == 1, which is the second song.
        if (i % 2 == 0) {
            holder.titleView.setText("Soft Life");
            holder.artistView.setText("Jodie");
            holder.imageView.setImageResource(R.drawable.music5);
        } else {
            holder.titleView.setText("Happy");
            holder.artistView.setText("Beatrice");
            holder.imageView.setImageResource(R.drawable.music6);
        }

    }


    public class DownloadingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView titleView, artistView, statusView;
        ImageView imageView, cancelView, removeView;
        ProgressBar progressBar;
        View transparentView;


        DownloadingViewHolder(View view) {
            super(view);
            statusView = view.findViewById(R.id.txtDownloadStatus);
            titleView = view.findViewById(R.id.txtSongName);
            artistView = view.findViewById(R.id.txtArtist);
            imageView = view.findViewById(R.id.imgSong);
            cancelView = view.findViewById(R.id.imgCancel);
            removeView = view.findViewById(R.id.imgRemove);
            progressBar = view.findViewById(R.id.progressBar);
            transparentView = view.findViewById(R.id.viewTransparent);
            // The whole row is the click target.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A tap is dropped while no listener is set.
            if (listener != null) {
                // getAdapterPosition can return NO_POSITION (-1) while a row is being removed or
                // before layout, so a listener has to check the value before using it.
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }


}
