/*
 * Shows search result Tracks as at most six rows, each with a title, an author line and a
 * thumbnail. The thumbnail is drawn in a circle or inside a card, depending on a mode fixed at
 * construction. getCount caps the row total, and getView turns the sixth row into a "More" link
 * when there are more than five results, so both methods rely on the same threshold of five.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.app.streamely.R;

import app.model.Track;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Adapter for search results supporting both circle and rounded-rect thumbnail styles.
 */
public class SearchResultAdapter extends ArrayAdapter<Track> {

    ArrayList<Track> results;
    int layoutResId;
    LayoutInflater inflater;
    boolean circleMode;
    Context context;

    public SearchResultAdapter(Context context, int layoutResId, ArrayList<Track> results, boolean circleMode) {
        super(context, layoutResId);
        this.layoutResId = layoutResId;
        this.results = results;
        this.circleMode = circleMode;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Caps the list at six rows. With 10 results it returns 6 (five results plus the More row
        // at position 5), with 4 results it returns 4, and with none it returns 0.
        int count;
        if (results.size() > 5)
            count = 6;
        else
            count = results.size();

        Log.e("COUNT", "" + count);

        return count;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = convertView;
        SearchResultViewHolder holder;

        if (view == null) {
            holder = new SearchResultViewHolder();
            view = inflater.inflate(layoutResId, parent, false);
            holder.resultImage = (ImageView) view.findViewById(R.id.imgResult);
            holder.circleImage = (CircleImageView) view.findViewById(R.id.imgResultCircle);
            holder.titleText = (TextView) view.findViewById(R.id.textResult);
            holder.subtitleText = (TextView) view.findViewById(R.id.textResult1);
            holder.moreText = (TextView) view.findViewById(R.id.textMore);
            holder.cardView = (CardView) view.findViewById(R.id.cardImage);
            holder.layout = (LinearLayout) view.findViewById(R.id.layout);
            view.setTag(holder);
        } else {
            holder = (SearchResultViewHolder) view.getTag();
        }

        holder.titleText.setText(results.get(position).getTitle());
        holder.subtitleText.setText(results.get(position).getAuthor());

        // Show circle or card image based on mode
        if (circleMode) {
            // Both visibilities are set in each branch so the unused image holder is hidden
            // whatever state the inflated or recycled row was in. The image goes into the circle
            // view, or into resultImage inside the card.
            holder.cardView.setVisibility(View.GONE);
            holder.circleImage.setVisibility(View.VISIBLE);

            com.squareup.picasso.RequestCreator builder = com.squareup.picasso.Picasso.with(context).load(results.get(position).getThumbnail());
            builder.placeholder(R.drawable.app_icon);
            builder.into(holder.circleImage);
        } else {
            holder.circleImage.setVisibility(View.GONE);
            holder.cardView.setVisibility(View.VISIBLE);

            com.squareup.picasso.RequestCreator builder = com.squareup.picasso.Picasso.with(context).load(results.get(position).getThumbnail());
            builder.placeholder(R.drawable.app_icon);
            builder.into(holder.resultImage);
        }

        // Show "More" link when list exceeds 5 items
        Log.e("CHECKADFSA", "Position-" + position + "...sizeminus-" + (results.size() - 1) + "...size-" + results.size());

        // Only position 5, and only when there are more than five results, becomes the More row:
        // its text is "More " plus that track's author, and the normal content layout is hidden.
        // With exactly five results, position 5 is never requested, because getCount returns 5.
        if (results.size() > 5 && position == 5) {
            holder.moreText.setVisibility(View.VISIBLE);
            holder.moreText.setText("More " + results.get(position).getAuthor());
            holder.layout.setVisibility(View.GONE);
        } else {
            // Every other row resets both views, because a recycled More row would otherwise keep
            // its content hidden.
            holder.moreText.setVisibility(View.GONE);
            holder.layout.setVisibility(View.VISIBLE);
        }

        return view;
    }

    class SearchResultViewHolder {
        ImageView resultImage;
        CircleImageView circleImage;
        TextView titleText, subtitleText, moreText;
        CardView cardView;
        LinearLayout layout;
    }
}
