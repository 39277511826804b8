/*
 * Starts one videos request when the screen is created. Once the response has filled
 * featuredVideos, popularVideos and recentVideos, setupPager builds the pager, the row of popular
 * cards and the latest list from them. Those three lists and backgroundLayout are package-visible,
 * so helper classes in this package can reach them. onResume sizes a spacer at the bottom
 * depending on whether a player exists. onSongPlayRequested copies the chosen song into bottom-bar
 * views inherited from BottomBaseActivity.
 */
package com.app.streamely.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.adapter.VideoListAdapter;
import app.adapter.VideoPagerAdapter;
import app.model.Clip;
import app.model.Song;
import app.network.RequestHelper;

import com.app.streamely.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.IOException;
import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The Videos tab: a featured pager whose page image tints the background, a popular row and a
 * latest list, all filled from one videos request.
 */
public class VideosActivity extends BottomBaseActivity {

    /**
     * setupPager reads these lists but never clears them, and it never clears popularLayout
     * either, so each call adds another full set of popular cards and another page listener.
     */
    ArrayList<Clip> featuredVideos = new ArrayList<>();
    ArrayList<Clip> popularVideos = new ArrayList<>();
    ArrayList<Clip> recentVideos = new ArrayList<>();
    View backgroundLayout;
    private ViewPager videoPager;
    private LinearLayout popularLayout;
    private NestedListView latestList;
    private TextView titleText, subtitleText;
    private ImageView coverImage, playPauseIcon;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with CalligraphyContextWrapper lets the default font
        // configured in MyApplication apply to the text views inflated by this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    int getNavItemId() {
        return R.id.bottom_nav_videos;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_videos);
        backgroundLayout = findViewById(R.id.backgroundLayout);
        videoPager = findViewById(R.id.videoPager);
        popularLayout = findViewById(R.id.layoutPopularVideos);
        latestList = findViewById(R.id.listLatestVideos);
        findViewById(R.id.txtSeeAllPopular).setOnClickListener(new VideosMostPlayedClickListener(this));
        findViewById(R.id.txtSeeAllLatest).setOnClickListener(new VideosRecentClickListener(this));
        // These copy the inherited bottom-bar view references as they are at this moment, so the
        // base class must have assigned them already; a later reassignment in the base class would
        // not reach these aliases.
        titleText = musicTitleText;
        subtitleText = artistText;
        coverImage = bottomMusicImage;
        playPauseIcon = playPauseButton;
        // The request finishes after onCreate returns, so until the response arrives the screen
        // shows empty views.
        loadVideos();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When a player exists the bottom music bar is shown, and the spacer below the content
        // grows to 150 instead of 80.
        if (player != null) {
            setBottomVisibility(View.VISIBLE);
            setViewBelowHeight(150);
        } else {
            bottomMusicLayout.setVisibility(View.GONE);
            setViewBelowHeight(80);
        }
    }

    public void setViewBelowHeight(int height) {
        View viewBelow = findViewById(R.id.viewBelow);
        viewBelow.getLayoutParams().height = dpToPx(height);
        // Changing the height in the existing LayoutParams does not trigger a layout pass by
        // itself, so requestLayout is needed for the new height to take effect.
        viewBelow.requestLayout();
    }

    private void loadVideos() {
        RequestHelper request = new RequestHelper(this);
        // The callback is assigned before sendGet, so the response already has a receiver when it
        // comes back.
        request.callback = new VideosCallback(this);
        try {
            request.sendGet("http://media-backend.example/musicApp/api/v1/videos");
        } catch (IOException e) {
            // A failed send is only printed; no message is shown and the lists stay empty.
            e.printStackTrace();
        }
    }

    /**
     * Called by VideosResponseRunnable once the three lists are filled.
     */
    void setupPager() {
        videoPager.setAdapter(new VideoPagerAdapter(this, featuredVideos));
        videoPager.addOnPageChangeListener(new VideoPageChangeListener(this));

        for (int i = 0; i < popularVideos.size(); i++) {
            // Inflating with the parent but attachToRoot false gives the card LayoutParams of the
            // parent's type; the card is added explicitly further down.
            View card = getLayoutInflater().inflate(R.layout.layout_child, popularLayout, false);
            // Every popular card is a fixed 200 dp wide, and its height wraps its content.
            card.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(200), LinearLayout.LayoutParams.WRAP_CONTENT));
            ((TextView) card.findViewById(R.id.txtSongName)).setText(popularVideos.get(i).getArtist());
            ((TextView) card.findViewById(R.id.txtArtist)).setText(popularVideos.get(i).getTitle());
            // The clip's url is loaded as the card image, and the music1 placeholder shows until
            // it arrives.
            RequestCreator request = Picasso.with(this).load(popularVideos.get(i).getUrl());
            request.placeholder(R.drawable.music1);
            request.into((ImageView) card.findViewById(R.id.imgSong));
            // Each listener keeps its own copy of i together with the whole popularVideos list, so
            // a tap reports that card's position in the list.
            card.setOnClickListener(new VideoPlayClickListener(this, popularVideos, i));
            popularLayout.addView(card);
        }

        latestList.setAdapter(new VideoListAdapter(this, R.layout.row_recent_played, recentVideos, true));
        latestList.setOnItemClickListener(new VideoItemClickListener(this));
        // The list is made non-focusable, so filling it does not move focus onto it.
        latestList.setFocusable(false);
    }

    @Override
    public void onSongPlayRequested(ArrayList<Song> songs, int position) {
        // The icon shows pause while something is playing and play otherwise, as read at the
        // moment of the request.
        playPauseIcon.setImageResource(isPlaying() ? R.drawable.ic_pause_white_24 : R.drawable.ic_play_white_24);
        // position must be a valid index into songs, or get throws.
        titleText.setText(songs.get(position).getTitle());
        subtitleText.setText(songs.get(position).getArtist());
        RequestCreator request = Picasso.with(this).load(songs.get(position).getImageUrl());
        // The cover uses the music placeholder, not the music1 placeholder used on the popular
        // cards.
        request.placeholder(R.drawable.music);
        request.into(coverImage);
    }
}
