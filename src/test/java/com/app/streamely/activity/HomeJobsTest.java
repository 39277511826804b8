/*
 * Drives the Home screen (MainActivity) under Robolectric against the test server. Each test signs
 * in, lets the splash fetch the dashboard, builds Home from the intent the splash started, then
 * taps rows and checks the started intent or the static player state. The static lists on
 * MainActivity and the static player fields on BottomBaseActivity are shared by Home, the parse
 * and the checks, so closeHome and the after-step release them between tests. The last three tests
 * drive the dashboard parse directly with a reply fetched from the server, to pin how reply
 * sections map onto rows.
 */
package com.app.streamely.activity;

import static com.app.streamely.TestSupport.started;
import static com.app.streamely.TestSupport.await;
import static com.app.streamely.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.model.Clip;
import app.model.Song;

import com.app.streamely.R;
import com.app.streamely.TestSupport;
import com.app.streamely.helper.NotificationOpenHandler;
import com.app.streamely.helper.PreferenceHelper;
import com.google.android.material.tabs.TabLayout;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Issue 8: Home's rows and controls (J13-J34), shared links (J4) and notifications (J5). */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @BeforeClass
    public static void startServer() {
        // The server is started once for the whole class; every test's splash and dashboard fetch
        // talk to it.
        TestSupport.startServer();
    }

    /**
     * The splash's bars animate for ever: frames follow the looper clock, or idling never ends.
     * The preferences object outlives a test: start logged out.
     */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
        // Each frame then waits for 16 ms of looper time to pass, so idling advances the endless
        // animation in bounded steps.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        PreferenceHelper.getInstance().clear();
    }

    @After
    public void closeHomeAndStopPlayer() {
        closeHome();
        // The player is static, so one started by a test would run into the next; releasing and
        // nulling it means assertNotNull(player) in a later test proves that a new tap started
        // one.
        if (BottomBaseActivity.player != null) {
            BottomBaseActivity.player.release();
            BottomBaseActivity.player = null;
        }
    }

    /**
     * The controller of the Home currently open, or null; home() and parseAndShow set it and
     * closeHome ends it.
     */
    private ActivityController<MainActivity> shown;

    /**
     * The Home shown goes as a finished one does. One left showing is laid out again when an image
     * for it arrives late, and its adapters hold the static lists that a later reload empties.
     */
    private void closeHome() {
        if (shown != null) {
            shown.pause().stop().destroy();
            shown = null;
        }
    }

    /**
     * Home as the app opens it after login: the splash fetches the dashboard and starts Home. The
     * Home shown before goes away first, as the new task clears it.
     */
    private MainActivity home(Intent launch) {
        closeHome();
        // Signing in before the splash is built means the dashboard fetch and Home both see this
        // user; j31 later expects the id "1" as the profile extra.
        TestSupport.signIn("1", "Lena Hart", "User");
        SplashNewActivity splash = Robolectric.buildActivity(SplashNewActivity.class, launch).setup().get();
        // The splash fetches asynchronously, so this polls until it has queued a start rather than
        // reading an intent that is not there yet.
        await("Home", () -> shadowOf(splash).peekNextStartedActivity() != null);
        // Home is built from the very intent the splash started, so the action and data of a
        // shared link reach it as they would in the app.
        Intent intent = started(splash, MainActivity.class);
        shown = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // idle lets Home's queued work, such as binding rows and loading images, run before the
        // test looks at views.
        idle(100);
        return shown.get();
    }

    private MainActivity home() {
        // A plain ACTION_MAIN launch carries no link, which is the case where Home creates its
        // interstitial (j33).
        return home(new Intent(Intent.ACTION_MAIN));
    }

    private static Intent link(String path) {
        // The path after musicApp names the target, for example "songs/songID=3" for a song and
        // "news/newsID=2" for a news item, as j4 uses.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("http://media.example/musicApp/" + path));
    }

    private static String extra(Activity from, Class<?> type, String key) {
        // Reads one string extra from the intent that the given screen started toward type.
        return started(from, type).getStringExtra(key);
    }

    private static ViewGroup column(Activity a, int row, int i) {
        // Returns child i of the row container with id row; tests then pick a card's parts by
        // child index, e.g. in Most Played child 0 is the cover and child 2 the artist.
        return (ViewGroup) ((ViewGroup) a.findViewById(row)).getChildAt(i);
    }

    /** The tapped song plays (list and index) and the player opens on the same. */
    private static void assertPlaysAndOpens(MainActivity main, ArrayList<Song> list, int pos) {
        assertNotNull(BottomBaseActivity.player);
        // assertSame demands the row's own static list object, not a copy with equal content.
        assertSame(list, BottomBaseActivity.playlist);
        assertEquals(pos, BottomBaseActivity.currentIndex);
        Intent player = started(main, NowPlayingActivity.class);
        assertEquals(pos, player.getIntExtra("pos", -1));
        // The list in the intent is a serialized copy, so only the title at the tapped position is
        // compared.
        ArrayList<Song> sent = (ArrayList<Song>) player.getSerializableExtra("list");
        assertEquals(list.get(pos).getTitle(), sent.get(pos).getTitle());
    }

    @Test
    public void j13SliderShowsFeaturedSongsAndTintsTheBackground() {
        MainActivity main = home();
        ViewPager pager = main.findViewById(R.id.ultra_viewpager);
        // The pager has one page per featured song.
        assertEquals(MainActivity.sliderItems.size(), pager.getAdapter().getCount());
        // The background object is kept so the wait can tell, by identity, when paging swaps in a
        // new tinted drawable.
        Object before = main.mainLayout.getBackground();
        pager.setCurrentItem(1);
        // The tint arrives after the page change is handled, so the test waits for it instead of
        // checking at once.
        await("the palette tint", () -> main.mainLayout.getBackground() != before);
    }

    @Test
    public void j14SliderCoverPlaysAndOpensThePlayer() {
        MainActivity main = home();
        // findViewById on the pager returns the first matching view inside it, which the test
        // takes as page 0, hence index 0 below.
        main.findViewById(R.id.ultra_viewpager).findViewById(R.id.imgSong).performClick();
        assertPlaysAndOpens(main, MainActivity.sliderItems, 0);
    }

    @Test
    public void j15SliderArtistOpensTheArtist() {
        MainActivity main = home();
        main.findViewById(R.id.ultra_viewpager).findViewById(R.id.txtArtist).performClick();
        // The artist id sent is the slider song's getAudioUrl value; the parse test below shows
        // that field holds the reply's artist_id.
        assertEquals(MainActivity.sliderItems.get(0).getAudioUrl(), extra(main, ArtistActivity.class, "artistID"));
    }

    @Test
    public void j16MoodOpensItsGenre() {
        MainActivity main = home();
        RecyclerView moods = main.findViewById(R.id.recyclerMood);
        // Child 1 of the mood list, so the id checked is moodItems index 1.
        moods.getChildAt(1).findViewById(R.id.btn).performClick();
        Intent genre = started(main, PlaylistActivity.class);
        // isGenre true marks the id as a genre's; j21 checks that a plain playlist card sends
        // false.
        assertTrue(genre.getBooleanExtra("isGenre", false));
        assertEquals(MainActivity.moodItems.get(1).getId(), genre.getStringExtra("playListId"));
    }

    @Test
    public void j19j24TabsSwapTheirRows() {
        MainActivity main = home();
        TabLayout forYou = main.findViewById(R.id.tabsForYou);
        forYou.getTabAt(1).select();
        // Each tab leaves exactly one of its two scroll rows visible, and switching back to tab 0
        // restores the songs row.
        assertEquals(View.GONE, main.forYouSongsScroll.getVisibility());
        assertEquals(View.VISIBLE, main.forYouPlaylistScroll.getVisibility());
        forYou.getTabAt(0).select();
        assertEquals(View.VISIBLE, main.forYouSongsScroll.getVisibility());

        TabLayout videos = main.findViewById(R.id.tabsMusicVideos);
        videos.getTabAt(1).select();
        assertEquals(View.GONE, main.popularVideosScroll.getVisibility());
        assertEquals(View.VISIBLE, main.latestVideosScroll.getVisibility());
    }

    @Test
    public void j17j20SongCardsPlayFromTheTappedSong() {
        MainActivity main = home();
        // In the first For You column, child 3 plays song 1, so one column there holds more than
        // one song card.
        column(main, R.id.layoutForYouSongs, 0).getChildAt(3).performClick();
        assertPlaysAndOpens(main, MainActivity.forYouSongs, 1);
    }

    @Test
    public void j21j27PlaylistCardsOpenThePlaylist() {
        MainActivity main = home();
        column(main, R.id.layoutForYouPlaylist, 0).getChildAt(0).performClick();
        Intent playlist = started(main, PlaylistActivity.class);
        // The default passed here is true, so assertFalse passes only if Home put isGenre false
        // explicitly.
        assertFalse(playlist.getBooleanExtra("isGenre", true));
        assertEquals(MainActivity.forYouPlaylists.get(0).getId(), playlist.getStringExtra("playListId"));

    }

    @Test
    public void j22RecentlyPlayedRowPlaysIt() {
        MainActivity first = home();
        // Column 2 child 0 plays mostPlayedSongs index 2; that play is what the recent row of the
        // second Home is expected to show.
        column(first, R.id.layoutMostPlayed, 2).getChildAt(0).performClick();
        started(first, NowPlayingActivity.class);
        String played = MainActivity.mostPlayedSongs.get(2).getTitle();

        // home() closes the first Home and refetches, so the recent row is built after the song
        // above was played.
        MainActivity main = home();
        ListView recent = main.findViewById(R.id.listRecentPlay);
        assertEquals(View.VISIBLE, recent.getVisibility());
        // performItemClick needs a row view, so one is made from the adapter for position 0.
        recent.performItemClick(recent.getAdapter().getView(0, null, recent), 0, 0);
        // Row 0 of the recent list holds the song tapped above, and the player plays from that
        // list.
        assertEquals(played, BottomBaseActivity.playlist.get(0).getTitle());
        assertPlaysAndOpens(main, BottomBaseActivity.playlist, 0);
    }

    @Test
    public void j23CardArtistOpensTheArtist() {
        MainActivity main = home();
        column(main, R.id.layoutMostPlayed, 0).getChildAt(2).performClick();
        assertEquals(MainActivity.mostPlayedSongs.get(0).getAudioUrl(), extra(main, ArtistActivity.class, "artistID"));
    }

    @Test
    public void j25VideoCardsOpenTheVideoPlayerOnTheirRow() {
        MainActivity main = home();
        // Video cards are the column views themselves, not a child of them.
        column(main, R.id.layoutPopularMV, 1).performClick();
        Intent popular = started(main, VideoPlayActivity.class);
        assertEquals(1, popular.getIntExtra("pos", -1));
        ArrayList<Clip> sent = (ArrayList<Clip>) popular.getSerializableExtra("list");
        // Ids are compared because the intent's list is a serialized copy.
        assertEquals(MainActivity.popularVideos.get(1).getId(), sent.get(1).getId());

        column(main, R.id.layoutLatestMV, 0).performClick();
        Intent latest = started(main, VideoPlayActivity.class);
        sent = (ArrayList<Clip>) latest.getSerializableExtra("list");
        assertEquals(MainActivity.latestVideos.get(0).getId(), sent.get(0).getId());
    }

    @Test
    public void j26FavouriteArtistOpens() {
        MainActivity main = home();
        ((RecyclerView) main.findViewById(R.id.recyclerFavArtists)).getChildAt(0).performClick();
        // The favourite artist's getTitle value is what goes out as artistID; the parse test shows
        // it holds the reply's artist_id.
        assertEquals(MainActivity.favArtists.get(0).getTitle(), extra(main, ArtistActivity.class, "artistID"));
    }

    @Test
    public void j28j29AlbumAndChartOpen() {
        MainActivity main = home();
        column(main, R.id.layoutPopularAlbums, 1).performClick();
        assertEquals(MainActivity.popularAlbums.get(1).getId(), extra(main, AlbumActivity.class, "albumID"));
        column(main, R.id.layoutCharts, 0).performClick();
        // ChartActivity receives its id under the same playListId key that PlaylistActivity uses.
        assertEquals(MainActivity.charts.get(0).getId(), extra(main, ChartActivity.class, "playListId"));
    }

    @Test
    public void j30EverySeeAllOpensItsList() {
        MainActivity main = home();
        int[] ids = {R.id.txtSeeAllMostPlayed, R.id.txtSeeAllRecent, R.id.txtSeeAllPopularMV,
                R.id.txtSeeAllFavourite, R.id.txtSeeAllBestPlaylist, R.id.txtSeeAllPopAlbums, R.id.txtSeeAllCharts,
                R.id.txtSeeAllLatestReleases};
        Class<?>[] screens = {MostPlayedActivity.class, RecentPlayActivity.class, AllMusicVideoActivity.class,
                FavArtistActivity.class, AllBestPlaylistsActivity.class, PopularAlbumsActivity.class,
                AllChartsActivity.class, LatestReleaseSongActivity.class};
        // ids and screens pair by index, so both arrays must keep the same length and order.
        for (int i = 0; i < ids.length; i++) {
            main.findViewById(ids[i]).performClick();
            started(main, screens[i]);
        }
    }

    @Test
    public void j31j32AvatarOpensMyProfileAndSearchIconOpensSearch() {
        MainActivity main = home();
        main.findViewById(R.id.imgUser).performClick();
        assertEquals("1", extra(main, ProfileActivity.class, "userID"));
        main.findViewById(R.id.imgSearch).performClick();
        started(main, SearchActivity.class);
    }

    @Test
    public void j33InterstitialLoadsOnPlainStartAndNoFillShowsNothing() {
        MainActivity main = home();
        // A plain start creates the interstitial; j4 shows that a link start leaves it null.
        assertNotNull(main.interstitialAd);
        idle(50);
        // After idling the ad has not loaded, and Home neither finishes nor starts another screen
        // because of it.
        assertFalse(main.interstitialAd.isLoaded());
        assertFalse(main.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void j18j34LatestReleasePlaysAndComingBackShowsTheMiniPlayer() {
        MainActivity main = home();
        column(main, R.id.layoutLatestReleases, 1).getChildAt(0).performClick();
        assertNotNull(BottomBaseActivity.player);
        assertSame(MainActivity.latestReleases, BottomBaseActivity.playlist);
        assertEquals(1, BottomBaseActivity.currentIndex);
        Intent player = started(main, NowPlayingActivity.class);
        assertEquals(1, player.getIntExtra("pos", -1));

        // Handing Now Playing's RESULT_OK back to Home is what brings the mini-player bar up.
        shadowOf(main).receiveResult(player, Activity.RESULT_OK, new Intent().putExtra("test", "test"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.layoutBottomMusic).getVisibility());
        // While the bar shows, the spacer under the rows takes 150 dp, converted with Home's own
        // dpToPx.
        assertEquals(main.dpToPx(150), main.findViewById(R.id.viewBelow).getLayoutParams().height);
        assertEquals(MainActivity.latestReleases.get(1).getTitle(), BottomBaseActivity.musicTitleText.getText());
    }

    @Test
    public void j4SharedLinksOpenTheSongOrTheNewsOverHome() {
        // Each home(link) starts from a new splash and closes the previous Home, with the link
        // intent passed through to Home.
        MainActivity song = home(link("songs/songID=3"));
        assertEquals("3", extra(song, NowPlayingActivity.class, "songID"));
        // Opening a shared song leaves the interstitial uncreated, unlike a plain start.
        assertNull(song.interstitialAd);

        MainActivity news = home(link("news/newsID=2"));
        assertEquals("2", extra(news, NewsDetailActivity.class, "newsID"));
    }

    @Test
    public void j5NotificationPayloadOpensTheSong() throws Exception {
        // OneSignal keeps the opened handler in a private static field, so reflection is used to
        // check that the app registered its NotificationOpenHandler.
        Field registered = OneSignal.class.getDeclaredField("notificationOpenedHandler");
        registered.setAccessible(true);
        OneSignal.NotificationOpenedHandler handler = (OneSignal.NotificationOpenedHandler) registered.get(null);
        assertTrue(handler instanceof NotificationOpenHandler);

        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification = new OSNotification();
        result.notification.displayType = OSNotification.DisplayType.Notification;
        result.notification.payload = new OSNotificationPayload();
        // song_id goes in as a number but must come out as the string "4", so the handler converts
        // it.
        result.notification.payload.additionalData = new JSONObject().put("song_id", 4);
        handler.notificationOpened(result);
        // The handler starts its screen from the application context, so the start is read from
        // the application's shadow, not an activity's.
        Intent song = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NowPlayingActivity.class.getName(), song.getComponent().getClassName());
        assertEquals("4", song.getStringExtra("songID"));

        // With no song_id in the data the handler opens Home instead.
        result.notification.payload.additionalData = new JSONObject();
        handler.notificationOpened(result);
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- the rules the rows rest on

    /** The dashboard reply as the server sends it. */
    private static JSONObject serverDashboard() throws Exception {
        URL url = new URL("http://api.example/musicApp/api/v1/dashboard");
        // setDoOutput makes the request a POST carrying the JSON body below, asking for the
        // dashboard of user 1.
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write("{\"user_id\":\"1\"}".getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            // Returns the whole reply; the tests take its data object and wrap it back in a reply
            // with status true.
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Runs the parse as DashboardResponseCallback does and builds the Home it starts. */
    private MainActivity parseAndShow(JSONObject reply) {
        // These lists are static and keep earlier tests' rows; emptying them first means the sizes
        // checked afterwards come from this parse alone.
        for (ArrayList<?> list : new ArrayList<?>[]{MainActivity.sliderItems, MainActivity.moodItems,
                MainActivity.mostPlayedSongs, MainActivity.latestReleases, MainActivity.forYouSongs,
                MainActivity.forYouPlaylists, MainActivity.bestPlaylists, MainActivity.popularVideos,
                MainActivity.latestVideos, MainActivity.favArtists, MainActivity.popularAlbums, MainActivity.charts}) {
            list.clear();
        }
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // run() is called on this thread, so the parse and the start of Home are done when it
        // returns.
        new DashboardParseTask(new DashboardResponseCallback(from, "link"), reply.toString()).run();
        Intent home = started(from, MainActivity.class);
        // The callback's second argument comes back as Home's action extra, and the screen it
        // started from is finished.
        assertEquals("link", home.getStringExtra("action"));
        assertTrue(from.isFinishing());
        // shown is set so that closeHome in the after-step ends this Home too.
        shown = Robolectric.buildActivity(MainActivity.class, home).setup();
        idle(50);
        return shown.get();
    }

    @Test
    public void dashboardParseFillsEverySectionByPosition() throws Exception {
        JSONObject data = serverDashboard().getJSONObject("data");
        MainActivity main = parseAndShow(new JSONObject().put("status", true).put("data", data));
        // keys and lists pair by index; each section must yield one item per entry in the reply.
        String[] keys = {"featured", "genre", "most_played", "latest_releases", "best_playlists", "favourite_artists",
                "popular_albums", "charts"};
        ArrayList<?>[] lists = {MainActivity.sliderItems, MainActivity.moodItems, MainActivity.mostPlayedSongs,
                MainActivity.latestReleases, MainActivity.bestPlaylists, MainActivity.favArtists,
                MainActivity.popularAlbums, MainActivity.charts};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(keys[i], data.getJSONArray(keys[i]).length(), lists[i].size());
        }
        // For You playlists sit one level down, under foryou.
        JSONArray forYou = data.getJSONObject("foryou").getJSONArray("playlists");
        assertEquals(forYou.length(), MainActivity.forYouPlaylists.size());
        JSONObject song = data.getJSONArray("most_played").getJSONObject(0);
        Song s = MainActivity.mostPlayedSongs.get(0);
        // These checks pin the field mapping: artist_id lands in getAudioUrl, lyrics prefixed with
        // the media path in getCoverUrl, and a chart's total in getSlug.
        assertEquals(song.getString("artist_id"), s.getAudioUrl());
        assertEquals("http://media.example/musicApp/" + song.getString("lyrics"), s.getCoverUrl());
        JSONObject chart = data.getJSONArray("charts").getJSONObject(0);
        assertEquals(chart.get("total") + "", MainActivity.charts.get(0).getSlug());
        assertEquals(data.getJSONArray("favourite_artists").getJSONObject(0).getString("artist_id"),
                MainActivity.favArtists.get(0).getTitle());
        JSONObject video = data.getJSONObject("music_videos").getJSONArray("popular").getJSONObject(0);
        Clip clip = MainActivity.popularVideos.get(0);
        // A popular video's title lands in getArtist and its views in getGenre, and the card shows
        // that views text at child 3 of its child 1.
        assertEquals(video.getString("title"), clip.getArtist());
        assertEquals(video.getString("views"), clip.getGenre());
        TextView views = (TextView) ((ViewGroup) column(main, R.id.layoutPopularMV, 0).getChildAt(1)).getChildAt(3);
        assertEquals(video.getString("views"), views.getText().toString());
    }

    @Test
    public void emptySectionsHideTheirRows() throws Exception {
        // Only three sections are emptied; the rest of the server reply stays as sent.
        JSONObject data = serverDashboard().getJSONObject("data").put("featured", new JSONArray())
                .put("genre", new JSONArray()).put("favourite_artists", new JSONArray());
        MainActivity main = parseAndShow(new JSONObject().put("status", true).put("data", data));
        for (int id : new int[]{R.id.ultra_viewpager, R.id.layoutMoods, R.id.recyclerMood, R.id.layoutFavArtist,
                R.id.recyclerFavArtists}) {
            assertEquals(View.GONE, main.findViewById(id).getVisibility());
        }
        // Most Played still has entries and stays visible, showing that only the empty sections
        // hide.
        assertEquals(View.VISIBLE, main.findViewById(R.id.layoutMostPlayed).getVisibility());
    }

    @Test
    public void aRefetchReplacesTheRowsInsteadOfDoublingThem() {
        TestSupport.signIn("1", "Lena Hart", "User");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Per fetch i, sizes holds the latest releases count at 2*i and the slider count at 2*i+1:
        // latest, slider, latest, slider.
        int[] sizes = new int[4];
        for (int i = 0; i < 2; i++) {
            // Both fetches go through the splash's fetch into the same static lists, with no
            // clearing between them.
            SplashNewActivity.fetchDashboard(from, null);
            await("Home", () -> shadowOf(from).peekNextStartedActivity() != null);
            started(from, MainActivity.class);
            sizes[2 * i] = MainActivity.latestReleases.size();
            sizes[2 * i + 1] = MainActivity.sliderItems.size();
        }
        // A non-zero first count keeps the equality checks from passing on two empty fetches.
        assertNotEquals(0, sizes[0]);
        assertEquals(sizes[0], sizes[2]);
        assertEquals(sizes[1], sizes[3]);
    }
}
