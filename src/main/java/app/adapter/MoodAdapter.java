/*
 * Shows each Genre as a button in a RecyclerView row inflated from row_mood. The genre name is the
 * label, and the background is a rounded left-to-right two-colour gradient. Binding a row picks
 * the colour pair at that row's position in gradientColors, which initGradients fills. A click on
 * a button goes through its holder to the optional OnMoodClickListener, together with the holder's
 * current adapter position. The genre list is kept by reference, so changes the caller makes to it
 * show once the adapter is notified.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.app.streamely.R;

import app.model.Genre;

import java.util.ArrayList;

public class MoodAdapter extends RecyclerView.Adapter<MoodAdapter.MoodViewHolder> {
    private Context context;
    /**
     * Each entry is a start and end colour pair for a GradientDrawable. Only initGradients adds to
     * this list, and onBindViewHolder reads it by row position.
     */
    private ArrayList<int[]> gradientColors = new ArrayList<>();
    private ArrayList<Genre> genres;
    /**
     * Stays null until setOnItemClickListener is called, and clicks are ignored while it is null.
     */
    private OnMoodClickListener listener;
    /**
     * Created once from the constructor's context, so every onCreateViewHolder call reuses it.
     */
    private LayoutInflater inflater;

    /**
     * Holds the single Button of a row and is its click listener, so one listener object serves
     * the row for as long as the row is recycled.
     */
    public class MoodViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        Button button;

        MoodViewHolder(View view) {
            super(view);
            this.button = (Button) view.findViewById(R.id.btn);
            this.button.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (MoodAdapter.this.listener != null) {
                // The position is read at click time, not stored at bind time, so a recycled or
                // moved row reports where it is now. It can be RecyclerView.NO_POSITION while the
                // row is being removed.
                MoodAdapter.this.listener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    public interface OnMoodClickListener {
        void onItemClick(View view, int position);
    }

    public MoodAdapter(Context context, ArrayList<Genre> genres) {
        this.inflater = LayoutInflater.from(context);
        this.genres = genres;
        this.context = context;
    }

    // Appends 24 two-colour gradients, indexed by list position.
    private void initGradients() {
        // The six pairs repeat four times, with gradient7 to gradient24 copying gradient1 to
        // gradient6 in order. Position p therefore gets the same colours as position p mod 6. For
        // example, position 8 reads gradient9, which equals gradient3, the pair of position 2.
        int[] gradient1 = new int[]{Color.parseColor("#f9833d"), Color.parseColor("#f9d346")};
        int[] gradient2 = new int[]{Color.parseColor("#dcc74c"), Color.parseColor("#32cb88")};
        int[] gradient3 = new int[]{Color.parseColor("#18f975"), Color.parseColor("#2a89bb")};
        int[] gradient4 = new int[]{Color.parseColor("#2c87b3"), Color.parseColor("#4f45d8")};
        int[] gradient5 = new int[]{Color.parseColor("#214efa"), Color.parseColor("#8718c6")};
        int[] gradient6 = new int[]{Color.parseColor("#660cf5"), Color.parseColor("#e83996")};
        int[] gradient7 = new int[]{Color.parseColor("#f9833d"), Color.parseColor("#f9d346")};
        int[] gradient8 = new int[]{Color.parseColor("#dcc74c"), Color.parseColor("#32cb88")};
        int[] gradient9 = new int[]{Color.parseColor("#18f975"), Color.parseColor("#2a89bb")};
        int[] gradient10 = new int[]{Color.parseColor("#2c87b3"), Color.parseColor("#4f45d8")};
        int[] gradient11 = new int[]{Color.parseColor("#214efa"), Color.parseColor("#8718c6")};
        int[] gradient12 = new int[]{Color.parseColor("#660cf5"), Color.parseColor("#e83996")};
        int[] gradient13 = new int[]{Color.parseColor("#f9833d"), Color.parseColor("#f9d346")};
        int[] gradient14 = new int[]{Color.parseColor("#dcc74c"), Color.parseColor("#32cb88")};
        int[] gradient15 = new int[]{Color.parseColor("#18f975"), Color.parseColor("#2a89bb")};
        int[] gradient16 = new int[]{Color.parseColor("#2c87b3"), Color.parseColor("#4f45d8")};
        int[] gradient17 = new int[]{Color.parseColor("#214efa"), Color.parseColor("#8718c6")};
        int[] gradient18 = new int[]{Color.parseColor("#660cf5"), Color.parseColor("#e83996")};
        int[] gradient19 = new int[]{Color.parseColor("#f9833d"), Color.parseColor("#f9d346")};
        int[] gradient20 = new int[]{Color.parseColor("#dcc74c"), Color.parseColor("#32cb88")};
        int[] gradient21 = new int[]{Color.parseColor("#18f975"), Color.parseColor("#2a89bb")};
        int[] gradient22 = new int[]{Color.parseColor("#2c87b3"), Color.parseColor("#4f45d8")};
        int[] gradient23 = new int[]{Color.parseColor("#214efa"), Color.parseColor("#8718c6")};
        int[] gradient24 = new int[]{Color.parseColor("#660cf5"), Color.parseColor("#e83996")};
        // Insertion order is the index order onBindViewHolder relies on, so gradient1 lands at
        // index 0 and gradient24 at index 23.
        this.gradientColors.add(gradient1);
        this.gradientColors.add(gradient2);
        this.gradientColors.add(gradient3);
        this.gradientColors.add(gradient4);
        this.gradientColors.add(gradient5);
        this.gradientColors.add(gradient6);
        this.gradientColors.add(gradient7);
        this.gradientColors.add(gradient8);
        this.gradientColors.add(gradient9);
        this.gradientColors.add(gradient10);
        this.gradientColors.add(gradient11);
        this.gradientColors.add(gradient12);
        this.gradientColors.add(gradient13);
        this.gradientColors.add(gradient14);
        this.gradientColors.add(gradient15);
        this.gradientColors.add(gradient16);
        this.gradientColors.add(gradient17);
        this.gradientColors.add(gradient18);
        this.gradientColors.add(gradient19);
        this.gradientColors.add(gradient20);
        this.gradientColors.add(gradient21);
        this.gradientColors.add(gradient22);
        this.gradientColors.add(gradient23);
        this.gradientColors.add(gradient24);
    }

    @Override
    public int getItemCount() {
        // The row count follows the genre list, not the gradient list.
        return this.genres.size();
    }

    /**
     * Replaces any earlier listener. Passing null turns click handling off.
     */
    public void setOnItemClickListener(OnMoodClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(MoodViewHolder holder, int position) {
        // The label comes from Genre.getName for the genre at this row's position.
        holder.button.setText(this.genres.get(position).getName());
        // Fills gradientColors before the lookups on the next lines read it.
        initGradients();
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, this.gradientColors.get(0));
        // Only this drawable, built from the pair at the row's position, reaches the button.
        gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, this.gradientColors.get(position));
        // The radius is given in pixels, so the rounding does not scale with screen density.
        gradientDrawable.setCornerRadius(20.0f);
        holder.button.setBackground(gradientDrawable);
    }

    @Override
    public MoodViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the layout's own parameters are kept.
        View view = this.inflater.inflate(R.layout.row_mood, viewGroup, false);
        return new MoodViewHolder(view);
    }
}
