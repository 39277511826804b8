/*
 * Shows a list of Genre albums two to a row in a RecyclerView. Each row inflates row_fav_albums
 * and fills its left half (layout1) and its right half (layout2) with a name and a Picasso-loaded
 * image. The item count is half the album count rounded up, and onBindViewHolder maps row r to
 * album indices 2r and 2r+1. A tap on a row is passed to OnAlbumClickListener, when one is held,
 * with the row's adapter position, which is a row index and not an album index.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.streamely.R;

import app.model.Genre;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class FavAlbumAdapter extends RecyclerView.Adapter<FavAlbumAdapter.AlbumViewHolder> {
    private ArrayList<Genre> albums;
    private LayoutInflater inflater;
    private OnAlbumClickListener listener;
    private Context context;

    public FavAlbumAdapter(Context context, ArrayList<Genre> albums) {
        this.inflater = LayoutInflater.from(context);
        this.albums = albums;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Halving with rounding up gives one row per pair: 5 albums give (5+1)/2 = 3 rows, the
        // last holding only album 4, and 4 albums give 2 rows.
        return (this.albums.size() + 1) / 2;
    }


    @Override
    public void onBindViewHolder(AlbumViewHolder holder, int position) {
        // Every row shows the single layout and hides the play-all card, which the shared
        // row_fav_albums layout also contains.
        holder.singleLayout.setVisibility(View.VISIBLE);
        holder.playAllCard.setVisibility(View.GONE);

        // Row r shows albums 2r (layout1) and 2r+1 (layout2).
        if (position==0){
            // Row 0 reads index 0, which is the same as 2*0.
            holder.layout1.setVisibility(View.VISIBLE);
            holder.name1.setText(albums.get(position).getName());
            RequestCreator requestBuilder = Picasso.with(context).load(albums.get(position).getImage());
            requestBuilder.placeholder(R.drawable.music1);
            requestBuilder.into(holder.image1);

        } else if (position==albums.size()-1) {
            holder.layout1.setVisibility(View.GONE);

        } else {
            holder.layout1.setVisibility(View.VISIBLE);
            // Later rows read index 2r, so row 2 shows album 4 on the left.
            holder.name1.setText(albums.get(2*position).getName());
            RequestCreator requestBuilder = Picasso.with(context).load(albums.get(2*position).getImage());
            requestBuilder.placeholder(R.drawable.music1);
            requestBuilder.into(holder.image1);
        }

        // layout2 reads index 2r+1, which exists unless the list size is odd and this is the last
        // row. With a single album, row 0 shows layout1 and hides layout2.
        if (2*position+1==albums.size()) {
            holder.layout2.setVisibility(View.GONE);
        } else {
            // With 5 albums, row 1 shows albums 2 and 3 here, while row 2 takes the other branch
            // because 2*2+1 = 5 equals the size.
            holder.layout2.setVisibility(View.VISIBLE);
            holder.name2.setText(albums.get(2*position+1).getName());
            RequestCreator requestBuilder = Picasso.with(context).load(albums.get(2*position+1).getImage());
            requestBuilder.placeholder(R.drawable.music1);
            requestBuilder.into(holder.image2);
        }

    }


    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The inflated row is not attached to the parent, because RecyclerView attaches it itself.
        View view = this.inflater.inflate(R.layout.row_fav_albums, parent, false);
        AlbumViewHolder viewHolder = new AlbumViewHolder(view);

        return viewHolder;
    }

    /**
     * Looks up each child view of a row once and makes the whole row the click target.
     */
    public class AlbumViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout singleLayout, layout1, layout2;
        CardView playAllCard;
        TextView name1, name2;
        ImageView image1,image2;

        AlbumViewHolder(View view) {
            super(view);
            singleLayout = view.findViewById(R.id.layoutSingle);
            layout1 = view.findViewById(R.id.layout1);
            layout2 = view.findViewById(R.id.layout2);
            playAllCard = view.findViewById(R.id.cardPlayAll);
            name1 = view.findViewById(R.id.txtName1);
            name2 = view.findViewById(R.id.txtName2);
            image1 = view.findViewById(R.id.img1);
            image2 = view.findViewById(R.id.img2);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The listener may be null, in which case the tap is ignored; getAdapterPosition gives
            // the row index at the time of the tap.
            if (listener != null) {
                listener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    /**
     * Callback for a tapped row, given the clicked view and its row position.
     */
    public interface OnAlbumClickListener {
        void onItemClick(View view, int position);
    }

}
