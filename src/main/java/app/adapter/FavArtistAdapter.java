/*
 * Fills a RecyclerView with one circular artist image per Category, loading each icon with Picasso
 * into a row_recycler_fav_artists item. A listener set through setOnItemClickListener receives
 * each tap with the item's adapter position, which here is also the index into the artist list.
 * Only the image is bound; the adapter shows no text.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.streamely.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.model.Category;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class FavArtistAdapter extends RecyclerView.Adapter<FavArtistAdapter.ArtistImageViewHolder>{
    private ArrayList<Category> artists;
    private LayoutInflater inflater;
    private OnArtistClickListener listener;
    private Context context;

    public FavArtistAdapter(Context context, ArrayList<Category> artists) {
        this.inflater = LayoutInflater.from(context);
        this.artists = artists;
        this.context = context;
    }

    @Override
    public int getItemCount(){
        // There is one item per artist, so positions match list indices one to one.
        return this.artists.size();
    }

    /**
     * onClick reads this field at each tap, so a listener set after binding still takes effect,
     * and passing null stops the callbacks.
     */
    public void setOnItemClickListener(OnArtistClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(FavArtistAdapter.ArtistImageViewHolder holder, int position){
        // The music2 placeholder stays in the circle until the icon has loaded.
        RequestCreator requestBuilder = Picasso.with(context).load(artists.get(position).getIcon());
        requestBuilder.placeholder(R.drawable.music2);
        requestBuilder.into(holder.artistImage);
    }

    @Override
    public FavArtistAdapter.ArtistImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType){

        // The inflated item is not attached to the parent, because RecyclerView attaches it
        // itself.
        View view = this.inflater.inflate(R.layout.row_recycler_fav_artists, parent, false);
        ArtistImageViewHolder viewHolder = new ArtistImageViewHolder(view);

        return viewHolder;
    }

    public class ArtistImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CircleImageView artistImage;

        ArtistImageViewHolder(View view) {
            super(view);
            // The cast requires imgArtist in the item layout to be a CircleImageView; any other
            // view type throws ClassCastException when the holder is created.
            artistImage = (CircleImageView) view.findViewById(R.id.imgArtist);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view){
            // Taps are ignored while no listener is set.
            if (listener != null) {
                listener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    public interface OnArtistClickListener{
        void onItemClick(View view, int position);
    }

}
