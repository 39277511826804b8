/*
 * Shows a "Latest Releases" screen. onCreate binds the views, pushes the toolbar below a
 * translucent status bar, sends the release-list request and wires the back button, scroll and
 * grid listeners. The reply goes to LatestReleasesResponseCallback. The mini-player views
 * inherited from BottomBaseActivity are cached in fields so onSongPlayRequested can update the
 * title, artist, artwork and play icon. onResume sizes a bottom spacer depending on whether a
 * player exists.
 */
package com.app.streamely.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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

public class LatestReleaseSongActivity extends BottomBaseActivity {

    RelativeLayout toolbarLayout;
    private TextView txtName;

    RelativeLayout shadowLayout;
    CircleImageView circleImageInShadow;
    TextView txtNameInShadow;

    ScrollView mainScrollView;
    ShimmerFrameLayout shimmerContainer;
    NestedGridView gridMostPlayed;

    private TextView titleText, subtitleText;
    private ImageView artworkImage,  playPauseImage;
    ArrayList<Song> songs = new ArrayList<>();

    /**
     * Récupère les vues partagées du mini-lecteur de {@link BottomBaseActivity}.
     */
    private void initSharedViews() {
        // These views are static on BottomBaseActivity, so every screen shares the same
        // mini-player. This must run before onSongPlayRequested, which uses these copies.
        titleText = BottomBaseActivity.musicTitleText;
        subtitleText = BottomBaseActivity.artistText;
        artworkImage = BottomBaseActivity.bottomMusicImage;
        playPauseImage = BottomBaseActivity.playPauseButton;
    }

    /**
     * Charge les dernières sorties depuis l'API.
     */
    private void loadLatestReleases() {
        RequestHelper requestHelper = new RequestHelper(this);
        // The callback is set before sendGet so the reply always has a listener. An IOException is
        // only printed and no retry is made.
        requestHelper.callback = new LatestReleasesResponseCallback(this);
        try {
            requestHelper.sendGet("http://music-server.example/musicApp/api/v1/get-all-latest-releases");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lie les listeners du bouton retour, du défilement et de la grille.
     */
    private void setupListeners() {
        // Needs mainScrollView and gridMostPlayed already bound, which is why onCreate calls this
        // after its findViewById calls.
        ImageView btnBack = (ImageView) findViewById(R.id.imgBack);

        btnBack.setOnClickListener(new LatestReleaseSongBackClickListener(this));

        mainScrollView.getViewTreeObserver().addOnScrollChangedListener(new LatestReleaseSongScrollListener(this));

        gridMostPlayed.setOnItemClickListener(new LatestReleaseSongItemClickListener(this));
    }

    /**
     * Active la décoration transparente de la barre d'état et décale la mise en page
     * de la barre d'outils de façon à ce que le contenu commence sous la barre d'état.
     */
    private void setupToolbar() {
        // With a translucent status bar the window draws under it, so the toolbar's top margin
        // must include the bar's height.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        LinearLayout.LayoutParams rlParams = (LinearLayout.LayoutParams) toolbarLayout.getLayoutParams();
        // The top margin is the status bar height plus 10 dp. For example, a 24 px bar at density
        // 2.0 gives 24 + 20 = 44 px, with 20 px sides and 0 bottom.
        rlParams.setMargins(dpToPx(10), MediaUtils.getStatusBarHeight(this) + dpToPx(10), dpToPx(10), 0);
        // Editing the params in place does not relayout by itself, so requestLayout makes the new
        // margins take effect.
        toolbarLayout.requestLayout();
    }

    /**
     * Met à jour les contrôles du mini-lecteur pour la chanson donnée.
     */
    @Override
    public void onSongPlayRequested(ArrayList<Song> songs, int position) {
        // Shows the pause icon while isPlaying reports playback and the play icon otherwise.
        playPauseImage.setImageResource(isPlaying() ? R.drawable.ic_pause_white_24 : R.drawable.ic_play_white_24);

        titleText.setText(songs.get(position).getTitle());
        subtitleText.setText(songs.get(position).getArtist());

        // Picasso shows the music drawable in the artwork view until the song image arrives.
        com.squareup.picasso.RequestCreator requestCreator = com.squareup.picasso.Picasso.with(this).load(songs.get(position).getImageUrl());
        requestCreator.placeholder(R.drawable.music);
        requestCreator.into(artworkImage);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied right after the default back handling, so this screen leaves with slide_left.
        overridePendingTransition(R.anim.no_change, R.anim.slide_left);
    }

    @Override
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Multiplies dp by density and rounds. For example, 10 dp at density 1.5 gives 15 px, and
        // 3 dp gives 4.5, which rounds to 5 px.
        int px = Math.round(dp * displayMetrics.density);
        return px;
    }

    public void setSpacerHeight(int height) {
        // The argument is in dp and converted here, so callers pass 150 or 80 rather than pixels.
        View spacer = findViewById(R.id.viewBelow);
        spacer.getLayoutParams().height = dpToPx(height);
        spacer.requestLayout();
    }

    @Override
    int getNavItemId() {
        return R.id.bottom_nav_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_most_played);

        mainScrollView = (ScrollView) findViewById(R.id.mainScrollView);
        shadowLayout = findViewById(R.id.shadow);
        txtNameInShadow = findViewById(R.id.txtNameInShadow);
        circleImageInShadow = (CircleImageView) findViewById(R.id.circleImageInShadow);
        shimmerContainer = (ShimmerFrameLayout) findViewById(R.id.shimmer_view_container);
        gridMostPlayed = (NestedGridView) findViewById(R.id.gridMostPlayed);
        gridMostPlayed.setFocusable(false);
        txtName = (TextView) findViewById(R.id.txtName);
        txtName.setText("Latest Releases");

        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbarLayout);

        // Order matters: toolbarLayout is bound just above, and the listeners need the scroll view
        // and grid bound earlier, or these calls would reach null fields.
        setupToolbar();

        loadLatestReleases();

        setupListeners();
        initSharedViews();
        // An empty stored value means no picture, and both image views then keep their layout
        // default.
        String userImage = PreferenceHelper.getInstance().getOrDefault("image", "");
        CircleImageView profileImage = findViewById(R.id.imgUser);
        if (!TextUtils.isEmpty(userImage)) {
            com.squareup.picasso.RequestCreator requestCreator = com.squareup.picasso.Picasso.with(this).load(userImage);
            requestCreator.placeholder(R.drawable.app_icon);
            requestCreator.into(profileImage);

            // A second request is built for the header copy because each RequestCreator is sent
            // into one view.
            com.squareup.picasso.RequestCreator shadowRequest = com.squareup.picasso.Picasso.with(this).load(userImage);
            shadowRequest.placeholder(R.drawable.app_icon);
            shadowRequest.into(circleImageInShadow);
        }

        // A missing name leaves the header label empty.
        txtNameInShadow.setText(PreferenceHelper.getInstance().getOrDefault("full_name", ""));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to the views inflated here.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onResume() {
        super.onResume();
        int height;
        // A non-null player shows the mini-player and grows the spacer to 150 dp. Otherwise the
        // bar is hidden and the spacer shrinks to 80 dp.
        if (player != null) {
            setBottomVisibility(View.VISIBLE);
            height = 150;
        } else {
            bottomMusicLayout.setVisibility(View.GONE);
            height = 80;
        }

        setSpacerHeight(height);
    }
}
