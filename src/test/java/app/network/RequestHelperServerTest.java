/*
 * Sends one request of each kind RequestHelper offers (JSON post, form post, multipart post and
 * get) to the StubServer started once for the class, and checks the JSON that comes back. Every
 * test goes through call, which builds a helper on a fresh Robolectric activity, points its
 * callback at a queue and blocks until an answer arrives, so the order is always: wire the
 * callback, send, then wait. The multipart test chains an upload, a listing and a plain download,
 * so it depends on the server keeping what was uploaded between requests.
 */
package app.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** RequestHelper's four kinds of call reach the replacement server and hand its answer to the listener. */
@RunWith(RobolectricTestRunner.class)
public class RequestHelperServerTest {

    private static final String API = "http://api.example/musicApp/api/v1/";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Lets each test pass the request as a lambda that may throw IOException, which a plain
     * Consumer could not do.
     */
    interface Send {
        void to(RequestHelper helper) throws IOException;
    }

    /**
     * The server is started once for the whole class, before any test, so every call below finds
     * it already running.
     */
    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    /**
     * The answer reaches the callback on another thread, so it goes through a blocking queue. poll
     * waits up to 30 seconds and returns null on timeout, which fails the test with "no answer"
     * instead of hanging. The callback is set before send.to, so an answer that arrives quickly is
     * not lost.
     */
    private JSONObject call(Send send) throws Exception {
        BlockingQueue<String> answers = new LinkedBlockingQueue<>();
        RequestHelper helper = new RequestHelper(Robolectric.buildActivity(Activity.class).setup().get());
        helper.callback = answers::add;
        send.to(helper);
        String answer = answers.poll(30, TimeUnit.SECONDS);
        assertNotNull("no answer", answer);
        return new JSONObject(answer);
    }

    @Test
    public void dashboardJsonPostReturnsEverySectionOfTheHome() throws Exception {
        JSONObject reply = call(h -> h.sendJsonPost(API + "dashboard", "{\"user_id\":\"1\"}"));

        assertTrue(reply.getBoolean("status"));
        JSONObject data = reply.getJSONObject("data");
        // Each listed section must hold at least two entries; a missing key makes getJSONArray
        // throw, which also fails the test.
        for (String key : new String[]{"featured", "genre", "most_played", "latest_releases", "best_playlists",
                "favourite_artists", "popular_albums", "charts"}) {
            assertTrue(key, data.getJSONArray(key).length() > 1);
        }
        assertTrue(data.getJSONObject("foryou").getJSONArray("songs").length() > 1);
        assertTrue(data.getJSONObject("foryou").getJSONArray("playlists").length() > 1);
        assertTrue(data.getJSONObject("music_videos").getJSONArray("popular").length() > 1);
        assertTrue(data.getJSONObject("music_videos").getJSONArray("latest").length() > 1);
        JSONObject song = data.getJSONArray("featured").getJSONObject(0);
        assertEquals(1, song.getJSONArray("album").length());
        assertTrue(song.getString("lyrics").endsWith(".wav"));
    }

    @Test
    public void formPostSendsItsParameters() throws Exception {
        // The form values are paired by position: the first name goes with the first value.
        JSONObject reply = call(h -> h.sendFormPost("http://music-server.example/musicApp/api/v1/login",
                RequestHelper.buildFormParams(new String[]{"username", "password"}, new String[]{"artist", "artist123"})));

        assertTrue(reply.getBoolean("status"));
        assertEquals("Artist", reply.getJSONObject("data").getString("role"));
    }

    @Test
    public void multipartFileArrivesAndGetShowsIt() throws Exception {
        // The file sits in a per-test temporary folder, which JUnit deletes after the test.
        File cover = new File(folder.newFolder("data"), "cover.png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 0, 1, 2, (byte) 0xff, '\r', '\n', '-', '-'};
        Files.write(cover.toPath(), bytes);

        JSONObject created = call(h -> h.sendMultipartPost(API + "create-playlist", RequestHelper.buildMultipartBody(
                new String[]{"artist_id", "name", "cover_image"}, new String[]{"2", "Road Songs", cover.getPath()})));
        assertTrue(created.getBoolean("status"));
        // The id the server gives the new playlist is kept to match it in the listing below.
        int id = created.getInt("playlist_id");

        JSONArray playlists = call(h -> h.sendGet(API + "user-created-playlist/2")).getJSONArray("playlist");
        // The newest playlist is expected to be the last entry of the artist's list.
        JSONObject playlist = playlists.getJSONObject(playlists.length() - 1);
        assertEquals(id, playlist.getInt("id"));
        assertEquals("Road Songs", playlist.getString("name"));
        // Downloading the stored image and comparing it byte for byte shows that the file went
        // through the multipart encoding unchanged.
        try (InputStream in = new URL("http://backend.example/musicApp/uploads/" + playlist.getString("image")).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }
}
