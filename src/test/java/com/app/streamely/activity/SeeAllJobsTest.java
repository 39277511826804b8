/*
 * Opens each screen reached by "see all" with TestSupport.open, waits until the server reply has
 * filled the activity's list field to a known count, then checks the adapter and taps rows to
 * check playback or the extras of the screen launched. Playback is checked through the static
 * BottomBaseActivity.playlist and currentIndex, which any tap on any screen replaces. The
 * empty-reply test calls the response callbacks directly with hand-made JSON while the real server
 * reply is still pending, so it checks the views at once and only afterwards waits for the final
 * counts.
 */
package com.app.streamely.activity;

import static com.app.streamely.TestSupport.open;
import static com.app.streamely.TestSupport.started;
import static com.app.streamely.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.app.streamely.R;
import com.app.streamely.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 10, J73-J87: the lists reached by "see all" from Home, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class SeeAllJobsTest {

    /**
     * No activity is built here, since each test opens its own screen.
     */
    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.signIn("1", "Lena Hart", "User");
    }

    /**
     * Builds a fresh row view for the position, with no view to reuse, and returns the text of one
     * TextView in it.
     */
    static String rowText(AdapterView<?> grid, int position, int id) {
        View row = grid.getAdapter().getView(position, null, grid);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Most played is complete once ten songs have loaded; two tests start from this state.
     */
    private MostPlayedActivity openMostPlayed() {
        MostPlayedActivity most = open(MostPlayedActivity.class, new Intent());
        TestSupport.await("most played", () -> most.songs.size() == 10);
        return most;
    }

    @Test
    public void mostPlayedListsEverySongAndATapPlaysFromIt() {
        MostPlayedActivity most = openMostPlayed();

        assertEquals("Most Played", text(most, R.id.txtName));
        assertEquals(10, most.gridView.getAdapter().getCount());
        assertEquals(View.VISIBLE, most.findViewById(R.id.main).getVisibility());

        // The tap hands the screen's own list object to the player (assertSame, not an equal copy)
        // and sets the index to the tapped position, 3.
        most.gridView.performItemClick(null, 3, 3);
        assertSame(most.songs, BottomBaseActivity.playlist);
        assertEquals(3, BottomBaseActivity.currentIndex);
        assertEquals(View.VISIBLE, most.bottomMusicLayout.getVisibility());
    }

    @Test
    public void latestReleasesListNewestFirstAndATapPlays() {
        LatestReleaseSongActivity latest = open(LatestReleaseSongActivity.class, new Intent());
        TestSupport.await("latest releases", () -> latest.songs.size() == 10);

        // Newest first: the first song in the list and the first row are the same release.
        assertEquals("Quiet Rooms", latest.songs.get(0).getTitle());
        assertEquals("Quiet Rooms", rowText(latest.gridMostPlayed, 0, R.id.textSongName));

        latest.gridMostPlayed.performItemClick(null, 0, 0);
        assertSame(latest.songs, BottomBaseActivity.playlist);
        assertEquals(0, BottomBaseActivity.currentIndex);
        assertTrue(BottomBaseActivity.player.getPlayWhenReady());
    }

    @Test
    public void favouriteArtistsAreShownAndATapOpensTheArtist() {
        FavArtistActivity fav = open(FavArtistActivity.class, new Intent());
        // Once the three artists are in, the shimmer placeholder is hidden and the content shown.
        TestSupport.await("favourite artists", () -> fav.artists.size() == 3);

        assertEquals(View.VISIBLE, fav.findViewById(R.id.main).getVisibility());
        assertEquals(View.GONE, fav.findViewById(R.id.shimmer_view_container).getVisibility());
        assertEquals(3, fav.gridView.getAdapter().getCount());
        assertEquals("Aria Vale", rowText(fav.gridView, 0, R.id.textSongName));
        // The second line of each artist row starts with a "Followers: " label.
        assertTrue(rowText(fav.gridView, 0, R.id.textArtistName).startsWith("Followers: "));

        fav.gridView.performItemClick(null, 1, 1);
        // The artistID extra is compared with the tapped artist's title.
        assertEquals(fav.artists.get(1).getTitle(), started(fav, ArtistActivity.class).getStringExtra("artistID"));
    }

    @Test
    public void allChartsOpenAChart() {
        AllChartsActivity charts = open(AllChartsActivity.class, new Intent());
        TestSupport.await("charts", () -> charts.charts.size() == 3);
        assertEquals(3, charts.gridView.getAdapter().getCount());

        charts.gridView.performItemClick(null, 0, 0);
        Intent intent = started(charts, ChartActivity.class);
        // A chart opens with its id as playListId and its name, "Top 5" for the first, as
        // playListName.
        assertEquals(charts.charts.get(0).getId(), intent.getStringExtra("playListId"));
        assertEquals("Top 5", intent.getStringExtra("playListName"));
    }

    @Test
    public void bestPlaylistsOpenAPlaylist() {
        AllBestPlaylistsActivity best = open(AllBestPlaylistsActivity.class, new Intent());
        TestSupport.await("best playlists", () -> best.playlists.size() == 4);
        assertEquals(4, best.gridView.getAdapter().getCount());

        best.gridView.performItemClick(null, 1, 1);
        Intent intent = started(best, PlaylistActivity.class);
        assertEquals(best.playlists.get(1).getId(), intent.getStringExtra("playListId"));
        // The default of true makes this fail if the isGenre extra is missing, not only if it is
        // true.
        assertEquals(false, intent.getBooleanExtra("isGenre", true));

        best.findViewById(R.id.imgBack).performClick();
        assertTrue(best.isFinishing());
    }

    @Test
    public void popularAlbumsOpenAnAlbum() {
        PopularAlbumsActivity popular = open(PopularAlbumsActivity.class, new Intent());
        TestSupport.await("popular albums", () -> popular.albums.size() == 4);
        assertEquals(View.VISIBLE, popular.findViewById(R.id.main).getVisibility());
        assertEquals(4, popular.albumsGrid.getAdapter().getCount());

        popular.albumsGrid.performItemClick(null, 2, 2);
        assertEquals(popular.albums.get(2).getId(), started(popular, AlbumActivity.class).getStringExtra("albumID"));
    }

    @Test
    public void repliesWithoutTheirListShowTheScreenEmptyAndSongsWithoutAlbumsStillShow() {
        AllBestPlaylistsActivity best = open(AllBestPlaylistsActivity.class, new Intent());
        // A reply without the list key still shows the screen and leaves the list to the real
        // reply, which then brings it to four.
        new AllBestPlaylistsResponseCallback(best).onResult("{}");
        assertEquals(View.VISIBLE, best.findViewById(R.id.main).getVisibility());
        TestSupport.await("best playlists", () -> best.playlists.size() == 4);

        AllChartsActivity charts = open(AllChartsActivity.class, new Intent());
        new ChartsResponseCallback(charts).onResult("{}");
        assertEquals(View.VISIBLE, charts.findViewById(R.id.main).getVisibility());
        TestSupport.await("charts", () -> charts.charts.size() == 3);

        LatestReleaseSongActivity latest = open(LatestReleaseSongActivity.class, new Intent());
        new LatestReleasesResponseCallback(latest).onResult("{}");
        assertEquals(View.VISIBLE, latest.findViewById(R.id.main).getVisibility());
        // A song with only id and title, and no album data, still renders as the last row; with
        // the server's ten releases the total becomes eleven.
        new LatestReleasesResponseCallback(latest).onResult("{\"get_all_latest_releases\":[{\"id\":\"99\",\"title\":\"Loose Single\"}]}");
        assertEquals("Loose Single", rowText(latest.gridMostPlayed, latest.songs.size() - 1, R.id.textSongName));
        TestSupport.await("latest releases", () -> latest.songs.size() == 11);

        PlaylistActivity playlist = open(PlaylistActivity.class, new Intent().putExtra("playListId", "1")
                .putExtra("playListName", "Morning Boost").putExtra("isGenre", false));
        // A playlist song without album data is likewise added and shown as the last row.
        new PlaylistSongsCallback(playlist).onResult("{\"playlistsongs\":[{\"song_id\":\"99\",\"title\":\"Loose Single\"}]}");
        assertEquals("Loose Single", rowText(playlist.songsList, playlist.songs.size() - 1, R.id.textSongName));
        TestSupport.await("playlist songs", () -> playlist.songs.size() == 5);

        AddToPlaylistActivity lists = open(AddToPlaylistActivity.class, new Intent().putExtra("song", playlist.songs.get(0)));
        // A reply with status true but no data still shows the inner layout.
        new ExistingPlaylistListener(lists).onResult("{\"status\":true}");
        assertEquals(View.VISIBLE, lists.innerLayout.getVisibility());
        TestSupport.await("own playlists", () -> !lists.playlists.isEmpty());

        NewsDetailActivity news = open(NewsDetailActivity.class, new Intent().putExtra("newsID", "1"));
        // A news item with a title but no comments still fills the title view.
        new NewsDetailListener(news).onResult("{\"status\":true,\"data\":[{\"title\":\"No comments yet\"}]}");
        assertEquals("No comments yet", text(news, R.id.txtTitle));
        TestSupport.await("news item", () -> news.relatedNews.size() > 0);
    }

    @Test
    public void allMusicVideosOpenTheVideoScreen() {
        AllMusicVideoActivity videos = open(AllMusicVideoActivity.class, new Intent());
        TestSupport.await("music videos", () -> videos.videos.size() == 4);
        assertEquals(4, videos.mostPlayedGrid.getAdapter().getCount());

        videos.mostPlayedGrid.performItemClick(null, 1, 1);
        // The pos extra carries the tapped position; the default of -1 shows up if it is missing.
        assertEquals(1, started(videos, VideoPlayActivity.class).getIntExtra("pos", -1));
    }

    @Test
    public void recentlyPlayedListsTheHistoryNewestFirstPlaysItAndOpensMyProfile() {
        MostPlayedActivity most = openMostPlayed();
        // Playing position 0 and then position 4 leaves two entries in the history.
        most.gridView.performItemClick(null, 0, 0);
        most.gridView.performItemClick(null, 4, 4);

        RecentPlayActivity recent = open(RecentPlayActivity.class, new Intent());
        assertEquals(2, recent.listView.getAdapter().getCount());
        // The most recent play comes first, so position 4 sits above position 0.
        assertEquals(most.songs.get(4).getTitle(), recent.songs.get(0).getTitle());
        assertEquals(most.songs.get(0).getTitle(), recent.songs.get(1).getTitle());

        // Tapping a history row plays from the history list itself and also opens the now-playing
        // screen at the same position.
        recent.listView.performItemClick(null, 1, 1);
        assertSame(recent.songs, BottomBaseActivity.playlist);
        assertEquals(1, BottomBaseActivity.currentIndex);
        assertEquals(1, started(recent, NowPlayingActivity.class).getIntExtra("pos", -1));

        // The user icon opens the signed-in user's own profile, id "1" from setUp.
        recent.findViewById(R.id.imgUser).performClick();
        assertEquals("1", started(recent, ProfileActivity.class).getStringExtra("userID"));

        recent.findViewById(R.id.imgBack).performClick();
        assertTrue(recent.isFinishing());
    }
}
