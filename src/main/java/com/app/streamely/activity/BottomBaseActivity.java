/*
 * Base screen for the app's activities. It wraps each subclass layout above a shared mini player
 * and bottom navigation bar, and it drives one ExoPlayer held in static fields. Because player,
 * playlist, currentIndex and the view fields are static, every screen that extends this class
 * works on the same playback state, and the views point at whichever screen last called
 * setContentView. playSongs builds the player and starts the chosen song; refreshPlayerUi then
 * binds the song, buttons and seek bar and starts a once-a-second progress loop.
 * PlayerEventListener and PlaybackSeekBarListener feed events back into these methods, and
 * subclasses answer through onSongPlayRequested and getNavItemId.
 */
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

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import com.app.streamely.R;
import com.app.streamely.helper.RecentSongsDatabase;
import com.app.streamely.helper.SwipeListener;
import com.app.streamely.helper.CurrentSongListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import app.model.Song;
import app.network.RequestHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Subclasses must call setContentView before any player method, since that is where the views used
 * by refreshPlayerUi, updateProgress and selectNavItem are found.
 */
public abstract class BottomBaseActivity extends AppCompatActivity implements SwipeListener.SwipeCallback {


    public static CircleImageView bottomMusicImage;
    public static ImageView playPauseButton;
    public static ImageView nextButton;
    public static ImageView prevButton;
    /**
     * Null until the first playSongs call, which is why isPlaying, updateProgress and
     * refreshPlayerUi check it first.
     */
    public static SimpleExoPlayer player;
    public static TextView musicTitleText;
    public static TextView artistText;
    /**
     * Last seek bar percentages written by updateProgress; for example, 25 means a quarter of the
     * song.
     */
    public static int progress;
    public static int secondaryProgress;
    /**
     * Index into playlist of the song now playing; PlayerEventListener changes it when the player
     * moves to another song.
     */
    public static int currentIndex;
    /**
     * Optional listener told the current index after a song change or a play/pause toggle; it may
     * be null.
     */
    public static CurrentSongListener sharedPlaybackListener;
    public static ArrayList<Song> playlist = new ArrayList<>();
    /**
     * Kept so the running loop can be removed from progressHandler before a new one is posted, and
     * in onDestroy.
     */
    private Runnable progressUpdater;
    /**
     * Created with the activity, so its Handler is bound to the main thread's looper and progress
     * updates run there.
     */
    private final Handler progressHandler = new Handler();
    RecentSongsDatabase playHistory;
    public RelativeLayout rootLayout, bottomMusicLayout;
    BottomNavigationView bottomNavigation;
    private LinearLayout musicTextLayout;
    private AppCompatSeekBar progressSeekBar;

    /**
     * Picasso shows the music drawable in bottomMusicImage until the song's image has loaded.
     */
    private void bindSong(int position, ArrayList<Song> songs) {
        musicTitleText.setText(songs.get(position).getTitle());
        artistText.setText(songs.get(position).getArtist());
        com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.with(this).load(songs.get(position).getImageUrl());
        request.placeholder(R.drawable.music);
        request.into(bottomMusicImage);
    }

    /**
     * Runs again on each refreshPlayerUi call; each set replaces the view's previous listener, so
     * a button holds one at a time.
     */
    private void setButtonListeners() {
        playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
        nextButton.setOnClickListener((View view) -> playNext());

        prevButton.setOnClickListener((View v) -> playPrevious());

    }

