/*
 * Shows a list of Song objects two to a row using the same row_fav_albums layout, with each song's
 * title and Picasso-loaded image, and a play-all card that is visible on row 0 and hidden on every
 * other row. The item count is half the song count rounded up. onBindViewHolder first works out
 * pos, the index of the left-hand song, and then uses pos to decide whether a song at pos+1 fills
 * the right half. Visibility is set on each bind because RecyclerView can reuse a holder from row
 * 0 for a later row and the reverse. Taps report the row position through OnAlbumListClickListener
 * when one is held.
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

import app.model.Song;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class FavAlbumListAdapter extends RecyclerView.Adapter<FavAlbumListAdapter.AlbumListViewHolder> {
    private ArrayList<Song> albums;
    private LayoutInflater inflater;
    private OnAlbumListClickListener listener;
    private Context context;

    public FavAlbumListAdapter(Context context, ArrayList<Song> albums){
        this.inflater = LayoutInflater.from(context);
        this.albums = albums;
        this.context = context;
    }

    @Override
    public int getItemCount(){
        // Rounding up keeps an odd last song on a row of its own: 3 songs give (3+1)/2 = 2 rows,
        // and 4 songs also give 2.
        return (this.albums.size() + 1) / 2;
    }

    @Override
    public void onBindViewHolder(FavAlbumListAdapter.AlbumListViewHolder holder, int position){

        // pos is the index shown in layout1: 2r for row r (0 for row 0); layout2 shows pos+1.
        int pos = position;

        // Row 0 turns on the play-all card, the single layout and the left half, and fills the
        // left half from song 0.
        if (pos==0){
            holder.playAllCard.setVisibility(View.VISIBLE);
            holder.singleLayout.setVisibility(View.VISIBLE);
            holder.layout1.setVisibility(View.VISIBLE);
            holder.name1.setText(albums.get(pos).getTitle());
            RequestCreator requestBuilder = Picasso.with(context).load(albums.get(pos).getImageUrl());
            requestBuilder.placeholder(R.drawable.music1);
            requestBuilder.into(holder.image1);

        } else {
            // The card is hidden here so that a holder first bound at row 0 does not carry the
            // card into a later row.
            holder.playAllCard.setVisibility(View.GONE);
            holder.singleLayout.setVisibility(View.VISIBLE);

            // This compares the row index, before doubling, with the last song index.
            if (pos==albums.size()-1) {
                holder.layout1.setVisibility(View.GONE);

            } else {
                // pos becomes 2r for rows after the first, so row 2 reads song 4 for its left
                // half.
                pos = 2 * position;
                holder.layout1.setVisibility(View.VISIBLE);
                holder.name1.setText(albums.get(pos).getTitle());
                RequestCreator requestBuilder = Picasso.with(context).load(albums.get(pos).getImageUrl());
                requestBuilder.placeholder(R.drawable.music1);
                requestBuilder.into(holder.image1);
            }
        }


        // With three songs: row 0 shows songs 0 and 1. Row 1 gets pos 2, which equals size-1, so
        // layout2 is hidden.
        if (pos==albums.size()-1) {
            // Row 0 keeps its card visible; every other row has it hidden again.
            if (position != 0){
                holder.playAllCard.setVisibility(View.GONE);
            }
            holder.layout2.setVisibility(View.GONE);
        } else {
            if (position != 0){
                holder.playAllCard.setVisibility(View.GONE);
                holder.singleLayout.setVisibility(View.VISIBLE);
            }
            holder.layout2.setVisibility(View.VISIBLE);
            // The right half reads pos+1: with four songs, row 1 has pos 2 and shows song 3 here.
            holder.name2.setText(albums.get(pos+1).getTitle());
            RequestCreator requestBuilder = Picasso.with(context).load(albums.get(pos+1).getImageUrl());
            requestBuilder.placeholder(R.drawable.music1);
            requestBuilder.into(holder.image2);
        }

    }

    @Override
    public AlbumListViewHolder onCreateViewHolder(ViewGroup parent, int viewType){

            // The inflated row is not attached to the parent, because RecyclerView attaches it
            // itself.
            View view = this.inflater.inflate(R.layout.row_fav_albums, parent, false);
            FavAlbumListAdapter.AlbumListViewHolder viewHolder = new FavAlbumListAdapter.AlbumListViewHolder(view);

            return viewHolder;
    }

    /**
     * Looks up each child view of a row once and makes the whole row the click target.
     */
    public class AlbumListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout singleLayout, layout1, layout2;
        CardView playAllCard;
        TextView name1, name2;
        ImageView image1,image2;

        AlbumListViewHolder(View view){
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
        public void onClick(View view){
            // The tap is ignored when no listener is held; otherwise the row's current adapter
            // position is passed on.
            if (listener != null) {
                listener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    /**
     * Callback for a tapped row, given the clicked view and its row position.
     */
    public interface OnAlbumListClickListener{
        void onItemClick(View view, int position);
    }

}
