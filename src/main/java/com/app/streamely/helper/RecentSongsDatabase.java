/*
 * Stores each Song as a Java-serialized blob, keyed by a track id taken from getAlbum. insertSong
 * deletes any row with that id and then inserts a new one, so the row receives a fresh, higher
 * played key. query reads rows by played in descending order, optionally limited, and reverses
 * them while reading, so results come back oldest first. Song must be Serializable, and any
 * failure to write or read one is rethrown as IllegalStateException.
 */
package com.app.streamely.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import app.model.Song;

/**
 * The play history: one row per track id, the whole Song kept; playing a song again moves it last.
 */
public class RecentSongsDatabase extends SQLiteOpenHelper {

    private static final int TOP_SONGS = 10;

    public RecentSongsDatabase(Context context) {
        super(context, "recent_songs.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT never reuses a key, so played only grows and records the order of
        // insertion; the UNIQUE constraint on track_id allows one row per id.
        db.execSQL("CREATE TABLE recent (played INTEGER PRIMARY KEY AUTOINCREMENT, track_id TEXT UNIQUE, song BLOB)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertSong(Song song) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(song);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        SQLiteDatabase db = getWritableDatabase();
        // Example: with keys 1 to 3 used and a song already stored at key 2, this deletes row 2,
        // and the insert below gets key 4, so the song now sorts as the most recent.
        db.delete("recent", "track_id = ?", new String[]{String.valueOf(song.getAlbum())});
        ContentValues values = new ContentValues();
        values.put("track_id", String.valueOf(song.getAlbum()));
        values.put("song", bytes.toByteArray());
        db.insert("recent", null, values);
    }

    /**
     * Every played song, oldest first.
     */
    public ArrayList<Song> getRecentSongs() {
        // A negative limit means no LIMIT clause is sent.
        return query(-1);
    }

    /**
     * The last songs played, oldest first.
     */
    public ArrayList<Song> getTopSongs() {
        return query(TOP_SONGS);
    }

    private ArrayList<Song> query(int limit) {
        ArrayList<Song> songs = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query("recent", new String[]{"song"}, null, null, null, null,
                "played DESC", limit < 0 ? null : String.valueOf(limit))) {
            while (cursor.moveToNext()) {
                try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(cursor.getBlob(0)))) {
                    songs.add(0, (Song) in.readObject());
                } catch (IOException | ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return songs;
    }
}
