/*
 * Shows a news screen with "Latest" and "Trending" tabs, the user's avatar, an add-news button and
 * a bottom bar for the current song. onCreate finds the views, builds the tabs, posts the stored
 * user id to the news endpoint and wires the listeners. The response callback, the tab, item,
 * scroll and add-button listeners all receive this activity. onSongPlayRequested and onResume
 * later update the bottom bar and the spacer below the content.
 */
package com.app.streamely.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.model.Post;
import app.model.Song;
import app.network.RequestHelper;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.app.streamely.R;
import com.app.streamely.helper.MediaUtils;
import com.app.streamely.helper.PreferenceHelper;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class NewsListActivity extends BottomBaseActivity {

    /**
     * Both lists start empty, and nothing in this file adds to them.
     */
    ArrayList<Post> latestNews = new ArrayList<>();
    ArrayList<Post> trendingNews = new ArrayList<>();

    private TabLayout tabLayout;
    NestedListView latestList, trendingList;
    private CircleImageView userImage;
    NestedScrollView scrollView;
    private TextView titleText, subtitleText;
    private ImageView coverImage, playPauseIcon, searchIcon, addNewsButton;
    RelativeLayout shadowLayout;
    TextView shadowName;
    CircleImageView shadowImage;
    private String imageUrl;
    ShimmerFrameLayout shimmerContainer;

    @Override
    protected void onResume() {
        super.onResume();
        // The bottom player bar is only shown while a player exists
        if (player != null) {
            setBottomVisibility(View.VISIBLE);
                setViewBelowHeight(150);
        } else {
            bottomMusicLayout.setVisibility(View.GONE);
                setViewBelowHeight(80);
        }
    }

    @Override
    public void onSongPlayRequested(final ArrayList<Song> songList, final int songId) {
        Log.e("Neslist", "screen");
        // The icon shows the playing state at the moment of the request.
        if (isPlaying()) {
            playPauseIcon.setImageResource(R.drawable.ic_pause_white_24);
        } else {
            playPauseIcon.setImageResource(R.drawable.ic_play_white_24);
        }

        titleText.setText(songList.get(songId).getTitle());
        subtitleText.setText(songList.get(songId).getArtist());
        // The music drawable is shown while the cover image loads.
        RequestCreator requestBuilder = Picasso.with(this).load(songList.get(songId).getImageUrl());
        requestBuilder.placeholder(R.drawable.music);
        requestBuilder.into(coverImage);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * The dp value goes through dpToPx before it becomes the height. Changing the LayoutParams
     * alone does not re-measure the view, so requestLayout is needed.
     */
    public void setViewBelowHeight(int bottomHeight) {
        View viewBelow = findViewById(R.id.viewBelow);
        viewBelow.getLayoutParams().height = dpToPx(bottomHeight);
        viewBelow.requestLayout();
    }

    @Override
    int getNavItemId() {
        return R.id.bottom_nav_news;
    }

    @Override
    public void onBackPressed() {
        // The exit animation is set after super.onBackPressed so it applies to the transition that
        // call starts.
        super.onBackPressed();
        overridePendingTransition(R.anim.no_change, R.anim.slide_left);
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before every findViewById. setupTabs and setListeners need
        // tabLayout, the lists and scrollView already found.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        setupToolbar();
        setViewBelowHeight(80);
        // An empty default skips the avatar load below. The "role" default leaves the add button
        // visible when no role is stored.
        imageUrl = PreferenceHelper.getInstance().getOrDefault("image", "");
        String role = PreferenceHelper.getInstance().getOrDefault("role", "role");
        shimmerContainer = findViewById(R.id.shimmer_view_container);
        scrollView = findViewById(R.id.mainScrollView);
        tabLayout = findViewById(R.id.tabsNews);
        latestList = findViewById(R.id.listLatestNews);
        trendingList = findViewById(R.id.listTrendingNews);
        shadowLayout  = findViewById(R.id.shadow);
        shadowName = findViewById(R.id.txtNameInShadow);
        shadowImage = findViewById(R.id.circleImageInShadow);
        userImage = findViewById(R.id.imgUser);
        searchIcon = findViewById(R.id.imgSearch);
        addNewsButton = findViewById(R.id.imgBtnAddNews);
        setupTabs();
        loadNews();
        setListeners();
        bindStaticViews();
        Log.e("(ImageURL)", imageUrl);
        if (!TextUtils.isEmpty(imageUrl)) {
            RequestCreator requestBuilder = Picasso.with(this).load(imageUrl);
            requestBuilder.placeholder(R.drawable.app_icon);
            requestBuilder.into(userImage);
        }
        // The comparison is case-sensitive; any other value, the default included, keeps the
        // button visible.
        if (role.equals("User")) {
            addNewsButton.setVisibility(View.GONE);
        }
        addNewsButton.setOnClickListener(new NewsListAddClickListener(this));
    }

    private void setupToolbar() {

        RelativeLayout toolbar = findViewById(R.id.toolbarLayout);

        // Draw under a translucent status bar and push the toolbar below it
        Window window = getWindow();
        // A translucent status bar lets content start at the top of the screen. The top margin is
        // therefore the status bar height plus 10 dp.
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // The cast assumes the toolbar's parent is a LinearLayout; otherwise it throws
        // ClassCastException.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) toolbar.getLayoutParams();
        lp.setMargins(dpToPx(10),MediaUtils.getStatusBarHeight(this) + dpToPx(10), dpToPx(10), 0);
        toolbar.requestLayout();
    }

    private void bindStaticViews() {
        // Points this class's fields at the base class's bottom-bar views, so onSongPlayRequested
        // updates those same views.
        titleText = musicTitleText;
        subtitleText = artistText;
        coverImage = bottomMusicImage;
        playPauseIcon = playPauseButton;
    }

    private void setupTabs() {
        tabLayout.addTab(tabLayout.newTab().setText("Latest"));
        tabLayout.addTab(tabLayout.newTab().setText("Trending"));
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // Inflating with a null parent means the custom view's root layout parameters are not
            // applied. The loop covers every tab in tabLayout, including the two just added.
            TextView tabTextView = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab_textview, null);
            tabLayout.getTabAt(i).setCustomView(tabTextView);
        }
        tabLayout.addOnTabSelectedListener(new NewsTabSelectedListener(this));
    }

    private void loadNews() {
        // If building the JSON fails, json stays "" and that empty body is still posted. A missing
        // stored id is sent as "1".
        String json = "";
        RequestHelper requestHelper;
        try {
            JSONObject requestObject = new JSONObject();
            requestObject.put("user_id", PreferenceHelper.getInstance().getOrDefault("userId","1"));
            json = requestObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestHelper = new RequestHelper(this);
        // The callback is assigned before the request is sent so the response has a handler.
        requestHelper.callback = new NewsResponseCallback(this);
        try {
            requestHelper.sendJsonPost("https://music-api.example/musicApp/api/v1/news", json);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void setListeners() {
        latestList.setOnItemClickListener(new NewsItemClickListener(this));
        trendingList.setOnItemClickListener(new NewsTrendingItemClickListener(this));
        // The listener is attached to the scroll view's ViewTreeObserver, so it fires on any
        // scroll change in that view tree.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new NewsListScrollListener(this));
    }

}
