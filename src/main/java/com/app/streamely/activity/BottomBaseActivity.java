package com.app.streamely.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;

import c.d.b.a.l_2;

import com.app.streamely.R;
import com.app.streamely.helper.RecentSongsDatabase;
import com.app.streamely.helper.SwipeListener;
import com.app.streamely.helper.ValueListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import app.model.Song;
import app.network.RequestHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Player, playlist, index and bottom widgets are static, so every screen shares one player; each
 * setContentView points the widgets at the newest screen's views.
 */
public abstract class BottomBaseActivity extends AppCompatActivity implements SwipeListener.SwipeCallback {


    public static CircleImageView bottomMusicImage;
    public static ImageView playPauseButton;
    public static ImageView nextButton;
    public static ImageView prevButton;
    public static c.d.b.a.N player;
    public static TextView musicTitleText;
    public static TextView artistText;
    public static int progress;
    public static int secondaryProgress;
    public static int currentIndex;
    public static ValueListener sharedPlaybackListener;
    public static ArrayList<Song> playlist = new ArrayList<>();
    private Runnable progressUpdater;
    RecentSongsDatabase playHistory;
    public RelativeLayout rootLayout, bottomMusicLayout;
    BottomNavigationView bottomNavigation;
    private LinearLayout musicTextLayout;
    private AppCompatSeekBar progressSeekBar;

    /**
     * The position must be a valid index into songs.
     */
    private void bindSong(int positon, ArrayList<Song> songs) {
        musicTitleText.setText(songs.get(positon).getTitle());
        artistText.setText(songs.get(positon).getArtist());
        c.e.a.J j = c.e.a.C.a(this).a(songs.get(positon).getImageUrl());
        j.a(R.drawable.music);
        j.a(bottomMusicImage);
    }

    /**
     * This runs on every refresh and replaces the listeners instead of adding more.
     */
    private void setButtonListeners() {
        playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
        nextButton.setOnClickListener((View view) -> playNext());

        prevButton.setOnClickListener((View v) -> playPrevious());

    }

