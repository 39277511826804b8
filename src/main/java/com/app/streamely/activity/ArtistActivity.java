/*
 * Artist profile screen inside the bottom-navigation shell. onCreate reads the artist id from the
 * artistID extra, binds the views, builds two tab rows, sends one GET for artist details handled
 * by ArtistCallback, sets up the albums row and listeners, and finally copies the shared
 * mini-player views from BottomBaseActivity. The song, single and news lists and isFollowing are
 * package-visible fields that this class only creates. onSongPlayRequested refreshes the mini
 * player, and onResume sizes the bottom spacer by whether a player exists.
 */
package com.app.streamely.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DownloadingAdapter;
import app.model.Post;
import app.model.Song;
import app.network.RequestHelper;

import com.app.streamely.R;
import com.app.streamely.helper.MediaUtils;
import com.app.streamely.helper.PreferenceHelper;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ArtistActivity extends BottomBaseActivity {
    LinearLayout profileHeader, releasesLayout;
    RelativeLayout tabsContainer, shadowLayout;
    ListView newsList, popularList, singlesList;

    private TabLayout tabLayout;
    CircleImageView profileImage, shadowImage;
    private RecyclerView albumsRecycler;


    Button followButton;
    TextView followersText, artistNameText, shadowName;
    NestedScrollView mainScroll;

    /**
     * Copies of the shared mini-player views, set by bindMiniPlayer and null until it runs.
     */
    private TextView miniTitle, miniSubtitle;
    private ImageView miniCover, miniPlayButton;


    ArrayList<Song> songList = new ArrayList<>();
    ArrayList<Song> singleList = new ArrayList<>();
    ArrayList<Post> newsPosts = new ArrayList<>();
    ShimmerFrameLayout shimmerContainer;
    String artistId, artistTitle;
    boolean isFollowing;


    /**
     * Every view used here must already be bound, which onCreate does before calling this.
     */
    private void setListeners() {

        mainScroll.getViewTreeObserver().addOnScrollChangedListener(new ArtistScrollListener(this));

        ((ImageView) findViewById(R.id.imgBack)).setOnClickListener(new ArtistBackClickListener(this));

        // Each tap sends one follow request through followArtist, whose reply goes to
        // FollowCallback.
        followButton.setOnClickListener(v -> followArtist());

        popularList.setOnItemClickListener(new ArtistTabItemClickListener(this));

        singlesList.setOnItemClickListener(new ArtistSongItemClickListener(this));
    }

    /* ----------------------------------------------------------
     * STATUS BAR
     * ---------------------------------------------------------- */
    private void setupStatusBar() {
        RelativeLayout toolbarLayout = findViewById(R.id.toolbarLayout);

        // Lets content draw under the status bar; the added top margin keeps the toolbar clear of
        // it.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        );

        // The cast assumes the toolbar's parent is a LinearLayout. Example: a 63 px status bar at
        // density 2.625 gives a top margin of 63 + Math.round(26.25) = 63 + 26 = 89 px.
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) toolbarLayout.getLayoutParams();

        layoutParams.setMargins(
                dpToPx(10),
                MediaUtils.getStatusBarHeight(this) + dpToPx(10),
                dpToPx(10),
                0
        );

        toolbarLayout.requestLayout();
    }

    /* ----------------------------------------------------------
     * TABS
     * ---------------------------------------------------------- */
    private void setupTabs() {
        // Two tab rows get the same three tabs, NEWS, POPULAR and RELEASES, each with a custom
        // TextView, and both start on POPULAR at index 1.
        TabLayout tabsHolder = findViewById(R.id.tabsHolder);

        TabLayout.Tab newsTab = tabsHolder.newTab();
        newsTab.setText("NEWS");
        tabsHolder.addTab(newsTab);
        TabLayout.Tab popularTab = tabsHolder.newTab();
        popularTab.setText("POPULAR");
        tabsHolder.addTab(popularTab);
        TabLayout.Tab releasesTab = tabsHolder.newTab();
        releasesTab.setText("RELEASES");
        tabsHolder.addTab(releasesTab);

        for (int i = 0; i < tabsHolder.getTabCount(); i++) {
            // Inflated with a null parent, so no parent layout parameters are set at inflation.
            TextView tabItem = (TextView) LayoutInflater
                    .from(this)
                    .inflate(R.layout.custom_tab_textview, null);

            tabsHolder.getTabAt(i).setCustomView(tabItem);
        }
        // Index 1 exists because three tabs were added above.
        tabsHolder.getTabAt(1).select();

        // Second tab layout
        TabLayout.Tab artistNewsTab = tabLayout.newTab();
        artistNewsTab.setText("NEWS");
        tabLayout.addTab(artistNewsTab);
        TabLayout.Tab artistPopularTab = tabLayout.newTab();
        artistPopularTab.setText("POPULAR");
        tabLayout.addTab(artistPopularTab);
        TabLayout.Tab artistReleasesTab = tabLayout.newTab();
        artistReleasesTab.setText("RELEASES");
        tabLayout.addTab(artistReleasesTab);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TextView tabItem = (TextView) LayoutInflater
                    .from(this)
                    .inflate(R.layout.custom_tab_textview, null);

            tabLayout.getTabAt(i).setCustomView(tabItem);
        }
        tabLayout.getTabAt(1).select();
        // Added after select(), so the initial POPULAR selection does not reach
        // ArtistTabSelectedListener; only later changes do, and tabsHolder gets no listener at
        // all.
        tabLayout.addOnTabSelectedListener(new ArtistTabSelectedListener(this));
    }

    /* ----------------------------------------------------------
     * IMAGE LOADER
     * ---------------------------------------------------------- */
    void loadImage(String url) {

        // The picture goes to an ArtistImageTarget instead of a view, with the music drawable as
        // placeholder while loading.
        com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.with(this).load(url);

        request.placeholder(R.drawable.music);

        request.into(new ArtistImageTarget(this));
    }


    /* ----------------------------------------------------------
     * ALBUMS RECYCLER
     * ---------------------------------------------------------- */
    private void setupAlbumsList() {
        // The albums row is horizontal and backed by a list that starts empty.
        ArrayList<String> items = new ArrayList<>();

        albumsRecycler = findViewById(R.id.recyclerAlbums);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayout.HORIZONTAL, false);

        albumsRecycler.setLayoutManager(layoutManager);

        DownloadingAdapter adapter = new DownloadingAdapter(this, items);
        albumsRecycler.setAdapter(adapter);
    }

    /**
     * Copies the static mini-player views of BottomBaseActivity; they must already exist, since
     * onSongPlayRequested uses these copies without a null check.
     */
    private void bindMiniPlayer() {
        miniTitle = BottomBaseActivity.musicTitleText;
        miniSubtitle = BottomBaseActivity.artistText;
        miniCover = BottomBaseActivity.bottomMusicImage;
        miniPlayButton = BottomBaseActivity.playPauseButton;

    }

    /* ----------------------------------------------------------
     * FOLLOW ARTIST
     * ---------------------------------------------------------- */
    private void followArtist() {
        String userId = PreferenceHelper.getInstance().get("userId");

        // Keys and values are paired by index: artist_id with artistId, user_id with the stored
        // user id.
        String[] keys = {"artist_id", "user_id"};
        String[] values = {artistId, userId};

        okhttp3.FormBody.Builder body = RequestHelper.buildFormParams(keys, values);

        RequestHelper request = new RequestHelper(this);
        request.callback = new FollowCallback(this);

        // A send failure is only printed; the follow button shows no error.
        try {
            String url = "https://music-backend.example/musicApp/api/v1/follow-artist";
            request.sendFormPost(url, body);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /* ----------------------------------------------------------
     * LOAD ARTIST DETAILS
     * ---------------------------------------------------------- */
    private void loadArtistInfo() {
        String userId = PreferenceHelper.getInstance().getOrDefault("userId", "1");

        RequestHelper request = new RequestHelper(this);
        request.callback = new ArtistCallback(this);

        try {
            // A missing artistID extra leaves artistId null, which string concatenation writes
            // into the path as "null".
            String url = "http://music-backend.example/musicApp/api/v1/artist-info/" + artistId + "/" + userId;
            request.sendGet(url);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Expects bindMiniPlayer to have run and position to be a valid index of songList; the button
     * shows pause while isPlaying() is true and play otherwise.
     */
    @Override
    public void onSongPlayRequested(ArrayList<Song> songList, int position) {
        Log.e("Bha","BH");
        miniPlayButton.setImageResource(isPlaying() ? R.drawable.ic_pause_white_24 : R.drawable.ic_play_white_24);
        miniTitle.setText(songList.get(position).getTitle());
        miniSubtitle.setText(songList.get(position).getArtist());
        com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.with(this).load(songList.get(position).getImageUrl());
        request.placeholder(R.drawable.music);
        request.into(miniCover);
    }

    /* ----------------------------------------------------------
     * BASE CONTEXT
     * ---------------------------------------------------------- */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(base));
    }

    /**
     * Names the home item as this screen's bottom-navigation entry.
     */
    @Override
    int getNavItemId() {
        return R.id.bottom_nav_home;
    }

    @Override
    public void onBackPressed() {
        // Calls finish() rather than super, then replaces the exit with the no_change and
        // slide_left animations.
        finish();
        overridePendingTransition(R.anim.no_change, R.anim.slide_left);
    }

    /* ----------------------------------------------------------
     * ON CREATE
     * ----------------------------------------------------------- */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artist);

        // Runs after setContentView, since it looks up the toolbar in the inflated layout.
        setupStatusBar();

        // 80 dp is the spacer without a mini player; onResume later picks 80 or 150.
        setBottomSpacer(80);

        artistId = getIntent().getStringExtra("artistID");

        mainScroll = findViewById(R.id.mainScrollView);
        shimmerContainer = findViewById(R.id.shimmer_view_container);

        profileHeader = findViewById(R.id.profileHeaderInner);
        tabsContainer = findViewById(R.id.layoutTabs);
        shadowLayout = findViewById(R.id.shadow);


        shadowName = findViewById(R.id.txtNameInShadow);
        followersText = findViewById(R.id.txtFollowersNum);
        artistNameText = findViewById(R.id.txtArtistName);
        shadowImage = findViewById(R.id.circleImageInShadow);
        profileImage = findViewById(R.id.circleImage);

        tabLayout = findViewById(R.id.tabsArtist);
        newsList = findViewById(R.id.listNews);
        albumsRecycler = findViewById(R.id.recyclerAlbums);
        popularList = findViewById(R.id.listPopular);
        singlesList = findViewById(R.id.listSingles);
        releasesLayout = findViewById(R.id.layoutReleases);
        followButton = findViewById(R.id.btnFollow);

        setupTabs();
        MainActivity.initSampleData();
        loadArtistInfo();
        setupAlbumsList();
        setListeners();


        // Runs last, after the rest of setup; the mini-player fields stay null until here.
        bindMiniPlayer();
    }

    /* ----------------------------------------------------------
     * ON RESUME
     * ----------------------------------------------------------- */
    @Override
    protected void onResume() {
        super.onResume();
        // Example: with a player at density 2.75, 150 dp becomes Math.round(412.5) = 413 px;
        // without one the mini player layout is hidden and 80 dp (220 px) is reserved.
        int spacer = 80;

        // Leave room for the mini player only while something is loaded
        if (BottomBaseActivity.player != null) {
            setBottomVisibility(View.VISIBLE);
            spacer = 150;
        } else {
            bottomMusicLayout.setVisibility(View.GONE);
        }

        setBottomSpacer(spacer);
    }

    /**
     * Converts dpHeight with dpToPx, writes it to the viewBelow spacer's layout height, and
     * requests layout so the change is applied.
     */
    public void setBottomSpacer(int dpHeight) {
        View spacer = findViewById(R.id.viewBelow);
        ViewGroup.LayoutParams params = spacer.getLayoutParams();
        params.height = dpToPx(dpHeight);
        spacer.requestLayout();
    }


}
