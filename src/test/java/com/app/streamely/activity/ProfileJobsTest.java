/*
 * Robolectric tests cover the profile screen, its running and finished download lists, profile
 * editing, settings and logout. Expected values are read from the same server's JSON through a raw
 * HttpURLConnection helper, so the assertions follow whatever data the server holds. Downloads are
 * enqueued directly on the app's shared Fetch instance. One of them is fed by a throttled loopback
 * socket so it stays in the DOWNLOADING state. find polls Fetch by status and file path. The
 * server starts once per class, and each test signs in for itself through openProfile.
 */
package com.app.streamely.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Song;

import com.app.streamely.R;
import com.app.streamely.TestSupport;
import com.app.streamely.application.MyApplication;
import com.app.streamely.helper.DummyImagePicker;
import com.app.streamely.helper.PreferenceHelper;
import com.app.streamely.helper.RecentSongsDatabase;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.NetworkType;
import com.tonyodev.fetch2.Priority;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2.Status;
import com.tonyodev.fetch2core.MutableExtras;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 15: profile, downloads, profile edit, settings and logout (J120-J132) against the server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /**
     * This is the base for the test's own direct calls to the server.
     */
    private static final String API = "http://api.example/musicApp/api/v1/";

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    /**
     * With a null form the request is a GET. Otherwise setDoOutput turns it into a POST whose body
     * is the form text.
     */
    private static String http(String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            connection.setDoOutput(true);
            connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
            // The \A delimiter reads the whole body as one token, and an empty body returns "".
            return in.useDelimiter("\\A").hasNext() ? in.next() : "";
        }
    }

    private static JSONObject profileReply(String id) throws Exception {
        // Only the "data" object of the reply is returned.
        return new JSONObject(http(API + "user-profile/" + id, null)).getJSONObject("data");
    }

    /**
     * The helper signs in as me, then opens the profile of id, which may be someone else's.
     */
    static ProfileActivity openProfile(String me, String name, String id) {
        TestSupport.signIn(me, name, "User");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class,
                new Intent().putExtra("userID", id)).setup().get();
        // The wait ends once a name is shown. The 100 ms idle then lets the other lists bind.
        TestSupport.await("the profile", () -> profile.usernameText.getText().length() > 0);
        TestSupport.idle(100);
        return profile;
    }

    /** A loopback file that arrives in 5000-byte chunks 150 ms apart, so its download stays running. */
    private static String slowFile(int chunks) throws Exception {
        // Port 0 picks a free port. The socket listens only on loopback, with a backlog of 5.
        ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(() -> {
            try (Socket socket = server.accept(); OutputStream out = socket.getOutputStream()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                // Request headers are read and dropped up to the blank line that ends them.
                while (!in.readLine().isEmpty()) {
                }
                // Content-Length is chunks × 5000. For 20 chunks that is 100000 bytes, shown as
                // 0.10MB and sent over about 20 × 150 ms = 3 s.
                out.write(("HTTP/1.1 200 OK\r\nContent-Type: audio/wav\r\nContent-Length: " + chunks * 5000
                        + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                for (int i = 0; i < chunks; i++) {
                    out.write(new byte[5000]);
                    out.flush();
                    Thread.sleep(150);
                }
            } catch (Exception e) {
                // the download was cancelled
            } finally {
                try {
                    // The server socket is closed after one connection, so each URL serves a
                    // single download.
                    server.close();
                } catch (Exception ignored) {
                }
            }
        });
        // As a daemon, the thread does not keep the JVM alive when a test ends before the file is
        // fully sent.
        thread.setDaemon(true);
        thread.start();
        // The URL uses the port the system chose above.
        return "http://127.0.0.1:" + server.getLocalPort() + "/song.wav";
    }

    /** Enqueued as DownloadClickListener does: the song's audio to <external storage>/<name>.mp3 with its extras. */
    private static String download(String url, String name) {
        // The returned path is the key that find uses to pick this download out of Fetch's lists.
        Request request = new Request(url, new File(Environment.getExternalStorageDirectory(), name + ".mp3").getPath());
        request.setPriority(Priority.HIGH);
        request.setNetworkType(NetworkType.ALL);
        MutableExtras extras = new MutableExtras();
        extras.putString("songName", name);
        extras.putString("songArtist", "Aria Vale");
        extras.putString("songImage", "http://api.example/musicApp/songs/1.png");
        request.setExtras(extras);
        // The callbacks do nothing, so tests learn the state only by polling find.
        MyApplication.getFetch().enqueue(request, r -> { }, e -> { });
        return request.getFile();
    }

    /** The download of this file that has this status, or null. */
    private static Download find(Status status, String file) {
        // getDownloadsWithStatus answers through a callback. The one-element array lets the lambda
        // record that the answer came, and the test waits on that flag.
        List<Download> found = new ArrayList<>();
        boolean[] answered = new boolean[1];
        MyApplication.getFetch().getDownloadsWithStatus(status, list -> {
            found.addAll(list);
            answered[0] = true;
        });
        TestSupport.await("the download list", () -> answered[0]);
        for (Download download : found) {
            if (download.getFile().equals(file)) {
                return download;
            }
        }
        return null;
    }

    private static boolean shows(RecyclerView.Adapter<?> adapter, int id) {
        // This relies on the adapter's item ids being the Fetch download ids. It scans every
        // position and is false for an empty adapter.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItemId(i) == id) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void ownProfileShowsHeaderPlaylistsAndFavourites() throws Exception {
        // The reply is fetched first, so every expected value comes from the server rather than
        // from constants.
        JSONObject reply = profileReply("1");
        ProfileActivity profile = openProfile("1", "Lena Hart", "1");

        assertEquals(reply.getString("name"), profile.usernameText.getText().toString());
        assertEquals(reply.getString("address"), profile.locationText.getText().toString());
        assertEquals(reply.getInt("followings") + " Followings", profile.followingsText.getText().toString());
        // The own-playlist layout holds one child view per playlist in the reply.
        assertEquals(reply.getJSONArray("playlists").length(),
                ((ViewGroup) profile.findViewById(R.id.layoutOwnPlaylist)).getChildCount());
        assertEquals(reply.getJSONArray("favourite_songs").length(), profile.favoriteSongs.size());
        assertEquals(reply.getJSONArray("favourite_albums").length(), profile.favoriteAlbums.size());
        assertEquals(reply.getJSONArray("favourite_artists").length(), profile.favoriteArtists.size());
        assertEquals(reply.getJSONArray("favourite_songs").getJSONObject(0).getString("title"),
                profile.favoriteSongs.get(0).getTitle());
        // Favourite song covers are absolute URLs under the API host.
        assertTrue(profile.favoriteSongs.get(0).getCoverUrl().startsWith("http://api.example/musicApp/"));
        // On your own profile the shimmer is gone, edit is shown and chat is hidden.
        assertEquals(View.GONE, profile.shimmerContainer.getVisibility());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.imgEditProfile).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.imgChat).getVisibility());
    }

    @Test
    public void ownPlaylistCardOpensThePlaylist() throws Exception {
        JSONObject playlist = profileReply("1").getJSONArray("playlists").getJSONObject(0);
        ProfileActivity profile = openProfile("1", "Lena Hart", "1");
        ((ViewGroup) profile.findViewById(R.id.layoutOwnPlaylist)).getChildAt(0).performClick();
        PlaylistActivity opened = TestSupport.next(profile, PlaylistActivity.class);
        // Clicking the first playlist card opens PlaylistActivity with that playlist's id as
        // "playListId".
        assertEquals(playlist.getString("id"), opened.getIntent().getStringExtra("playListId"));
    }

    @Test
    public void songsAndAlbumsSwitchAndTwoSlotRowsShowEachFavouriteOnce() {
        ProfileActivity profile = openProfile("1", "Lena Hart", "1");
        // The albums and songs labels switch which favourites list is visible.
        profile.albumsText.performClick();
        assertEquals(View.VISIBLE, profile.favAlbumsRecycler.getVisibility());
        assertEquals(View.GONE, profile.favSongsRecycler.getVisibility());
        profile.songsText.performClick();
        assertEquals(View.GONE, profile.favAlbumsRecycler.getVisibility());
        assertEquals(View.VISIBLE, profile.favSongsRecycler.getVisibility());

        List<String> songs = new ArrayList<>();
        for (Song song : profile.favoriteSongs) {
            songs.add(song.getTitle());
        }
        // The rows must show each favourite exactly once, in list order.
        assertEquals(songs, shownNames(profile.favSongsRecycler));
        List<String> albums = new ArrayList<>();
        for (app.model.Genre album : profile.favoriteAlbums) {
            albums.add(album.getName());
        }
        assertEquals(albums, shownNames(profile.favAlbumsRecycler));
    }

    /** The names every row of a two-slot adapter shows, row by row; no row is empty. */
    private static List<String> shownNames(RecyclerView recycler) {
        // Each position is bound into a fresh holder of view type 0, and the names of its visible
        // slots are collected. With three songs, rows [a, b] and [c, hidden] give [a, b, c].
        // Comparing that to the source list catches both repeats and drops.
        RecyclerView.Adapter adapter = recycler.getAdapter();
        List<String> names = new ArrayList<>();
        for (int row = 0; row < adapter.getItemCount(); row++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(recycler, 0);
            adapter.bindViewHolder(holder, row);
            int before = names.size();
            for (int[] slot : new int[][]{{R.id.layout1, R.id.txtName1}, {R.id.layout2, R.id.txtName2}}) {
                if (holder.itemView.findViewById(slot[0]).getVisibility() == View.VISIBLE) {
                    names.add(((TextView) holder.itemView.findViewById(slot[1])).getText().toString());
                }
            }
            // Every row must show at least one slot.
            assertTrue("row " + row + " is empty", names.size() > before);
        }
        return names;
    }

    @Test
    public void favouriteArtistOpensTheArtist() throws Exception {
        String artistId = profileReply("1").getJSONArray("favourite_artists").getJSONObject(0).getString("artist_id");
        ProfileActivity profile = openProfile("1", "Lena Hart", "1");
        RecyclerView artists = profile.findViewById(R.id.recyclerFavArtists);
        // The test waits until row 0 has been laid out before clicking it.
        TestSupport.await("the artist row", () -> artists.findViewHolderForAdapterPosition(0) != null);
        artists.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(profile).getNextStartedActivity();
        assertEquals(ArtistActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(artistId, intent.getStringExtra("artistID"));
    }

    @Test
    public void recentlyPlayedRowPlaysAndOpensNowPlaying() {
        Song song = new Song();
        song.setAlbum("3");
        song.setTitle("Recent One");
        song.setArtist("Aria Vale");
        song.setCoverUrl("http://api.example/musicApp/audio/3.wav");
        song.setImageUrl("http://api.example/musicApp/songs/3.png");
        song.setLength("00:02:00");
        // The song is stored in the recent-songs database before the profile opens, so the recent
        // list can show it.
        new RecentSongsDatabase(MyApplication.appContext).insertSong(song);
        ProfileActivity profile = openProfile("1", "Lena Hart", "1");

        ListView recent = profile.findViewById(R.id.listRecentPlay);
        View row = recent.getAdapter().getView(0, null, recent);
        assertEquals("Recent One", ((TextView) row.findViewById(R.id.textSongName)).getText().toString());
        // Clicking a recent row fills the static player state so that currentIndex points at this
        // song. It then opens the now-playing screen with "pos" 0.
        recent.performItemClick(row, 0, 0);
        assertNotNull(BottomBaseActivity.player);
        assertEquals("Recent One", BottomBaseActivity.playlist.get(BottomBaseActivity.currentIndex).getTitle());
        Intent intent = shadowOf(profile).getNextStartedActivity();
        assertEquals(NowPlayingActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(0, intent.getIntExtra("pos", -1));
    }

    @Test
    public void runningDownloadShowsProgressThenCompletes() throws Exception {
        ProfileActivity profile = openProfile("1", "Lena Hart", "1");
        // Twenty chunks give about 3 s of downloading, long enough to see a progress row.
        String file = download(slowFile(20), "Slow Song");
        TestSupport.await("the running download", () -> find(Status.DOWNLOADING, file) != null);
        int id = find(Status.DOWNLOADING, file).getId();
        RecyclerView rows = profile.downloadingRecycler;
        TestSupport.await("the progress row", () -> {
            RecyclerView.ViewHolder holder = rows.findViewHolderForItemId(id);
            // The status must read between 0.01 and 0.10 of 0.10MB, which is a partial or
            // just-finished count.
            return holder != null && ((TextView) holder.itemView.findViewById(R.id.txtDownloadStatus)).getText()
                    .toString().matches("0\\.(0[1-9]|10)/0\\.10MB");
        });
        assertEquals("Slow Song", ((TextView) rows.findViewHolderForItemId(id).itemView
                .findViewById(R.id.txtSongName)).getText().toString());
        // After the completion toast, the row has left the running list and Fetch lists the
        // download as completed.
        TestSupport.await("the completion", () -> ShadowToast.showedToast("Download Completed"));
        assertFalse(shows(profile.downloadingAdapter, id));
        assertNotNull(find(Status.COMPLETED, file));
    }

    @Test
    public void cancelledDownloadLeavesBothListsAndStops() throws Exception {
        // Two hundred chunks take about 30 s, so the download is still running when it is
        // cancelled.
        String file = download(slowFile(200), "Cancelled Song");
        TestSupport.await("the running download", () -> find(Status.DOWNLOADING, file) != null);
        int id = find(Status.DOWNLOADING, file).getId();
        // The profile opens after the download has started, so the row must come from the existing
        // download, not a new event.
        ProfileActivity profile = openProfile("1", "Lena Hart", "1");
        TestSupport.await("the row", () -> profile.downloadingRecycler.findViewHolderForItemId(id) != null);
        assertTrue(profile.downloadItems.stream().anyMatch(d -> d.getId() == id));

        // Cancel asks for confirmation, and the positive button carries it out.
        profile.downloadingRecycler.findViewHolderForItemId(id).itemView.findViewById(R.id.imgCancel).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.await("the row to go", () -> !shows(profile.downloadingAdapter, id));
        assertFalse(profile.downloadItems.stream().anyMatch(d -> d.getId() == id));
        // After the cancel, Fetch lists the file neither as running nor as completed.
        assertNull(find(Status.DOWNLOADING, file));
        assertNull(find(Status.COMPLETED, file));
    }

    @Test
    public void finishedDownloadsListAndDropARecordWhoseFileIsGone() throws Exception {
        String file = download("http://api.example/musicApp/audio/2.wav", "Finished Song");
        TestSupport.await("the finished download", () -> find(Status.COMPLETED, file) != null);
        int id = find(Status.COMPLETED, file).getId();
        ProfileActivity profile = openProfile("1", "Lena Hart", "1");
        com.google.android.material.tabs.TabLayout tabs = profile.findViewById(R.id.tabsDownloaded);
        // Tab 1 is the finished-downloads list.
        tabs.getTabAt(1).select();
        TestSupport.await("the downloaded row", () -> shows(profile.downloadedAdapter, id));
        assertEquals(View.VISIBLE, profile.downloadedRecycler.getVisibility());

        // The file is deleted, and switching tabs away and back reloads the list. The record then
        // disappears from both the adapter and Fetch's completed list.
        assertTrue(new File(file).delete());
        tabs.getTabAt(0).select();
        tabs.getTabAt(1).select();
        TestSupport.idle(200);
        assertFalse(shows(profile.downloadedAdapter, id));
        assertNull(find(Status.COMPLETED, file));
    }

    @Test
    public void anotherUsersProfileChatsAndIgnoresRunningDownloads() throws Exception {
        String running = download("http://api.example/musicApp/audio/4.wav", "Other Profile Song");
        ProfileActivity profile = openProfile("1", "Lena Hart", "2");
        // Waiting for the download to complete gives its events time to reach the screen. The
        // download section must still be hidden on another user's profile.
        TestSupport.await("the download events", () -> find(Status.COMPLETED, running) != null);
        assertEquals(View.GONE, profile.findViewById(R.id.layoutDownload).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.imgEditProfile).getVisibility());

        profile.findViewById(R.id.imgChat).performClick();
        Intent intent = shadowOf(profile).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        // Chat opens with the viewed user's id and the name the server holds for that user.
        assertEquals("2", intent.getStringExtra("userId"));
        assertEquals(profileReply("2").getString("name"), intent.getStringExtra("userName"));
    }

    @Test
    public void profileEditSendsNewAvatarAndNameThatHomeThenShows() throws Exception {
        ProfileActivity profile = openProfile("2", "Aria Vale", "2");
        profile.findViewById(R.id.imgEditProfile).performClick();
        ProfileEditActivity edit = TestSupport.next(profile, ProfileEditActivity.class);

        edit.findViewById(R.id.imgCircleImage).performClick();
        // Tapping the avatar opens DummyImagePicker, which is given a 40×40 PNG written into the
        // cache.
        DummyImagePicker picker = TestSupport.next(edit, DummyImagePicker.class);
        File picked = new File(edit.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivering the result finishes the picker and leaves edit.imagePath under the app's data
        // directory.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertTrue(picker.isFinishing());
        assertTrue(edit.imagePath.contains("data/"));

        // The finally block puts user 2's name and address back on the server, so later tests and
        // runs see the original record.
        try {
            ((EditText) edit.findViewById(R.id.etFullName)).setText("Aria Vale Edited");
            ((EditText) edit.findViewById(R.id.etAddress)).setText("7 New Road");
            edit.passwordField.setText("artist123");
            edit.findViewById(R.id.btnSave).performClick();
            TestSupport.await("the update", () -> ShadowToast.showedToast("Profile updated Successfully!"));
            assertTrue(TestSupport.sentOverHttpsOnly("update-profile"));
            Intent home = shadowOf(edit).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());

            // Home's name and avatar come from these preferences; the avatar is the uploaded file
            PreferenceHelper prefs = PreferenceHelper.getInstance();
            // Home reads these preferences. The avatar preference holds a URL carrying the user's
            // id, and fetching it returns 200.
            assertEquals("Aria Vale Edited", prefs.getOrDefault("full_name", ""));
            assertEquals("7 New Road", prefs.getOrDefault("user_address", ""));
            String avatar = prefs.getOrDefault("image", "");
            assertTrue(avatar, avatar.startsWith("http://streaming-api.example/media/avatar_2_"));
            assertEquals(200, ((HttpURLConnection) new URL(avatar).openConnection()).getResponseCode());
            assertEquals("Aria Vale Edited", profileReply("2").getString("name"));
        } finally {
            http(API + "update-profile", "user_id=2&password=artist123&name=" + URLEncoder.encode("Aria Vale", "UTF-8")
                    + "&address=" + URLEncoder.encode("5 Music Row, Nashville", "UTF-8"));
        }
    }

    @Test
    public void passwordShowsOnlyWhileTheEyeIsHeld() {
        TestSupport.signIn("1", "Lena Hart", "User");
        ProfileEditActivity edit = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();
        View eye = edit.findViewById(R.id.imgEye);
        // Touch-down on the eye shows plain text. Touch-up 50 ms later restores the password
        // variation.
        long now = SystemClock.uptimeMillis();
        eye.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(InputType.TYPE_CLASS_TEXT, edit.passwordField.getInputType());
        eye.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, edit.passwordField.getInputType());
    }

    @Test
    public void settingsShowTheirChoices() {
        ProfileActivity profile = openProfile("1", "Lena Hart", "1");
        profile.findViewById(R.id.imgSetting).performClick();
        SettingActivity settings = TestSupport.next(profile, SettingActivity.class);
        // Each pair is a spinner id and the number of options it must offer.
        int[][] spinners = {{R.id.streamSpinner, 3}, {R.id.autoPlaySpinner, 2}, {R.id.downQuailitySpinner, 3},
                {R.id.downOverSpinner, 2}, {R.id.autoRenewSpinner, 2}};
        for (int[] spinner : spinners) {
            assertEquals(spinner[1], ((Spinner) settings.findViewById(spinner[0])).getAdapter().getCount());
        }
        assertEquals("Auto", ((Spinner) settings.findViewById(R.id.streamSpinner)).getSelectedItem());
        // After the fourth drop-down icon is clicked, downOverSpinner still has Wifi selected.
        settings.findViewById(R.id.imgDropDown4).performClick();
        assertEquals("Wifi", ((Spinner) settings.findViewById(R.id.downOverSpinner)).getSelectedItem());
    }

    @Test
    public void logoutClearsTheLoginAndReturnsToTheEntryScreen() {
        ProfileActivity profile = openProfile("1", "Lena Hart", "1");
        // The logout control is found by position: it is the third child of the toolbar.
        ViewGroup toolbar = profile.findViewById(R.id.toolbarLayout);
        toolbar.getChildAt(2).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle(100);
        // Confirming logout removes userId and isLoggedIn from the preferences.
        assertNull(PreferenceHelper.getInstance().get("userId"));
        assertNull(PreferenceHelper.getInstance().get("isLoggedIn"));
        Intent intent = shadowOf(profile).getNextStartedActivity();
        assertEquals(SelectionActivity.class.getName(), intent.getComponent().getClassName());
        // The entry screen starts with FLAG_ACTIVITY_CLEAR_TASK, so the earlier screens are
        // dropped, and the profile finishes.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(profile.isFinishing());
    }
}
