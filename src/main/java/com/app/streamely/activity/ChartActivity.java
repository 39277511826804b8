/*
 * Chart detail screen: a header with the chart's cover, a blurred copy of it behind, and the
 * chart's songs in a list. The chart id, image URL and name come from intent extras; onCreate
 * sends a GET for the songs, handled by ChartResponseListener, and has Picasso load the cover into
 * a ChartBitmapTarget. Tapping a song plays the list and opens the now-playing screen. The shared
 * mini-player views copied from BottomBaseActivity are refreshed through onSongPlayRequested.
 */
package com.app.streamely.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.model.Song;
import app.network.RequestHelper;

import com.app.streamely.R;
import com.app.streamely.helper.MediaUtils;
import com.app.streamely.helper.PreferenceHelper;
import com.app.streamely.helper.StackBlur;
import com.facebook.shimmer.ShimmerFrameLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ChartActivity extends BottomBaseActivity {
    private String playListId, playListImageUrl, playListName;
    private ImageView songImage, miniCover, miniPlayButton;
    private TextView playlistNameText, playlistArtistText, miniTitle, miniSubtitle;
    private RelativeLayout backgroundLayout, dotsLayout;
    RelativeLayout shadowLayout;
    TextView songsCountText, shadowName;
    NestedListView songsListView;
    NestedScrollView mainScroll;
    CircleImageView shadowImage;
    ShimmerFrameLayout shimmerContainer;

    ArrayList<Song> songs = new ArrayList<>();


    /**
     * Puts the original bitmap on the cover and shadow avatar, and the blurred copy, as a drawable
     * built with this activity's resources, behind the header. Package-visible, so helpers in this
     * package can call it.
     */
    void applyBlurredBackground(Bitmap bitmap) {
        Bitmap blurred = StackBlur.blur(bitmap, 1.0F, 70);

        songImage.setImageBitmap(bitmap);
        shadowImage.setImageBitmap(bitmap);

        backgroundLayout.setBackground(
                new BitmapDrawable(getResources(), blurred)
        );
    }

    /* ---------------- LOAD SONGS ---------------- */

    private void loadSongs(String playlistId) {
        // A null playListId, from a missing extra, ends the path in "null".
        String url = "http://music-backend.example/musicApp/api/v1/chart-songs/" + playlistId;

        RequestHelper request = new RequestHelper(this);
        request.callback = new ChartResponseListener(this);

        try {
            request.sendGet(url);
        } catch (IOException e) {
            // Send failures are only printed.
            e.printStackTrace();
        }

    }


    /**
     * The mini-player fields stay null until this copies BottomBaseActivity's shared views;
     * onSongPlayRequested checks the button for that.
     */
    private void bindMiniPlayer() {
        miniTitle = BottomBaseActivity.musicTitleText;
        miniSubtitle = BottomBaseActivity.artistText;
        miniCover = BottomBaseActivity.bottomMusicImage;
        miniPlayButton = BottomBaseActivity.playPauseButton;

    }


    /**
     * imgBack and imgBackInShadow get different listeners; ChartBackClickListener finishes the
     * screen with the slide-out.
     */
    private void setListeners() {
        ((ImageView) findViewById(R.id.imgBack)).setOnClickListener(new ChartClickListener(this));

        ((ImageView) findViewById(R.id.imgBackInShadow)).setOnClickListener(new ChartBackClickListener(this));

        songsListView.setOnItemClickListener(new ChartSongClickListener(this));

        mainScroll.getViewTreeObserver().addOnScrollChangedListener(new ChartScrollListener(this));
    }

    /* ---------------- STATUS BAR ---------------- */

    private void setupStatusBar() {
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        );

        RelativeLayout toolbar = findViewById(R.id.toolbarLayout);
        // The cast assumes a LinearLayout parent. Example: a 48 px status bar at density 2 gives a
        // top margin of 48 + 20 = 68 px.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) toolbar.getLayoutParams();

        lp.setMargins(dpToPx(10),
                MediaUtils.getStatusBarHeight(this) + dpToPx(10),
                dpToPx(10),
                0);

        toolbar.requestLayout();
    }

    /* ---------------- BIND DATA ---------------- */

    private void bindPlaylistInfo() {
        playlistNameText.setText(playListName);
        playlistArtistText.setText("MusicApp");
        shadowName.setText(playListName);

        // The chart image goes to a ChartBitmapTarget rather than straight into a view, with the
        // music drawable as placeholder.
        com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.with(this).load(playListImageUrl);

        request.placeholder(R.drawable.music);

        request.into(new ChartBitmapTarget(this));
    }

    /* ---------------- OVERRIDE BASE ---------------- */

    @Override
    public void onSongPlayRequested(ArrayList<Song> songList, int position) {
        // Skipped until bindMiniPlayer has copied the play button; the other mini-player views are
        // assumed set along with it, and position must index songList.
        if(miniPlayButton != null) {
            Log.e("Neslist","screen");
            miniPlayButton.setImageResource(isPlaying() ? R.drawable.ic_pause_white_24 : R.drawable.ic_play_white_24);
            miniTitle.setText(songList.get(position).getTitle());
            miniSubtitle.setText(songList.get(position).getArtist());
            com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.with(this).load(songList.get(position).getImageUrl());
            request.placeholder(R.drawable.music);
            request.into(miniCover);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Rounds to the nearest pixel: at density 2.625, 10 dp is Math.round(26.25) = 26 px and 2 dp
     * is 5 px.
     */
    @Override
    public int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    /**
     * Writes dpHeight in pixels to the viewBelow spacer and requests layout;
     * ChartSongClickListener calls it with 150 when playback starts.
     */
    public void setBottomSpacer(int dpHeight) {
        View spacer = findViewById(R.id.viewBelow);
        ViewGroup.LayoutParams params = spacer.getLayoutParams();

        params.height = dpToPx(dpHeight);
        spacer.requestLayout();
    }

    @Override
    int getNavItemId() {
        return R.id.bottom_nav_home;
    }

    @Override
    public void onBackPressed() {
        // super finishes the screen; the override then sets the exit animations.
        super.onBackPressed();
        overridePendingTransition(R.anim.no_change, R.anim.slide_left);
    }

    /* ---------------- onCREATE ---------------- */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playlist);

        // All three extras are read before the helpers that use them run.
        playListId = getIntent().getStringExtra("playListId");
        playListImageUrl = getIntent().getStringExtra("playListImgURL");
        playListName = getIntent().getStringExtra("playListName");

        setupStatusBar();
        // Shown unconditionally here; onResume hides the layout again when no player exists.
        setBottomVisibility(View.VISIBLE);

        shimmerContainer = findViewById(R.id.shimmer_view_container);
        mainScroll = findViewById(R.id.scrollView);
        shadowLayout = findViewById(R.id.shadow);
        shadowImage = findViewById(R.id.circleImageInShadow);
        shadowName = findViewById(R.id.txtNameInShadow);
        backgroundLayout = findViewById(R.id.layout);
        dotsLayout = findViewById(R.id.layoutDots);

        songImage = findViewById(R.id.imgSong);
        playlistNameText = findViewById(R.id.txtPlaylistName);
        playlistArtistText = findViewById(R.id.txtArtist);
        songsCountText = findViewById(R.id.txtSongsCount);
        songsListView = findViewById(R.id.listSongs);

        loadSongs(playListId);
        bindMiniPlayer();
        setListeners();

        String imageUrl = PreferenceHelper.getInstance().getOrDefault("image", "");
        if (!TextUtils.isEmpty(imageUrl)) {
            com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.with(this).load(imageUrl);

            request.placeholder(R.drawable.app_icon);

            request.into(shadowImage);
        }
        shadowName.setText(PreferenceHelper.getInstance().getOrDefault("full_name", ""));
        // The chart's own name and image then take the shadow bar.
        com.squareup.picasso.Picasso.with(this).cancelRequest(shadowImage);
        // Must follow the cancel, so the user-image request cannot finish later and replace the
        // chart cover set through ChartBitmapTarget.
        bindPlaylistInfo();
    }


    /* ---------------- onRESUME ---------------- */

    @Override
    protected void onResume() {
        super.onResume();

        // Example: with a player at density 3, 150 dp gives 450 px of room under the list; without
        // one, 80 dp gives 240 px.
        int spacerHeight = 80;

        // Leave room for the mini player only while something is loaded
        if (BottomBaseActivity.player != null) {
            setBottomVisibility(View.VISIBLE);
            spacerHeight = 150;
        } else {
            bottomMusicLayout.setVisibility(View.GONE);
        }

        setBottomSpacer(spacerHeight);
    }
}
