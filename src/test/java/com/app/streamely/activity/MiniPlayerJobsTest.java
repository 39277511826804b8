/*
 * Drives the mini-player bar and bottom navigation that BottomBaseActivity gives every screen,
 * using Most Played as the host. play() taps a grid row so the list starts at that row, then
 * pauses at once; tests then work the bar's buttons, seek bar and swipe and check the static
 * player, the list and index it plays, the server's play counts and the recent-songs database. The
 * player, list, index and playback listener are static and shared by all screens, so they are
 * reset before and after each test.
 */
package com.app.streamely.activity;

import static com.app.streamely.TestSupport.click;
import static com.app.streamely.TestSupport.shows;
import static com.app.streamely.TestSupport.text;
import static com.app.streamely.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.model.Song;

import com.app.streamely.R;
import com.app.streamely.TestSupport;
import com.app.streamely.helper.RecentSongsDatabase;
import com.google.android.exoplayer2.Player;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.GraphicsMode;

/** Issue 9, J35-J42: the mini-player and bottom navigation of BottomBaseActivity, on Most Played. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // Now Playing blurs its artwork
public class MiniPlayerJobsTest {

    @Before
    public void setUp() {
        // Each test restarts the server and signs in; calling stopPlayer here also clears what an
        // earlier test class left behind.
        TestSupport.startServer();
        TestSupport.signIn("1", "Lena Hart", "User");
        stopPlayer();
    }

    /** The player, its list and index are static: each test starts with none. */
    @After
    public void stopPlayer() {
        if (BottomBaseActivity.player != null) {
            BottomBaseActivity.player.release();
            BottomBaseActivity.player = null;
        }
        // playlist goes back to an empty list and the index to 0, the state before any tap.
        BottomBaseActivity.playlist = new ArrayList<>();
        BottomBaseActivity.currentIndex = 0;
        BottomBaseActivity.sharedPlaybackListener = null;
    }

    /** Most Played once its grid is filled from the server. */
    private static MostPlayedActivity screen() {
        MostPlayedActivity screen = Robolectric.buildActivity(MostPlayedActivity.class).setup().get();
        // More than three songs are needed because the tests use rows up to index 2 and wrap past
        // the last.
        await("most played", () -> screen.gridView.getAdapter() != null && screen.gridView.getAdapter().getCount() > 3);
        return screen;
    }

    /**
     * Taps a row of the grid (the list plays from it) and pauses from the bar at once: the songs last
     * 2 s, and the player stays on the row while the test looks.
     */
    private static Player play(MostPlayedActivity screen, int row) {
        screen.gridView.performItemClick(screen.gridView.getAdapter().getView(row, null, screen.gridView), row, row);
        // The tap starts playback, so this first click on the bar is a pause.
        click(screen, R.id.imgPlayPause);
        // The pause holds through the wait; STATE_READY only means the track is loaded.
        await("player ready", () -> BottomBaseActivity.player.getPlaybackState() == Player.STATE_READY);
        return BottomBaseActivity.player;
    }

    /** The play count the server keeps for a track, read through get-track-info. */
    private static int serverPlays(String trackId) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.example/musicApp/api/v1/get-track-info").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // The track id goes in a JSON body; the first entry of the reply's data carries
        // play_count.
        c.getOutputStream().write(("{\"track_id\":\"" + trackId + "\"}").getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getJSONArray("data").getJSONObject(0).getInt("play_count");
        }
    }

    private static int plays(String trackId) {
        try {
            return serverPlays(trackId);
        } catch (Exception e) {
            // Turns a checked failure into an assertion error so plays can be called inside await
            // lambdas.
            throw new AssertionError(e);
        }
    }

    /** How many seek bar updates of a screen wait on the main looper. */
    private static int progressUpdates() {
        int[] count = {0};
        // Dumps the main looper and counts the lines naming a callback class from
        // BottomBaseActivity with $$ in its name, which this test takes as queued seek bar
        // updates.
        android.os.Looper.getMainLooper().dump(line -> count[0] += line.contains("callback=com.app.streamely.activity.BottomBaseActivity$$") ? 1 : 0, "");
        return count[0];
    }

    @Test
    public void refreshesKeepOneSeekBarUpdateThatEndsWithTheScreen() {
        org.robolectric.android.controller.ActivityController<MostPlayedActivity> controller =
                Robolectric.buildActivity(MostPlayedActivity.class).setup();
        MostPlayedActivity screen = controller.get();
        await("most played", () -> screen.songs.size() > 3);
        play(screen, 0);
        // Two extra refreshes on top of the one the play made must still leave one queued update,
        // not three.
        screen.refreshPlayerUi();
        screen.refreshPlayerUi();
        // The update runs and reschedules itself during idling; afterwards exactly one is still
        // queued.
        TestSupport.idle(1000);
        assertEquals(1, progressUpdates());
        controller.pause().stop().destroy();
        // Destroying the screen must drop its pending update.
        assertEquals(0, progressUpdates());
    }

    @Test
    public void j35j36j37PlayPauseNextWrapsAndPreviousFromTheBar() {
        MostPlayedActivity screen = screen();
        int last = screen.songs.size() - 1;
        // Starting at the last row sets up the wrap-around check on next.
        Player player = play(screen, last);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutBottomMusic).getVisibility());
        assertFalse(player.getPlayWhenReady());
        assertTrue(shows(BottomBaseActivity.playPauseButton, R.drawable.ic_play_white_24));
        click(screen, R.id.imgPlayPause);
        assertTrue(player.getPlayWhenReady());
        assertTrue(shows(BottomBaseActivity.playPauseButton, R.drawable.ic_pause_white_24));
        click(screen, R.id.imgPlayPause);
        assertFalse(player.getPlayWhenReady());

        click(screen, R.id.imgNext);
        // From the last index next goes to 0, then a second next goes to 1.
        assertEquals("next after the last song wraps to the first", 0, player.getCurrentWindowIndex());
        click(screen, R.id.imgNext);
        assertEquals(1, player.getCurrentWindowIndex());
        click(screen, R.id.imgPrev);
        // Early in a song, under 3 s in, previous goes to the song before.
        assertEquals("within 3 s previous goes back a song", 0, player.getCurrentWindowIndex());
        // At index 0 there is no earlier song, so previous seeks to 0 instead; seeking to 1000 ms
        // first makes that restart visible as the position returning to 0.
        player.seekTo(1000);
        click(screen, R.id.imgPrev);
        assertEquals("nothing before the first song: it restarts", 0, player.getCurrentWindowIndex());
        assertEquals(0, player.getCurrentPosition());
    }

    @Test
    public void j38j39j40SeekProgressAndTheNextTrackReachBarHistoryAndPlayCount() {
        MostPlayedActivity screen = screen();
        Song first = screen.songs.get(0);
        Song second = screen.songs.get(1);
        // getAlbum holds the track id that get-track-info is asked about here.
        int firstPlays = plays(first.getAlbum());
        int secondPlays = plays(second.getAlbum());
        Player player = play(screen, 0);
        assertEquals(first.getTitle(), text(screen, R.id.textMusic));
        // The server counts a play on its own schedule, so the count is polled until it has risen
        // by exactly one.
        await("first play counted", () -> plays(first.getAlbum()) == firstPlays + 1);

        SeekBar bar = screen.findViewById(R.id.musicSeekBar);
        // Progress is a percentage of the 2 s song: 50 maps to 1000 ms, and after idling the bar
        // reads 50 back from that position.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 50, true);
        assertEquals(1000, player.getCurrentPosition());
        TestSupport.idle(1000);
        assertEquals(50, bar.getProgress());

        List<String> shown = new ArrayList<>();
        // The listener gets the new index and records the bar's text at that moment, then pauses
        // so playback does not run on past the second song.
        BottomBaseActivity.sharedPlaybackListener = i -> {
            shown.add(i + " " + text(screen, R.id.textMusic) + " / " + text(screen, R.id.textArtist));
            BottomBaseActivity.player.setPlayWhenReady(false);
        };
        player.setPlayWhenReady(true);
        await("a track change", () -> !shown.isEmpty());
        // Index 1 with the second song's title and artist proves the bar had already switched when
        // the listener ran.
        assertEquals("1 " + second.getTitle() + " / " + second.getArtist(), shown.get(0));
        await("second play counted", () -> plays(second.getAlbum()) == secondPlays + 1);
        List<String> recent = new ArrayList<>();
        new RecentSongsDatabase(screen).getRecentSongs().forEach(song -> recent.add(song.getTitle()));
        assertTrue(recent.indexOf(first.getTitle()) >= 0);
        // The second song is stored after the first in the recent-songs list.
        assertTrue(recent.indexOf(second.getTitle()) > recent.indexOf(first.getTitle()));
    }

    @Test
    public void j41SwipeUpOnTheBarOpensThePlayerOnTheListAndPosition() {
        MostPlayedActivity screen = screen();
        play(screen, 2);
        View bar = screen.findViewById(R.id.layoutBottomMusic);
        View.OnTouchListener swipe = shadowOf(bar).getOnTouchListener();
        long t = SystemClock.uptimeMillis();
        // Down at y 300, move to 200, up at 100, 20 ms apart: an upward drag of 200 px on the bar.
        float[] ys = {300, 200, 100};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            swipe.onTouch(bar, MotionEvent.obtain(t, t + 20 * i, actions[i], 100, ys[i], 0));
        }
        NowPlayingActivity np = TestSupport.next(screen, NowPlayingActivity.class);
        assertEquals(2, np.getIntent().getIntExtra("pos", -1));
        // The whole list goes to Now Playing, which shows the row at pos 2.
        assertEquals(screen.songs.size(), ((ArrayList<?>) np.getIntent().getSerializableExtra("list")).size());
        assertEquals(screen.songs.get(2).getTitle(), text(np, R.id.txtSongName1));
    }

    @Test
    public void j42BottomNavigationOpensEverySection() {
        MostPlayedActivity screen = screen();
        BottomNavigationView nav = screen.findViewById(R.id.navigation);
        nav.setSelectedItemId(R.id.bottom_nav_news);
        // News opens with the signed-in user's id.
        assertEquals("1", TestSupport.next(screen, NewsListActivity.class).getIntent().getStringExtra("userID"));
        nav.setSelectedItemId(R.id.bottom_nav_videos);
        TestSupport.next(screen, VideosActivity.class);
        nav.setSelectedItemId(R.id.bottom_nav_community);
        TestSupport.next(screen, ConversationActivity.class);
        nav.setSelectedItemId(R.id.bottom_nav_profile);
        ProfileActivity profile = TestSupport.next(screen, ProfileActivity.class);
        assertEquals("Lena Hart", profile.getIntent().getStringExtra("userName"));
        nav.setSelectedItemId(R.id.bottom_nav_home);
        // Home is built from the started intent and torn down at once, checking only that it sets
        // up.
        Robolectric.buildActivity(MainActivity.class, TestSupport.started(screen, MainActivity.class)).setup()
                .pause().stop().destroy();
    }
}
