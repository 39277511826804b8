/*
 * Robolectric tests drive the now-playing screen and the screens it opens through real clicks,
 * then wait on state that fills in asynchronously. The screens covered are up next, details,
 * share, add-to, write review and add-to-playlist. BottomBaseActivity.player and
 * BottomBaseActivity.playlist are static and shared by every screen, so each test begins with a
 * signed-in user and no player. Helpers build songs the way list screens do, open the player on an
 * id, and block until track info or ready playback appears. Assertions then read views, the shared
 * player, toasts, snackbars and started intents.
 */
package com.app.streamely.activity;

import static com.app.streamely.TestSupport.click;
import static com.app.streamely.TestSupport.shows;
import static com.app.streamely.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.model.Comment;
import app.model.Song;

import com.app.streamely.R;
import com.app.streamely.TestSupport;
import com.app.streamely.application.MyApplication;
import com.google.android.exoplayer2.Player;
import com.google.android.material.tabs.TabLayout;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Status;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 9, J43-J61: Now Playing and its sub-screens against the replacement server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NowPlayingJobsTest {

    /**
     * The server and sign-in come first, so activities built later in each test find a signed-in
     * user.
     */
    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.signIn("1", "Lena Hart", "User");
        // The static player is released and cleared so each test starts without one. Otherwise the
        // previous test's playlist, window index and playWhenReady would leak into the playback
        // assertions.
        if (BottomBaseActivity.player != null) {
            BottomBaseActivity.player.release();
            BottomBaseActivity.player = null;
        }
    }

    /**
     * The listener is called directly with fromUser set to true, as a finger drag would report it.
     * SeekBar.setProgress reports fromUser as false, so a listener that checks the flag would
     * ignore it. The bar's own progress value is not changed here.
     */
    static void drag(SeekBar bar, int progress) {
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
    }

    /** A song as the list screens fill it: track id in album, audio URL in coverUrl. */
    static Song song(String id, String title) {
        // The fields are filled the way the list screens fill them, so the player reads the track
        // id from album and streams from coverUrl.
        Song song = new Song();
        song.setAlbum(id);
        song.setTitle(title);
        song.setArtist("Aria Vale");
        // Both URLs come from the id: for id "2" the audio is .../audio/2.wav and the art is
        // .../songs/2.png. The download test later compares the Request's "songURL" extra against
        // this coverUrl.
        song.setCoverUrl("http://music-backend.example/musicApp/audio/" + id + ".wav");
        song.setImageUrl("http://music-backend.example/musicApp/songs/" + id + ".png");
        return song;
    }

    /** The player opened on a song id (share link, notification), once its track info is shown. */
    static NowPlayingActivity openById(String id) {
        // setup() runs create, start and resume, and the song id travels as the "songID" extra.
        NowPlayingActivity player = Robolectric.buildActivity(NowPlayingActivity.class,
                new Intent().putExtra("songID", id)).setup().get();
        // Both the song list and the related rows arrive asynchronously, so the test waits on both
        // before any view is read.
        TestSupport.await("track info", () -> player.songList != null && player.relatedAdapter.getCount() > 0);
        return player;
    }

    static void awaitReady() {
        // This polls the shared static player, so a song must already have been handed to it or
        // the wait times out.
        TestSupport.await("player ready", () -> BottomBaseActivity.player.getPlaybackState() == Player.STATE_READY);
    }

    @Test
    public void songByIdIsFetchedPlayedAndShownWithItsReviewsAndRelatedSongs() {
        NowPlayingActivity np = openById("1");

        assertEquals("Golden Hour", text(np, R.id.txtSongName1));
        assertEquals("Aria Vale", text(np, R.id.txtArtist1));
        // The screen's list and the static playlist must be the same object, not equal copies.
        assertSame(np.songList, BottomBaseActivity.playlist);
        awaitReady();
        assertTrue(BottomBaseActivity.player.getPlayWhenReady());
        // reviews 5.0 and 4.0
        assertEquals("4.5", text(np, R.id.txtAverageRating));
        // Two reviews rated 5.0 and 4.0 give (5.0 + 4.0) / 2 = 4.5, shown with one decimal and
        // mirrored in the rating bar.
        assertEquals("2 Reviews", text(np, R.id.txtNumReviews));
        assertEquals(4.5f, ((RatingBar) np.findViewById(R.id.rating_bar)).getRating(), 0.01f);
        View review = np.reviewAdapter.getView(0, null, (ViewGroup) np.findViewById(R.id.listReviews));
        assertEquals("Lovely", text(review, R.id.txtTitle));
        assertEquals("My morning song.", text(review, R.id.txtComment));
        assertEquals("Lena Hart", text(review, R.id.txtUsername));
        assertEquals("10 March", text(review, R.id.txtDate));
        assertEquals(9, np.relatedAdapter.getCount());
        View related = np.relatedAdapter.getView(0, null, np.relatedList);
        assertFalse(text(related, R.id.textSongName).isEmpty());
        // Related-song durations are shown as two-digit minutes and seconds, such as 03:20.
        assertTrue(text(related, R.id.textSongDuration).matches("\\d\\d:\\d\\d"));
        // artwork and its blurred copy behind the header
        TestSupport.await("artwork", () -> np.findViewById(R.id.layout).getBackground() instanceof BitmapDrawable);
        assertTrue(((ImageView) np.findViewById(R.id.imgSong1)).getDrawable() instanceof BitmapDrawable);
        // the banner ad stand-in never fills
        assertTrue(ShadowToast.showedToast("Ad failed to load! error code: 3"));
    }

    @Test
    public void controlsPauseSkipWrapGoBackAndSeekAndTheScreenFollowsTheTrack() {
        // The songs are built with song(), so ids 1, 2 and 3 map to their own audio files.
        ArrayList<Song> list = new ArrayList<>(Arrays.asList(song("1", "Golden Hour"), song("2", "Paper Planes"),
                song("3", "Neon Streets")));
        NowPlayingActivity np = Robolectric.buildActivity(NowPlayingActivity.class,
                new Intent().putExtra("list", list).putExtra("pos", 0)).setup().get();
        // playSongs is called explicitly with index 0, so playback starts on the first song.
        np.playSongs(list, 0);
        awaitReady();
        // The wait for song 1's two reviews comes first. A later "0 Reviews" then comes from
        // loading song 2, not from a screen that has not loaded yet.
        TestSupport.await("reviews", () -> text(np, R.id.txtNumReviews).equals("2 Reviews"));
        Player player = BottomBaseActivity.player;

        // One click pauses playback and swaps the round button to the play icon.
        click(np, R.id.imgPlayPause1);
        assertFalse(player.getPlayWhenReady());
        assertTrue(shows(np.roundPlayPauseButton, R.drawable.ic_play_round_white_24));

        click(np, R.id.imgNextSong);
        TestSupport.await("second song", () -> text(np, R.id.txtSongName1).equals("Paper Planes"));
        assertEquals(1, player.getCurrentWindowIndex());
        // a song without reviews does not keep the previous song's rating
        TestSupport.await("no reviews", () -> text(np, R.id.txtNumReviews).equals("0 Reviews"));
        assertEquals("0.0", text(np, R.id.txtAverageRating));

        // From index 1, two skips go 1 -> 2 -> 0, so next wraps from the last song to the first.
        click(np, R.id.imgNextSong);
        click(np, R.id.imgNextSong);
        assertEquals("next wraps to the first song", 0, player.getCurrentWindowIndex());
        // At index 0 there is no earlier song, so previous stays at 0.
        click(np, R.id.imgPrevSong);
        assertEquals("nothing before the first song: it restarts", 0, player.getCurrentWindowIndex());
        // Next moves to index 1, and an immediate previous falls inside the first 3 s of that
        // song, so it steps back to 0 instead of restarting song 1.
        click(np, R.id.imgNextSong);
        click(np, R.id.imgPrevSong);
        assertEquals("within 3 s previous goes back a song", 0, player.getCurrentWindowIndex());
        TestSupport.await("first song shown", () -> text(np, R.id.txtSongName1).equals("Golden Hour"));

        // Skipping re-prepares the player, so the test waits for READY again before seeking.
        awaitReady();
        // Dragging to 50 lands at 1000 ms, which is half of the two-second track shown as "02" in
        // txtTotalSeconds.
        drag((SeekBar) np.findViewById(R.id.musicSeekBar), 50);
        assertEquals(1000, player.getCurrentPosition());
        // The current-seconds label updates after the seek, so the test waits for "01".
        TestSupport.await("times", () -> text(np, R.id.txtCurrentSeconds).equals("01"));
        assertEquals("02", text(np, R.id.txtTotalSeconds));

        // A second click resumes playback and brings back the pause icon.
        click(np, R.id.imgPlayPause1);
        assertTrue(player.getPlayWhenReady());
        assertTrue(shows(np.roundPlayPauseButton, R.drawable.ic_pause_round_24));
    }

    @Test
    public void tabsShowOneSectionAndTheHeartTogglesBothWays() {
        NowPlayingActivity np = openById("4");
        TabLayout tabs = np.findViewById(R.id.tabsNowPlaying);

        // Tab 0 shows reviews, tab 2 shows related songs, and tab 1 shows the listen section
        // together with the ad view.
        tabs.getTabAt(0).select();
        assertEquals(View.VISIBLE, np.reviewLayout.getVisibility());
        assertEquals(View.GONE, np.listenLayout.getVisibility());
        assertEquals(View.GONE, np.adView.getVisibility());
        tabs.getTabAt(2).select();
        assertEquals(View.VISIBLE, np.relatedLayout.getVisibility());
        assertEquals(View.GONE, np.reviewLayout.getVisibility());
        tabs.getTabAt(1).select();
        assertEquals(View.VISIBLE, np.listenLayout.getVisibility());
        assertEquals(View.VISIBLE, np.adView.getVisibility());
        assertEquals(View.GONE, np.relatedLayout.getVisibility());

        // The heart state is read from song.getPlays(), used here as a 0/1 flag.
        Song song = np.songList.get(0);
        int before = song.getPlays();
        for (int flips = 1; flips <= 2; flips++) {
            // The first flip expects 1 - before and the second expects before again; starting from
            // 0 that is 1 and then 0.
            int expected = flips == 1 ? 1 - before : before;
            click(np, R.id.layoutHeart);
            // The count changes asynchronously after the click, so the test polls it.
            TestSupport.await("heart", () -> song.getPlays() == expected);
            // The pink heart means liked (1) and the white filled heart means not liked.
            assertTrue(shows(np.heartButton, expected == 1 ? R.drawable.ic_for_you_heart_pink_24 : R.drawable.ic_heart_fill_white_24));
        }
    }

    @Test
    public void volumeSheetSetsTheMusicVolumeAndClosingLeavesTheSongPlaying() {
        NowPlayingActivity np = openById("2");

        click(np, R.id.imgVolume);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        SeekBar bar = sheet.findViewById(R.id.seekBar);
        AudioManager audio = (AudioManager) np.getSystemService(Context.AUDIO_SERVICE);
        // The sheet's bar spans exactly the music stream's volume range.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), bar.getMax());
        drag(bar, 3);
        // Dragging the bar to 3 sets STREAM_MUSIC to 3 directly.
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // The down arrow finishes the screen with RESULT_OK and an extra "test" = "test".
        click(np, R.id.imgArrowDown);
        assertTrue(np.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(np).getResultCode());
        assertEquals("test", shadowOf(np).getResultIntent().getStringExtra("test"));
        // Playback keeps going after the screen closes, because the static player is not released.
        assertTrue(BottomBaseActivity.player.getPlayWhenReady());
    }

    @Test
    public void upNextDetailsAlbumShareAndAddToOpenFromThePlayerAndClose() {
        NowPlayingActivity np = openById("1");

        click(np, R.id.imgUpNext);
        UpNextActivity upNext = TestSupport.next(np, UpNextActivity.class);
        ListView rows = upNext.findViewById(R.id.listPlayList);
        // A short idle lets the list lay out its rows before they are counted.
        TestSupport.idle(100);
        assertEquals(6, rows.getChildCount());
        assertEquals("03:20", text(rows.getChildAt(0), R.id.textSongDuration));
        ScrollView scroll = (ScrollView) rows.getParent().getParent();
        // After scrolling by the list's height, the last row must lie wholly inside the window:
        // top above 0 and bottom no lower than the decor view's height.
        scroll.scrollTo(0, rows.getHeight());
        View last = rows.getChildAt(5);
        int[] at = new int[2];
        last.getLocationOnScreen(at);
        assertTrue(at[1] > 0 && at[1] + last.getHeight() <= upNext.getWindow().getDecorView().getHeight());
        assertEquals("02:44", text(last, R.id.textSongDuration));
        click(upNext, R.id.imgArrowDown);
        assertTrue(upNext.isFinishing());

        click(np, R.id.imgDetails);
        SongDetailActivity detail = TestSupport.next(np, SongDetailActivity.class);
        assertEquals("Golden Hour", text(detail, R.id.txtSongName));
        assertEquals("Brightside Records", text(detail, R.id.txtLabel));
        assertEquals("Aria Vale", text(detail, R.id.txtMusicBy));
        assertEquals("2024-03-01", text(detail, R.id.txtDate));
        assertEquals("03:21", text(detail, R.id.txtDuration));
        assertEquals("First Light", text(detail, R.id.txtAlbumName));
        click(detail, R.id.txtAlbumName);
        // getNextStartedActivity consumes the intent, so each one is read once right after its
        // click.
        Intent album = shadowOf(detail).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        // Clicking the album name opens AlbumActivity with the album id "1" of the shown song.
        assertEquals("1", album.getStringExtra("albumID"));
        click(detail, R.id.imgClose);
        assertTrue(detail.isFinishing());

        click(np, R.id.imgShare);
        ShareActivity share = TestSupport.next(np, ShareActivity.class);
        assertEquals("Golden Hour", text(share, R.id.txtSongName));
        // The email card sends ACTION_SEND aimed at a single mail app package, with a link built
        // from the song id.
        click(share, R.id.cardEmail);
        Intent mail = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("com.google.android.gm", mail.getPackage());
        assertEquals("http://media.example/musicApp/songs/songID=1", mail.getStringExtra(Intent.EXTRA_TEXT));
        // The message card puts the same link in "sms_body".
        click(share, R.id.cardMessage);
        assertEquals("http://media.example/musicApp/songs/songID=1", shadowOf(share).getNextStartedActivity().getStringExtra("sms_body"));
        click(share, R.id.imgClose);
        assertTrue(share.isFinishing());

        // Add-to and write-review each open from the player and close with imgClose.
        click(np, R.id.imgAddTo);
        AddToActivity addTo = TestSupport.next(np, AddToActivity.class);
        click(addTo, R.id.imgClose);
        assertTrue(addTo.isFinishing());

        click(np, R.id.cardWriteReview);
        WriteReviewActivity review = TestSupport.next(np, WriteReviewActivity.class);
        click(review, R.id.imgClose);
        assertTrue(review.isFinishing());
    }

    @Test
    public void downloadSavesTheSongFileWithItsDetails() {
        NowPlayingActivity np = openById("3");
        click(np, R.id.imgDetails);
        SongDetailActivity detail = TestSupport.next(np, SongDetailActivity.class);
        // The download target is <external storage>/<id>.mp3.
        File file = new File(Environment.getExternalStorageDirectory(), "3.mp3");
        // Any file left by an earlier run is removed, so only this download can satisfy the later
        // checks.
        file.delete();

        click(detail, R.id.layoutDownload);
        // The detail screen toasts and finishes as soon as the download is enqueued.
        TestSupport.await("download started", () -> "Download Started".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(detail.isFinishing());
        List<Download> done = new ArrayList<>();
        // Fetch answers through a callback, so each poll asks again and idles to let it run. The
        // list may collect duplicates, but anyMatch is unaffected.
        TestSupport.await("download completed", () -> {
            MyApplication.getFetch().getDownloadsWithStatus(Status.COMPLETED, done::addAll);
            TestSupport.idle(10);
            return done.stream().anyMatch(d -> d.getFile().equals(file.getPath()));
        });
        // More than 44 bytes means the saved WAV holds data beyond its standard 44-byte header.
        assertTrue(file.length() > 44);
        Download download = done.stream().filter(d -> d.getFile().equals(file.getPath())).findFirst().get();
        // The request's extras carry the song name and the audio URL taken from coverUrl.
        assertEquals("Neon Streets", download.getRequest().getExtras().getString("songName", ""));
        assertEquals(np.songList.get(0).getCoverUrl(), download.getRequest().getExtras().getString("songURL", ""));
    }

    @Test
    public void reviewNeedsATitleThenShowsFirstAndMovesTheAverage() {
        NowPlayingActivity np = openById("10");
        // The expected average is worked out from whatever reviews the server already holds. The
        // rating of each review is parsed from getUrl().
        int count = np.reviews.size();
        double total = 0;
        for (Comment c : np.reviews) {
            total += Double.parseDouble(c.getUrl());
        }

        click(np, R.id.cardWriteReview);
        // Write Review is started for a result with request code 1001. The test builds that
        // activity itself from the recorded intent.
        ShadowActivity.IntentForResult request = shadowOf(np).getNextStartedActivityForResult();
        assertEquals(1001, request.requestCode);
        WriteReviewActivity write = Robolectric.buildActivity(WriteReviewActivity.class, request.intent).setup().get();
        // Sending with an empty title shows a snackbar and keeps the screen open. The idle gives
        // the snackbar time to appear.
        click(write, R.id.btnSend);
        TestSupport.idle(500);
        TextView snack = write.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Give a title for review", snack.getText().toString());
        assertFalse(write.isFinishing());

        ((EditText) write.findViewById(R.id.etTitle)).setText("Calm");
        ((EditText) write.findViewById(R.id.etComment)).setText("Soft and slow.");
        ((RatingBar) write.findViewById(R.id.rating_bar)).setRating(4f);
        // With a title and a rating of 4, the send completes and the screen finishes.
        click(write, R.id.btnSend);
        TestSupport.await("review sent", write::isFinishing);
        // The result is passed back by hand, standing in for the framework's delivery to
        // onActivityResult.
        shadowOf(np).receiveResult(request.intent, shadowOf(write).getResultCode(), shadowOf(write).getResultIntent());

        // The new review's title is stored in getImage(), and the review is put first in the list.
        assertEquals("Calm", np.reviews.get(0).getImage());
        View first = np.reviewAdapter.getView(0, null, (ViewGroup) np.findViewById(R.id.listReviews));
        assertEquals("Calm", text(first, R.id.txtTitle));
        assertEquals("Lena Hart", text(first, R.id.txtUsername));
        // Existing ratings 5.0 and 4.0 give (9 + 4) / 3 = 4.333, formatted "4.3". The count goes
        // from 2 to 3.
        assertEquals(new DecimalFormat("0.0").format((total + 4) / (count + 1)), text(np, R.id.txtAverageRating));
        assertEquals((count + 1) + " Reviews", text(np, R.id.txtNumReviews));

        // A fresh player loads song 10 again from the server, so the new review with rating "4.0"
        // must have been stored there.
        NowPlayingActivity again = openById("10");
        TestSupport.await("stored review", () -> again.reviews.size() == count + 1);
        assertTrue(again.reviews.stream().anyMatch(c -> c.getImage().equals("Calm") && c.getUrl().equals("4.0")));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY) // the native decodeFile needs java.io opened to Robolectric
    public void playlistCreatedWithACroppedCoverThenTheSongIsAddedToIt() throws Exception {
        Song song = song("5", "Stardust");
        AddToActivity addTo = Robolectric.buildActivity(AddToActivity.class, new Intent().putExtra("song", song)).setup().get();
        // The "Add to playlist" row is found by position: it is the second child of layoutTop's
        // parent.
        View addToPlaylist = ((ViewGroup) addTo.findViewById(R.id.layoutTop).getParent()).getChildAt(1);
        assertEquals("Add to playlist", ((TextView) addToPlaylist).getText().toString());
        assertTrue(addToPlaylist.performClick());
        // AddToActivity finishes as it opens the playlist chooser.
        assertTrue(addTo.isFinishing());
        AddToPlaylistActivity lists = TestSupport.next(addTo, AddToPlaylistActivity.class);
        // The test waits until the user's playlists have loaded, at least two of them.
        TestSupport.await("own playlists", () -> lists.playlists.size() >= 2);
        assertEquals(View.VISIBLE, lists.innerLayout.getVisibility());

        click(lists, R.id.txtCreate);
        assertTrue(lists.playlistDialog.isShowing());
        // The image button starts a pick for a result with request code 203.
        assertTrue(lists.playlistDialog.findViewById(R.id.imgAddImage).performClick());
        ShadowActivity.IntentForResult pick = shadowOf(lists).getNextStartedActivityForResult();
        assertEquals(203, pick.requestCode);
        // The song's art is copied into the cache to act as the picked image, and its file URI is
        // returned as the result.
        File picked = new File(lists.getCacheDir(), "picked.png");
        try (InputStream in = new URL("http://music-backend.example/musicApp/songs/5.png").openStream()) {
            Files.copy(in, picked.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        shadowOf(lists).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // After the pick, coverImage holds a path under the app's data directory.
        assertTrue(lists.coverImage.contains("data/"));

        // A nanoTime suffix of at most five digits keeps the name from matching playlists left by
        // earlier runs.
        String name = "Night Drive " + System.nanoTime() % 100000;
        ((EditText) lists.playlistDialog.findViewById(R.id.etPlaylistName)).setText(name);
        // The storage permission is granted before Create is clicked.
        shadowOf(lists.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(lists.playlistDialog.findViewById(R.id.btnCreate).performClick());
        // The new playlist appears at index 0, and the dialog has closed by then.
        TestSupport.await("new playlist on top", () -> lists.playlists.get(0).getName().equals(name));
        assertFalse(lists.playlistDialog.isShowing());

        ListView rows = lists.findViewById(R.id.listViewExisting);
        // Clicking row 0 adds the song to the new playlist. The screen then finishes with a
        // success toast.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        TestSupport.await("added", lists::isFinishing);
        assertEquals("Song added to playlist Successfully", ShadowToast.getTextOfLatestToast());

        // A fresh chooser for the same song closes with imgClose.
        AddToPlaylistActivity again = Robolectric.buildActivity(AddToPlaylistActivity.class,
                new Intent().putExtra("song", song)).setup().get();
        click(again, R.id.imgClose);
        assertTrue(again.isFinishing());
    }
}
