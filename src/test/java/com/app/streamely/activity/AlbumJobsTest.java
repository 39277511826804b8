/*
 * Opens the album, chart, playlist, genre and artist screens against the StubServer as the
 * signed-in seed listener (id 1) and checks what they show and what taps do. Each opening helper
 * waits until the screen's song list has filled, because the songs come from the server
 * asynchronously; the assertions only hold after that. Taps on songs are checked through the
 * shared playlist and current index on BottomBaseActivity, which the tapped screen must set to its
 * own list object.
 */
package com.app.streamely.activity;

import static com.app.streamely.TestSupport.open;
import static com.app.streamely.TestSupport.started;
import static com.app.streamely.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.streamely.R;
import com.app.streamely.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Issue 10, J62-J72: album, chart, playlist and artist screens against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class AlbumJobsTest {

    /**
     * Every test starts signed in as user 1, so favourite and follow states come from that user's
     * data on the server.
     */
    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.signIn("1", "Lena Hart", "User");
    }

    /**
     * Returns the resource id the image view's drawable was created from, which the tests compare
     * with the heart drawables.
     */
    static int heart(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private AlbumActivity openAlbum(String id) {
        AlbumActivity album = open(AlbumActivity.class, new Intent().putExtra("albumID", id));
        TestSupport.await("album songs", () -> album.songs.size() > 0);
        return album;
    }

    private PlaylistActivity openPlaylist() {
        PlaylistActivity playlist = open(PlaylistActivity.class, new Intent().putExtra("playListId", "1")
                .putExtra("playListName", "Morning Boost").putExtra("playListImgURL", "http://api.example/musicApp/playlists/1.png")
                .putExtra("isGenre", false));
        TestSupport.await("playlist songs", () -> playlist.songs.size() > 0);
        return playlist;
    }

    @Test
    public void albumShowsItsHeaderSongsAndTotalTime() {
        AlbumActivity album = openAlbum("1");

        assertEquals("First Light", text(album, R.id.txtPlaylistName));
        // The count label is "3 Song(s)" here while the chart screen below uses "5 Songs".
        assertEquals("3 Song(s)", text(album, R.id.txtSongsCount));
        // 00:03:21 + 00:02:58 + 00:03:36
        assertEquals("9 Min 55 Sec", text(album, R.id.txtTime));
        assertEquals(3, album.songListView.getAdapter().getCount());
        assertEquals(View.VISIBLE, album.findViewById(R.id.frame_main).getVisibility());
        // The pink heart means the album starts as a favourite of user 1.
        assertEquals(R.drawable.ic_for_you_heart_pink_24, heart(album.heartImage));
    }

    @Test
    public void totalTimeUnderAMinuteIsShownInSecondsAndSkipsEmptyDurations() {
        AlbumActivity album = openAlbum("1");
        // The loaded durations are replaced by hand and the total recomputed directly, without
        // another server answer.
        album.durations.clear();
        album.durations.add("00:00:45");
        album.durations.add("bad");
        album.updateTotalDuration();
        // Only "00:00:45" counts: 45 seconds, under a minute, is shown without minutes, and "bad"
        // adds nothing.
        assertEquals("45 Sec", text(album, R.id.txtTime));
    }

    @Test
    public void albumHeartTogglesTheFavouriteBothWays() {
        AlbumActivity album = openAlbum("1");
        View heartLayout = album.findViewById(R.id.layoutHeart);

        // The first tap removes the favourite (white heart), the second restores it; each waits
        // for the server's answer to change the icon.
        heartLayout.performClick();
        TestSupport.await("unfavourite", () -> heart(album.heartImage) == R.drawable.ic_heart_fill_white_24);
        heartLayout.performClick();
        TestSupport.await("favourite", () -> heart(album.heartImage) == R.drawable.ic_for_you_heart_pink_24);
    }

    @Test
    public void albumSongTapPlaysTheAlbumFromThatSongAndOpensThePlayer() {
        AlbumActivity album = openAlbum("1");

        // Position 1 is the second song, so playback starts from it rather than from the top.
        album.songListView.performItemClick(null, 1, 1);

        // assertSame requires the very list object, not a copy, to become the shared playlist.
        assertSame(album.songs, BottomBaseActivity.playlist);
        assertEquals(1, BottomBaseActivity.currentIndex);
        assertEquals("2", album.songs.get(1).getAlbum());
        assertTrue(album.songs.get(1).getCoverUrl().endsWith("audio/2.wav"));
        assertEquals("00:02:58", album.songs.get(1).getLength());
        // The player gets the tapped position as its "pos" extra; -1 would mean the extra is
        // missing.
        assertEquals(1, started(album, NowPlayingActivity.class).getIntExtra("pos", -1));
    }

    @Test
    public void chartShowsItsSongsAndATapPlaysThem() {
        ChartActivity chart = open(ChartActivity.class, new Intent().putExtra("playListId", "1")
                .putExtra("playListName", "Top 5").putExtra("playListImgURL", "http://api.example/musicApp/charts/1.png"));
        TestSupport.await("chart songs", () -> chart.songs.size() > 0);

        assertEquals("Top 5", text(chart, R.id.txtPlaylistName));
        // The name is shown twice: in the header and in the bar that appears on scrolling.
        assertEquals("Top 5", text(chart, R.id.txtNameInShadow));
        assertEquals("5 Songs", text(chart, R.id.txtSongsCount));
        assertEquals("Stardust", chart.songs.get(0).getTitle());

        chart.songsListView.performItemClick(null, 0, 0);
        assertSame(chart.songs, BottomBaseActivity.playlist);
        started(chart, NowPlayingActivity.class);
    }

    @Test
    public void playlistShowsItsSongsAndTotalTimeAndATapPlaysThem() {
        PlaylistActivity playlist = openPlaylist();

        assertEquals("Morning Boost", text(playlist, R.id.txtPlaylistName));
        assertEquals(4, playlist.songs.size());
        // 00:03:21 + 00:04:05 + 00:05:12 + 00:03:09
        assertEquals("15 Min 47 Sec", text(playlist, R.id.txtTime));

        // Position 2 is the third of the four songs.
        ReflectionHelpers.<android.widget.ListView>getField(playlist, "songsList").performItemClick(null, 2, 2);
        assertSame(playlist.songs, BottomBaseActivity.playlist);
        assertEquals(2, BottomBaseActivity.currentIndex);
        started(playlist, NowPlayingActivity.class);
    }

    @Test
    public void aLengthWithoutHoursShowsItsMinutesAndSecondsInTheListAndTheDetails() {
        PlaylistActivity playlist = openPlaylist();
        // The length is changed after loading, so the list row and the detail screen must format
        // it when shown.
        playlist.songs.get(0).setLength("3:21");

        assertEquals("3:21", SeeAllJobsTest.rowText(playlist.songsList, 0, R.id.textSongDuration));
        SongDetailActivity detail = open(SongDetailActivity.class, new Intent().putExtra("song", playlist.songs.get(0)));
        assertEquals("3:21", text(detail, R.id.txtDuration));
    }

    @Test
    public void genreOpensItsSongs() {
        // The same playlist screen opens a genre when isGenre is true, with the genre id in
        // playListId.
        PlaylistActivity genre = open(PlaylistActivity.class, new Intent().putExtra("playListId", "1")
                .putExtra("playListName", "Pop").putExtra("playListImgURL", "http://api.example/musicApp/genres/1.png")
                .putExtra("isGenre", true));
        TestSupport.await("genre songs", () -> genre.songs.size() > 0);
        assertEquals("Pop", text(genre, R.id.txtPlaylistName));
    }

    private ArtistActivity openArtist(String id) {
        ArtistActivity artist = open(ArtistActivity.class, new Intent().putExtra("artistID", id));
        // The wait is on the popular songs only; the other lists are expected to have filled by
        // then as well.
        TestSupport.await("artist", () -> artist.songList.size() > 0);
        return artist;
    }

    @Test
    public void artistShowsItsHeaderListsAndTabs() {
        ArtistActivity artist = openArtist("1");

        assertEquals("Aria Vale", artist.artistNameText.getText().toString());
        assertTrue(artist.followersText.getText().toString().endsWith(" Followers"));
        // "Unfollow" means user 1 already follows this artist when the screen opens.
        assertEquals("Unfollow", artist.followButton.getText().toString());
        assertEquals(View.VISIBLE, artist.tabsContainer.getVisibility());
        assertEquals(3, artist.popularList.getAdapter().getCount());
        assertEquals(3, artist.singlesList.getAdapter().getCount());
        assertEquals("Quiet Rooms", artist.singleList.get(0).getTitle());
        assertTrue(artist.newsList.getAdapter().getCount() > 0);

        com.google.android.material.tabs.TabLayout tabs = artist.findViewById(R.id.tabsArtist);
        // Tab 0 shows the news, tab 1 the popular songs, tab 2 the releases; each selection hides
        // the list of the tab before it.
        tabs.getTabAt(0).select();
        assertEquals(View.VISIBLE, artist.newsList.getVisibility());
        assertEquals(View.GONE, artist.popularList.getVisibility());
        tabs.getTabAt(2).select();
        assertEquals(View.VISIBLE, artist.releasesLayout.getVisibility());
        assertEquals(View.GONE, artist.newsList.getVisibility());
        tabs.getTabAt(1).select();
        assertEquals(View.VISIBLE, artist.popularList.getVisibility());
        assertEquals(View.GONE, artist.releasesLayout.getVisibility());
    }

    @Test
    public void followTogglesBothWays() {
        ArtistActivity artist = openArtist("2");
        assertEquals("Unfollow", artist.followButton.getText().toString());

        // The button text only changes after the server answers, so each click is followed by a
        // wait.
        artist.followButton.performClick();
        TestSupport.await("unfollowed", () -> artist.followButton.getText().toString().equals("Follow"));
        artist.followButton.performClick();
        TestSupport.await("followed", () -> artist.followButton.getText().toString().equals("Unfollow"));
        // Both follow and unfollow posts must have gone over https.
        assertTrue(TestSupport.sentOverHttpsOnly("follow-artist"));
    }

    @Test
    public void artistSongTapsPlayTheirListWithoutOpeningThePlayer() {
        ArtistActivity artist = openArtist("1");

        // Both lists set the shared playlist and index, and unlike the album and chart screens no
        // player is started.
        artist.popularList.performItemClick(null, 1, 1);
        assertSame(artist.songList, BottomBaseActivity.playlist);
        assertEquals(1, BottomBaseActivity.currentIndex);
        artist.singlesList.performItemClick(null, 0, 0);
        assertSame(artist.singleList, BottomBaseActivity.playlist);
        assertEquals(0, BottomBaseActivity.currentIndex);
        assertEquals(null, shadowOf(artist).getNextStartedActivity());
    }

    @Test
    public void scrollingShowsTheShadowBarThenItsAvatarAndName() {
        AlbumActivity album = openAlbum("1");
        android.view.ViewTreeObserver observer = album.scrollView.getViewTreeObserver();

        // The scroll position is set through the field and the scroll event dispatched by hand,
        // which calls the screen's listener on the view tree observer without a real scroll.
        ReflectionHelpers.setField(album.scrollView, "mScrollY", 150);
        ReflectionHelpers.callInstanceMethod(observer, "dispatchOnScrollChanged");
        assertEquals(View.VISIBLE, album.shadowLayout.getVisibility());
        // At 150 the shadow bar shows while its avatar stays hidden; at 300 the avatar and name
        // show too; back at 0 the bar hides again.
        assertEquals(View.GONE, album.shadowCircleImage.getVisibility());

        ReflectionHelpers.setField(album.scrollView, "mScrollY", 300);
        ReflectionHelpers.callInstanceMethod(observer, "dispatchOnScrollChanged");
        assertEquals(View.VISIBLE, album.shadowCircleImage.getVisibility());
        assertEquals(View.VISIBLE, album.shadowNameText.getVisibility());

        ReflectionHelpers.setField(album.scrollView, "mScrollY", 0);
        ReflectionHelpers.callInstanceMethod(observer, "dispatchOnScrollChanged");
        assertEquals(View.GONE, album.shadowLayout.getVisibility());
    }

    @Test
    public void backClosesEachScreen() {
        AlbumActivity album = openAlbum("1");
        album.findViewById(R.id.imgBack).performClick();
        assertTrue(album.isFinishing());

        ArtistActivity artist = openArtist("1");
        artist.findViewById(R.id.imgBack).performClick();
        assertTrue(artist.isFinishing());
    }
}
