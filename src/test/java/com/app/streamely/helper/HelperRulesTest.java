/*
 * Checks that PreferenceHelper keeps value types and uses the default only when a key is absent.
 * Also checks that RecentSongsDatabase keeps each track once, oldest first, and that its top list
 * is the newest ten.
 */
package com.app.streamely.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import app.model.Song;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelperRulesTest {

    @Test
    public void preferencesKeepTypesAndDefaultOnlyWhenAbsent() {
        PreferenceHelper prefs = PreferenceHelper.getInstance();
        prefs.put("isLoggedIn", false);
        prefs.put("count", 0);
        prefs.put("userId", "7");
        // A stored null reads back as null through get.
        prefs.put("nothing", null);
        // Stored false and 0 are returned instead of the defaults, which apply only to absent
        // keys.
        assertEquals(false, prefs.getOrDefault("isLoggedIn", true));
        assertEquals(Integer.valueOf(0), prefs.getOrDefault("count", 5));
        assertEquals("7", prefs.getOrDefault("userId", "1"));
        assertEquals("1", prefs.getOrDefault("missing", "1"));
        assertNull(prefs.get("nothing"));
        prefs.clear();
        assertEquals("1", prefs.getOrDefault("userId", "1"));
    }

    /**
     * Types the helper does not support, such as a list, make put throw.
     */
    @Test(expected = RuntimeException.class)
    public void preferencesRefuseOtherTypes() {
        PreferenceHelper.getInstance().put("list", new ArrayList<String>());
    }

    @Test
    public void recentSongsKeepEachTrackOnceOldestFirstWithItsFields() {
        RecentSongsDatabase db = new RecentSongsDatabase(RuntimeEnvironment.getApplication());
        assertTrue(db.getRecentSongs().isEmpty());
        for (int i = 1; i <= 12; i++) {
            db.insertSong(song(String.valueOf(i)));
        }
        // Inserting "3" again moves it to the newest place instead of adding a row. That leaves 12
        // rows, oldest "1" and newest "3".
        db.insertSong(song("3"));

        ArrayList<Song> all = db.getRecentSongs();
        assertEquals(12, all.size());
        assertEquals("1", all.get(0).getAlbum());
        assertEquals("3", all.get(11).getAlbum());
        // The top list is the last ten of 1,2,4..12,3. Dropping "1" and "2" makes "4" the first
        // entry and "3" the last.
        ArrayList<Song> top = db.getTopSongs();
        assertEquals(10, top.size());
        assertEquals("4", top.get(0).getAlbum());
        Song last = top.get(9);
        assertEquals("Title 3", last.getTitle());
        // The stored URLs and length come back unchanged from the song helper below.
        assertEquals("http://media.example/musicApp/audio/3.wav", last.getCoverUrl());
        assertEquals("http://media.example/musicApp/img/3.png", last.getImageUrl());
        assertEquals("00:03:10", last.getLength());
    }

    private static Song song(String id) {
        Song song = new Song();
        song.setAlbum(id);
        song.setTitle("Title " + id);
        song.setCoverUrl("http://media.example/musicApp/audio/" + id + ".wav");
        song.setImageUrl("http://media.example/musicApp/img/" + id + ".png");
        song.setLength("00:03:10");
        return song;
    }
}
