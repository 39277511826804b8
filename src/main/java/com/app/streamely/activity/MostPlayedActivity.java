/*
 * Shows a grid of most-played songs under a collapsing toolbar, with the shared mini player along
 * the bottom. onCreate wires the views, fetches the list and attaches the scroll, back and grid
 * listeners. It also loads the stored user image and name into the toolbar and its shadow copy.
 * Fetched data arrives through MostPlayedCallback. Play requests come back through
 * onSongPlayRequested, which writes into mini-player views whose references are copied from
 * BottomBaseActivity's static fields.
 */
package com.app.streamely.activity;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.model.Song;
import app.network.RequestHelper;

import com.app.streamely.R;
import com.app.streamely.helper.MediaUtils;
import com.app.streamely.helper.NestedGridView;
import com.app.streamely.helper.PreferenceHelper;
import com.facebook.shimmer.ShimmerFrameLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MostPlayedActivity extends BottomBaseActivity {

    NestedGridView gridView;
    RelativeLayout toolbarLayout, shadowLayout;
    ScrollView scrollView;
    ShimmerFrameLayout shimmerContainer;
    private TextView titleText, miniTitle, miniArtist;
    TextView shadowName;
    CircleImageView shadowImage;
    private ImageView miniCover, miniPlayIcon;

    ArrayList<Song> songs = new ArrayList<>();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(base));
    }

    @Override
    int getNavItemId() {
        return R.id.bottom_nav_home;
    }

    /**
     * Rounds dp times screen density. For example, 10 dp at density 2.0 gives 20 px, and 150 dp at
     * density 1.5 gives 225 px.
     */
    @Override
    public int dpToPx(int dp) {
        Resources r = getResources();
        int px = Math.round(dp * r.getDisplayMetrics().density);
        return px;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.no_change, R.anim.slide_left);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_most_played);

        scrollView = findViewById(R.id.mainScrollView);
        shadowLayout = findViewById(R.id.shadow);
        shadowName = findViewById(R.id.txtNameInShadow);
        shadowImage = findViewById(R.id.circleImageInShadow);
        shimmerContainer = findViewById(R.id.shimmer_view_container);
        gridView = findViewById(R.id.gridMostPlayed);
        // The grid is made non-focusable so it does not take focus inside the scroll view.
        gridView.setFocusable(false);
        titleText = findViewById(R.id.txtName);
        titleText.setText("Most Played");

        toolbarLayout = findViewById(R.id.toolbarLayout);
        // setupToolbar must run after toolbarLayout is found, because it casts and edits that
        // view's layout params.
        setupToolbar();
        loadMostPlayed();
        setupListeners();
        // onSongPlayRequested writes into the mini-player fields set here, so a play request
        // handled before this line would meet null views.
        findMiniPlayerViews();


        // An empty stored image skips both loads, leaving the layout's own images in place.
        // Otherwise two separate Picasso requests fill the toolbar avatar and the shadow avatar,
        // each showing app_icon until the image arrives.
        String image = PreferenceHelper.getInstance().getOrDefault("image", "");
        CircleImageView toolImage = findViewById(R.id.imgUser);
        if (!TextUtils.isEmpty(image)) {
            com.squareup.picasso.RequestCreator toolRequest = com.squareup.picasso.Picasso.with(this).load(image);
            toolRequest.placeholder(R.drawable.app_icon);
            toolRequest.into(toolImage);
            com.squareup.picasso.RequestCreator shadowRequest = com.squareup.picasso.Picasso.with(this).load(image);
            shadowRequest.placeholder(R.drawable.app_icon);
            shadowRequest.into(shadowImage);
        }

        shadowName.setText(PreferenceHelper.getInstance().getOrDefault("full_name", ""));
    }

    /**
     * Resizes the spacer below the content to the given dp so that the bottom bars do not cover
     * it.
     */
    public void setBelowHeight(int height) {
        View belowView = findViewById(R.id.viewBelow);
        belowView.getLayoutParams().height = dpToPx(height);
        belowView.requestLayout();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The spacer is 150 dp when a player exists and the mini player is shown, and 80 dp when
        // the player bar is hidden. This runs on every resume, so it follows playback started from
        // other screens.
        if (player != null) {
            setBottomVisibility(View.VISIBLE);
            setBelowHeight(150);
        } else {
            bottomMusicLayout.setVisibility(View.GONE);
            setBelowHeight(80);
        }
    }

    private void loadMostPlayed() {
        RequestHelper request = new RequestHelper(this);
        // The response is handled in MostPlayedCallback. An IOException from sending is only
        // printed, with no retry.
        request.callback = new MostPlayedCallback(this);
        try {
            request.sendGet("http://music.example/musicApp/api/v1/all-most-played-songs");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void findMiniPlayerViews() {
         // These are static fields of BottomBaseActivity. The references point at whatever views
         // the base class last assigned there, and they are shared across every screen that uses
         // it.
         miniTitle = BottomBaseActivity.musicTitleText;
         miniArtist = BottomBaseActivity.artistText;
         miniCover = BottomBaseActivity.bottomMusicImage;
         miniPlayIcon = BottomBaseActivity.playPauseButton;
    }

    private void setupListeners() {
        findViewById(R.id.imgBack).setOnClickListener(new MostPlayedBackListener(this));
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new MostPlayedScrollListener(this));
        gridView.setOnItemClickListener(new MostPlayedItemClickListener(this));
    }

    private void setupToolbar() {
        // With a translucent status bar the content draws under it. The toolbar's top margin is
        // therefore the status bar height plus 10 dp, keeping it below the bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)toolbarLayout.getLayoutParams();
        params.setMargins(dpToPx(10), MediaUtils.getStatusBarHeight(this) + dpToPx(10), dpToPx(10), 0);
        toolbarLayout.requestLayout();
    }



    @Override
    public void onSongPlayRequested(ArrayList<Song> songs, int positionToPlay) {
        // The icon reflects isPlaying() at the moment of the call, showing pause while playing and
        // play otherwise. Title, artist and cover come from songs[positionToPlay], with music
        // shown as the placeholder cover.
        miniPlayIcon.setImageResource(isPlaying() ? R.drawable.ic_pause_white_24 : R.drawable.ic_play_white_24);
        miniTitle.setText(songs.get(positionToPlay).getTitle());
        miniArtist.setText(songs.get(positionToPlay).getArtist());
        com.squareup.picasso.RequestCreator coverRequest = com.squareup.picasso.Picasso.with(this).load(songs.get(positionToPlay).getImageUrl());
        coverRequest.placeholder(R.drawable.music);
        coverRequest.into(miniCover);
    }
}