    /**
     * The callback only logs the response, and an IOException is printed, not rethrown.
     */
    void updatePlayCount(String songId) {
        e.x.a_2 requestBody = RequestHelper.buildFormParams(new String[]{"song_id"}, new String[]{songId});
        RequestHelper requestHelper = new RequestHelper(this);
        requestHelper.callback = new PlayCountErrorCallback(this);
        try {
            requestHelper.sendFormPost("http://musicapi.example/musicApp/api/v1/update-play-count", requestBody);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void updateNavigationSelection() {
        selectNavItem(getNavItemId());
    }

    public void playSongs(final ArrayList<Song> songs, int position) {
        // History and play count are recorded before the player is built; an empty list or a bad
        // position throws here first.
        this.playHistory.insertSong(songs.get(position));

        this.updatePlayCount(songs.get(position).getAlbum());
        playlist = songs;
        currentIndex = position;

        // Any previous player gets e() before the static field is replaced.
        if (player != null) {
            player.e();
        }

        c.d.b.a.e.e_2 bandwidthMeter = new c.d.b.a.e.e_2();
        c.d.b.a.j.a_2.a_3 videoTrackSelectionFactory = new c.d.b.a.j.a_2.a_3();

        c.d.b.a.k.r dataSourceFactory = new c.d.b.a.k.r(BottomBaseActivity.this,
                c.d.b.a.l.H.a(BottomBaseActivity.this, BottomBaseActivity.this.getPackageName()));

        c.d.b.a.h.z[] mediaSources = new c.d.b.a.h.z[songs.size()];
        c.d.b.a.h.w.a_2 factory2;
        for (int i = 0; i < songs.size(); i++) {
            factory2 = new c.d.b.a.h.w.a_2(dataSourceFactory);
            factory2.a(bandwidthMeter);

            // Each source comes from the song's getCoverUrl, in list order, so source index equals
            // playlist index.
            mediaSources[i] = factory2.a(Uri.parse(songs.get(i).getCoverUrl()));
        }
        // a single song is played directly, several are chained into one source
        c.d.b.a.h.z mediaSource =
                mediaSources.length == 1 ? mediaSources[0] : new c.d.b.a.h.r(mediaSources);

        c.d.b.a.j.d_2 trackSelector = new c.d.b.a.j.d_2(videoTrackSelectionFactory);
        player = l_2.a(this, trackSelector);

        player.a(mediaSource);
        // start at the default position of the chosen song
        player.a(position, -9223372036854775807L);
        player.c(true);

        // A new player needs its listener again, or track changes would go unnoticed.
        addPlayerListener();
        refreshPlayerUi();
    }

    public abstract void onSongPlayRequested(ArrayList<Song> songs, int position);

    /**
     * Density 2.0 turns 24 into 48; density 1.5 turns 3 into 4.5, which rounds to 5.
     */
    public int dpToPx(int i) {
        return Math.round(getResources().getDisplayMetrics().density * ((float) i));
    }

    /**
     * itemId must exist in the menu, or findItem returns null.
     */
    void selectNavItem(int itemId) {
        Menu menu = bottomNavigation.getMenu();
        menu.findItem(itemId).setChecked(true);
    }

    abstract int getNavItemId();

    /**
     * Values are percentages: position 30000 of 120000 gives 25; the static copies let other
     * screens read them.
     */
    private void updateProgress() {
        long currentPos = player == null ? 0L : player.getCurrentPosition();
        long bufferedPos = player == null ? 0L : player.d();
        long duration = player == null ? 0L : player.getDuration();

        int progressInPerc = (int) (currentPos * 100L / duration);

        progressSeekBar.setProgress(progressInPerc);
        progressSeekBar.setSecondaryProgress((int) (bufferedPos * 100L / duration));

        progress = progressInPerc;
        secondaryProgress = (int) (bufferedPos * 100L / duration);
    }

    public void refreshPlayerUi() {
        // Nothing is bound before the first playSongs.
        if (player == null) {
            return;
        }
        int btnRes = isPlaying() ? R.drawable.ic_pause_white_24 : R.drawable.ic_play_white_24;
        playPauseButton.setImageResource(btnRes);
        // Each call starts a new Handler and a new update runnable.
        final Handler handler = new Handler();
        // refreshes the seek bar once a second
        progressUpdater = () -> {
            updateProgress();
            handler.postDelayed(progressUpdater, 1000);
        };
        handler.postDelayed(progressUpdater, 0);
        setSeekListener();
        bindSong(currentIndex, playlist);
        setButtonListeners();

        // Subclasses hear every refresh, including track changes reported by PlayerEventListener.
        onSongPlayRequested(playlist, currentIndex);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Calligraphy wraps the context so its fonts apply to views inflated by this screen.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void setContentView(int layoutResId) {
        // The screen layout goes inside the container of activity_bottom_base, so every screen
        // carries the bottom bar.
        rootLayout = (RelativeLayout) this.getLayoutInflater().inflate(R.layout.activity_bottom_base, null);
        FrameLayout container = rootLayout.findViewById(R.id.container);
        this.getLayoutInflater().inflate(layoutResId, container, true);
        super.setContentView(rootLayout);
        // playHistory exists only after setContentView, so playSongs must not run before it.
        this.playHistory = new RecentSongsDatabase(this);

        bottomMusicLayout = findViewById(R.id.layoutBottomMusic);
        musicTextLayout = findViewById(R.id.layoutMusicText);
        bottomMusicImage = findViewById(R.id.imageBottomMusic);
        progressSeekBar = findViewById(R.id.musicSeekBar);
        bottomNavigation = findViewById(R.id.navigation);

        playPauseButton = findViewById(R.id.imgPlayPause);
        nextButton = findViewById(R.id.imgNext);
        prevButton = findViewById(R.id.imgPrev);
        musicTitleText = findViewById(R.id.textMusic);
        artistText = findViewById(R.id.textArtist);


        SwipeListener swipeListener = new SwipeListener(this, this);
        bottomMusicLayout.setOnTouchListener(swipeListener);

        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavSelectListener(this));
    }

    protected boolean isPlaying() {
        // playback state 4 is ended, 1 is idle
        return !(player == null || player.aa() == 4 || player.aa() == 1) && player.da();
    }

    protected void playNext() {
        int nextWindowIndex = player.fa();
        nextWindowIndex = player.ja();
        // When ja() gives -1, playback wraps to the first song.
        if (nextWindowIndex != -1) {
            player.a(nextWindowIndex, -9223372036854775807L);
        } else {
            player.a(0, -9223372036854775807L);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onBottomToTopSwipe(View v) {
        Log.e("aaaa", "aaa");
        Intent startPlayerActIntent;
        @SuppressWarnings("unchecked")
        ArrayList<Song> list = playlist;
        startPlayerActIntent = new Intent(this, NowPlayingActivity.class);
        // NowPlayingActivity reads the list from "list" and the index from "pos".
        startPlayerActIntent.putExtra("list", list);
        startPlayerActIntent.putExtra("pos", currentIndex);
        startActivity(startPlayerActIntent);
        overridePendingTransition(R.anim.slide_up, R.anim.no_change);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to this screen, so the bottom tab matches it again.
        updateNavigationSelection();
    }

    @Override
    public void onTopToBottomSwipe(View v) {
        Log.e("ddddd", "ccccc");

    }

    protected void togglePlayPause() {
        if (isPlaying()) {
            playPauseButton.setImageResource(R.drawable.ic_play_white_24);
            player.c(false);
        } else {
            playPauseButton.setImageResource(R.drawable.ic_pause_white_24);
            player.c(true);
        }
        // Subclasses and the shared listener are told on both pause and play.
        onSongPlayRequested(playlist, currentIndex);
        if (sharedPlaybackListener != null) {
            sharedPlaybackListener.onSelected(currentIndex);
        }
    }

    protected void playPrevious() {
        int prevWindowIndex = player.ha();
        // past the first 3 seconds the current song restarts instead
        if (prevWindowIndex != -1 && player.getCurrentPosition() <= 3000) {
            player.a(prevWindowIndex, -9223372036854775807L);
        } else {
            player.a(0L);
        }
    }

    protected void addPlayerListener() {
        player.a(new PlayerEventListener(this));
    }

    protected void setSeekListener() {
        progressSeekBar.setOnSeekBarChangeListener(new PlaybackSeekBarListener(this));
    }

    public void setBottomVisibility(int visibility) {
        bottomMusicLayout.setVisibility(visibility);
        // Showing the bar refreshes it; hiding it leaves playback alone.
        if (visibility == View.VISIBLE) {
            refreshPlayerUi();
        }
    }
}