    /**
     * Posts the id as the form field song_id; the reply goes to PlayCountLogger, and an
     * IOException while sending is only printed, so playback goes on.
     */
    void updatePlayCount(String songId) {
        okhttp3.FormBody.Builder requestBody = RequestHelper.buildFormParams(new String[]{"song_id"}, new String[]{songId});
        RequestHelper requestHelper = new RequestHelper(this);
        requestHelper.callback = new PlayCountLogger(this);
        try {
            requestHelper.sendFormPost("http://backend.example/musicApp/api/v1/update-play-count", requestBody);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void updateNavigationSelection() {
        selectNavItem(getNavItemId());
    }

    /**
     * Records the chosen song in the history and play count, then replaces the shared player with
     * a new one that holds every song in order and starts at position. songs must be non-empty,
     * and position must be a valid index into it.
     */
    public void playSongs(final ArrayList<Song> songs, int position) {
        this.playHistory.insertSong(songs.get(position));

        this.updatePlayCount(songs.get(position).getAlbum());
        playlist = songs;
        // currentIndex is set before the player seeks, so when PlayerEventListener sees that seek
        // the index already matches and the song is not recorded twice.
        currentIndex = position;

        // Any previous player gets release() before the static field is replaced.
        if (player != null) {
            player.release();
        }

        com.google.android.exoplayer2.extractor.DefaultExtractorsFactory extractorsFactory = new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory();
        com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory();

        com.google.android.exoplayer2.upstream.DefaultDataSourceFactory dataSourceFactory = new com.google.android.exoplayer2.upstream.DefaultDataSourceFactory(BottomBaseActivity.this,
                com.google.android.exoplayer2.util.Util.getUserAgent(BottomBaseActivity.this, BottomBaseActivity.this.getPackageName()));

        // Sources are built one per song in list order, so player window i is playlist index i;
        // playNext, playPrevious and PlayerEventListener rely on this.
        com.google.android.exoplayer2.source.MediaSource[] mediaSources = new com.google.android.exoplayer2.source.MediaSource[songs.size()];
        com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory sourceFactory;
        for (int i = 0; i < songs.size(); i++) {
            sourceFactory = new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(dataSourceFactory);
            sourceFactory.setExtractorsFactory(extractorsFactory);

            mediaSources[i] = sourceFactory.createMediaSource(MediaItem.fromUri(Uri.parse(songs.get(i).getCoverUrl())));
        }
        // a single song is played directly, several are chained into one source
        com.google.android.exoplayer2.source.MediaSource mediaSource =
                mediaSources.length == 1 ? mediaSources[0] : new com.google.android.exoplayer2.source.ConcatenatingMediaSource(mediaSources);

        com.google.android.exoplayer2.trackselection.DefaultTrackSelector trackSelector = new com.google.android.exoplayer2.trackselection.DefaultTrackSelector(videoTrackSelectionFactory);
        player = new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).build();

        // prepare must come after setMediaSource so the player loads the given source.
        player.setMediaSource(mediaSource); player.prepare();
        // start at the default position of the chosen song
        player.seekTo(position, C.TIME_UNSET);
        player.setPlayWhenReady(true);

        // The listener goes on the new player; the released one is no longer used.
        addPlayerListener();
        refreshPlayerUi();
    }

    public abstract void onSongPlayRequested(ArrayList<Song> songs, int position);

    /**
     * Scales by screen density and rounds; for example, 16 dp at density 2.0 gives 32 px, and 3 dp
     * at 1.5 gives 4.5, which rounds to 5.
     */
    public int dpToPx(int dp) {
        return Math.round(getResources().getDisplayMetrics().density * dp);
    }

    /**
     * itemId must exist in the bottom bar menu, since findItem returns null for an unknown id.
     */
    void selectNavItem(int itemId) {
        Menu menu = bottomNavigation.getMenu();
        menu.findItem(itemId).setChecked(true);
    }

    abstract int getNavItemId();

    /**
     * Works in percent of the duration. For example, position 30,000 ms and buffered 60,000 ms of
     * a 120,000 ms song give 25 and 50.
     */
    private void updateProgress() {
        long currentPos = player == null ? 0L : player.getCurrentPosition();
        long bufferedPos = player == null ? 0L : player.getBufferedPosition();
        long duration = player == null ? 0L : player.getDuration();

        int progressInPerc = (int) (currentPos * 100L / duration);

        progressSeekBar.setProgress(progressInPerc);
        progressSeekBar.setSecondaryProgress((int) (bufferedPos * 100L / duration));

        progress = progressInPerc;
        secondaryProgress = (int) (bufferedPos * 100L / duration);
    }

    /**
     * Returns early before any song has played. Otherwise it sets the play/pause icon, restarts
     * the progress loop at once, rebinds the seek listener, song text and buttons, and ends by
     * calling onSongPlayRequested.
     */
    public void refreshPlayerUi() {
        if (player == null) {
            return;
        }
        int btnRes = isPlaying() ? R.drawable.ic_pause_white_24 : R.drawable.ic_play_white_24;
        playPauseButton.setImageResource(btnRes);
        // Each call replaces the screen's update runnable, so one runs at a time.
        progressHandler.removeCallbacks(progressUpdater);
        // refreshes the seek bar once a second
        progressUpdater = () -> {
            updateProgress();
            progressHandler.postDelayed(progressUpdater, 1000);
        };
        progressHandler.postDelayed(progressUpdater, 0);
        setSeekListener();
        bindSong(currentIndex, playlist);
        setButtonListeners();

        onSongPlayRequested(playlist, currentIndex);
    }

    @Override
    protected void onDestroy() {
        // Stops the progress loop so the handler does not keep updating views of a destroyed
        // screen.
        progressHandler.removeCallbacks(progressUpdater);
        super.onDestroy();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with Calligraphy lets views inflated later pick up its fonts.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Inflates the base layout and puts the subclass layout into its container before looking up
     * the shared views; the static views are reassigned on every call.
     */
    @Override
    public void setContentView(int layoutResId) {
        rootLayout = (RelativeLayout) this.getLayoutInflater().inflate(R.layout.activity_bottom_base, null);
        FrameLayout container = rootLayout.findViewById(R.id.container);
        this.getLayoutInflater().inflate(layoutResId, container, true);
        super.setContentView(rootLayout);
        // playHistory is created here, so playSongs and PlayerEventListener need setContentView to
        // have run first.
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


        // Swipes on the mini player arrive at onBottomToTopSwipe and onTopToBottomSwipe.
        SwipeListener swipeListener = new SwipeListener(this, this);
        bottomMusicLayout.setOnTouchListener(swipeListener);

        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavSelectListener(this));
    }

    /**
     * Buffering with playWhenReady set counts as playing; a missing, ended or idle player does
     * not.
     */
    protected boolean isPlaying() {
        return !(player == null || player.getPlaybackState() == Player.STATE_ENDED || player.getPlaybackState() == Player.STATE_IDLE) && player.getPlayWhenReady();
    }

    /**
     * Needs a player, so it must not run before playSongs.
     */
    protected void playNext() {
        int nextWindowIndex = player.getNextWindowIndex();
        // When there is no next song, playback wraps to the first song.
        if (nextWindowIndex != C.INDEX_UNSET) {
            player.seekTo(nextWindowIndex, C.TIME_UNSET);
        } else {
            player.seekTo(0, C.TIME_UNSET);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onBottomToTopSwipe(View v) {
        Log.e("aaaa", "aaa");
        Intent startPlayerActIntent;
        // Opens the full player with the shared list under list and its index under pos;
        // overridePendingTransition follows startActivity directly to replace the default
        // animation.
        startPlayerActIntent = new Intent(this, NowPlayingActivity.class);
        startPlayerActIntent.putExtra("list", playlist);
        startPlayerActIntent.putExtra("pos", currentIndex);
        startActivity(startPlayerActIntent);
        overridePendingTransition(R.anim.slide_up, R.anim.no_change);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen starts, so returning to it marks this screen's own bar item
        // again.
        updateNavigationSelection();
    }

    @Override
    public void onTopToBottomSwipe(View v) {
        Log.e("ddddd", "ccccc");

    }

    /**
     * Sets the icon at once instead of waiting for a refresh and flips playWhenReady. It then
     * tells the subclass and any shared listener the current index.
     */
    protected void togglePlayPause() {
        if (isPlaying()) {
            playPauseButton.setImageResource(R.drawable.ic_play_white_24);
            player.setPlayWhenReady(false);
        } else {
            playPauseButton.setImageResource(R.drawable.ic_pause_white_24);
            player.setPlayWhenReady(true);
        }
        onSongPlayRequested(playlist, currentIndex);
        if (sharedPlaybackListener != null) {
            sharedPlaybackListener.onSelected(currentIndex);
        }
    }

    /**
     * For example, with a previous song at 2,500 ms it seeks to that song; at 5,000 ms, or on the
     * first song, it seeks to 0 ms of the current one.
     */
    protected void playPrevious() {
        int prevWindowIndex = player.getPreviousWindowIndex();
        // past the first 3 seconds the current song restarts instead
        if (prevWindowIndex != C.INDEX_UNSET && player.getCurrentPosition() <= 3000) {
            player.seekTo(prevWindowIndex, C.TIME_UNSET);
        } else {
            player.seekTo(0L);
        }
    }

    protected void addPlayerListener() {
        player.addListener(new PlayerEventListener(this));
    }

    protected void setSeekListener() {
        progressSeekBar.setOnSeekBarChangeListener(new PlaybackSeekBarListener(this));
    }

    /**
     * Making the mini player visible also refreshes it so it shows the current song; hiding it
     * leaves playback running.
     */
    public void setBottomVisibility(int visibility) {
        bottomMusicLayout.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            refreshPlayerUi();
        }
    }
}
