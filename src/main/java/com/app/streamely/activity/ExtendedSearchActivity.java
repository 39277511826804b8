/*
 * Shows the full list of search results that arrives in the "searchList" intent extra, laid out in
 * a grid. The first result's author value is shown as the heading and also works as the result
 * type: openResult compares it with the search_type strings to pick a destination. Song results
 * are played through the inherited player. The bottom music bar uses static views shared through
 * BottomBaseActivity; they are bound once in onCreate and updated in onSongPlayRequested. A spacer
 * below the grid is set to 150dp while the bar is shown and 80dp while it is hidden, so the bar
 * never covers the last row.
 */
package com.app.streamely.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.SongAdapter;
import app.model.Song;
import app.model.Track;

import com.app.streamely.R;
import com.app.streamely.helper.MediaUtils;
import com.app.streamely.helper.NestedGridView;
import com.app.streamely.helper.PreferenceHelper;
import com.facebook.shimmer.ShimmerFrameLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ExtendedSearchActivity extends BottomBaseActivity {

    NestedGridView resultGrid;
    RelativeLayout toolbarLayout;

    private TextView nameText;
    private TextView titleText;
    private TextView subtitleText;
    private ImageView coverImage;
    private ImageView playButton;

    private ShimmerFrameLayout shimmerContainer;

    /**
     * Filled from the intent in onCreate. The author value of element 0 is used as both the
     * heading and the type key for every item.
     */
    ArrayList<Track> results;

    /**
     * Wraps one track in a single-element list, so playSongs(list, 0) plays only the clicked
     * track. Each Song setter receives the Track getter shown beside it.
     */
    private ArrayList<Song> toSongList(Track t) {
        ArrayList<Song> list = new ArrayList<>();
        Song song = new Song();
        song.setAlbum(t.getId());
        song.setTitle(t.getTitle());
        song.setImageUrl(t.getThumbnail());
        song.setCoverUrl(t.getDescription());
        song.setAudioUrl(t.getArtist());
        song.setArtist(t.getAlbum());
        song.setLength(t.getTags());
        song.setDuration(t.getGenre());
        song.setLyrics(t.getDuration());
        song.setReleaseDate(t.getDate());
        song.setGenre(t.getUrl());
        list.add(song);
        return list;
    }

    /**
     * Builds a new SongAdapter with the item_most_played row layout on every call, replacing any
     * earlier adapter.
     */
    private void populateGrid(ArrayList<Track> results) {
        SongAdapter adapter = new SongAdapter(this, R.layout.item_most_played, results);
        resultGrid.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_most_played);

        // The results are already in the intent, so the shimmer placeholder is stopped and hidden
        // at once and the main layout is shown.
        shimmerContainer = findViewById(R.id.shimmer_view_container);

        shimmerContainer.stopShimmer();
        shimmerContainer.setVisibility(View.GONE);
        LinearLayout inner_layout = findViewById(R.id.main);
        inner_layout.setVisibility(View.VISIBLE);

        resultGrid = findViewById(R.id.gridMostPlayed);
        resultGrid.setFocusable(false);
        nameText = findViewById(R.id.txtName);
        toolbarLayout = findViewById(R.id.toolbarLayout);

        // Must run after toolbarLayout is assigned, because it reads that view's layout params.
        adjustToolbarMargin();

        // Expects a non-empty list. A missing extra leaves results null, and an empty list makes
        // get(0) below throw IndexOutOfBoundsException.
        results = (ArrayList<Track>) getIntent().getSerializableExtra("searchList");

        nameText.setText(results.get(0).getAuthor());

        populateGrid(results);

        setupListeners();
        // The shared bottom-bar views must be bound here, before onSongPlayRequested writes to
        // them.
        bindSharedViews();

        String userImage = PreferenceHelper.getInstance().getOrDefault("image", "");
        CircleImageView circleImageView = findViewById(R.id.imgUser);
        // When the stored "image" preference is empty, no request is made and the layout's own
        // image stays in place.
        if (!TextUtils.isEmpty(userImage)) {
            com.squareup.picasso.RequestCreator requestCreator = com.squareup.picasso.Picasso.with(this).load(userImage);
            requestCreator.placeholder(R.drawable.app_icon);
            requestCreator.into(circleImageView);
        }

    }

    // The type of the first result decides which screen the clicked item opens.
    final void openResult(ArrayList<Track> resultArray, int position) {

        // The type strings are checked in order, and an unmatched type does nothing. For example,
        // a song type at position 3 shows the bar, sets the spacer to 150dp and plays only track
        // 3.
        if (resultArray.get(0).getAuthor().equals(getResources().getString(R.string.search_type_user))) {
            Intent intent = new Intent(this, ProfileActivity.class);
            intent.putExtra("userID", resultArray.get(position).getId());
            intent.putExtra("userName", resultArray.get(position).getTitle());
            startActivity(intent);
        } else if (resultArray.get(0).getAuthor().equals(getResources().getString(R.string.search_type_song))) {
            setBottomVisibility(View.VISIBLE);
            setSpacerHeight(150);
            playSongs(toSongList(resultArray.get(position)), 0);
        } else if (resultArray.get(0).getAuthor().equals(getResources().getString(R.string.search_type_album))) {
            Intent intent = new Intent(this, AlbumActivity.class);
            startActivity(intent.putExtra("albumID", resultArray.get(position).getId()));
        } else if (resultArray.get(0).getAuthor().equals(getResources().getString(R.string.search_type_playlist))) {
            Intent intent = new Intent(this, PlaylistActivity.class);
            intent.putExtra("playListId", resultArray.get(position).getId());
            intent.putExtra("playListImgURL", resultArray.get(position).getThumbnail());
            intent.putExtra("playListName", resultArray.get(position).getTitle());
            intent.putExtra("isGenre", false);
            startActivity(intent);
        } else if (resultArray.get(0).getAuthor().equals(getResources().getString(R.string.search_type_video))) {
            // Video results open nothing.
        } else if (resultArray.get(0).getAuthor().equals(getResources().getString(R.string.search_type_artist))) {
            Intent intent = new Intent(this, ArtistActivity.class);
            startActivity(intent.putExtra("artistID", resultArray.get(position).getId()));
        }

    }


    private void setupListeners() {
        ImageView backImgview = findViewById(R.id.imgBack);
        backImgview.setOnClickListener(new ExtendedSearchBackListener(this));

        resultGrid.setOnItemClickListener(new ExtendedSearchItemClickListener(this));
    }

    /**
     * A translucent status bar lets content draw under it, so the top margin adds the status bar
     * height. At density 2.0 with a 48px status bar, the top margin is 48 + 20 = 68px and each
     * side margin is 20px.
     */
    private void adjustToolbarMargin() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) toolbarLayout.getLayoutParams();
        layoutParams.setMargins(dpToPx(10), MediaUtils.getStatusBarHeight(this) + dpToPx(10),
                dpToPx(10), 0);

        toolbarLayout.requestLayout();
    }

    /**
     * A non-null inherited player means playback exists, so the bar is shown with a 150dp spacer.
     * Otherwise the bar is hidden and the spacer shrinks to 80dp.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            setBottomVisibility(View.VISIBLE);
            setSpacerHeight(150);
        } else {
            bottomMusicLayout.setVisibility(View.GONE);
            setSpacerHeight(80);
        }
    }

    /**
     * Copies references to the static bottom-bar views held by BottomBaseActivity, so this screen
     * updates the same view objects that the base class exposes.
     */
    private void bindSharedViews() {
        titleText = BottomBaseActivity.musicTitleText;
        subtitleText = BottomBaseActivity.artistText;
        coverImage = BottomBaseActivity.bottomMusicImage;
        playButton = BottomBaseActivity.playPauseButton;
    }

    @Override
    public void onSongPlayRequested(ArrayList<Song> songs, int position) {
        // The play/pause icon shows the opposite action: a pause icon while playing and a play
        // icon while stopped.
        playButton.setImageResource(isPlaying() ? R.drawable.ic_pause_white_24 : R.drawable.ic_play_white_24);
        titleText.setText(songs.get(position).getTitle());
        subtitleText.setText(songs.get(position).getArtist());
        com.squareup.picasso.RequestCreator creator = com.squareup.picasso.Picasso.with(this).load(songs.get(position).getImageUrl());
        creator.placeholder(R.drawable.music);
        creator.into(coverImage);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    int getNavItemId() {
        // Reports the home item as this screen's bottom-navigation entry.
        return R.id.bottom_nav_home;
    }

    @Override
    public int dpToPx(int dp) {
        // Rounds to the nearest pixel. For example, 10dp at density 2.75 gives 27.5, which rounds
        // to 28px.
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    /**
     * Converts the dp value to pixels and requests a layout pass so the new spacer height takes
     * effect.
     */
    public void setSpacerHeight(int dp) {
        View spacerView = findViewById(R.id.viewBelow);
        spacerView.getLayoutParams().height = dpToPx(dp);
        spacerView.requestLayout();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the slide_left exit animation when going back.
        overridePendingTransition(R.anim.no_change, R.anim.slide_left);
    }
}
