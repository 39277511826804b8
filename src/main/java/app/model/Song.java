/*
 * A Serializable song record: text metadata, audio, image and cover urls, integer plays and rank,
 * and a list of Genre objects next to a single genre string. The constructor sets imageUrl to
 * empty, likes to "0", length to "03:02", plays to 0 and genres to an empty list. The getters that
 * exist return these values until the matching setter runs. Likes has a setter but no getter. The
 * remaining strings stay null until set.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Song implements Serializable {
    private String album;
    private String artist;
    private String audioUrl;
    private String duration;
    private String genre;
    private String imageUrl;
    private String length;
    private String likes;
    private String lyrics;
    private String releaseDate;
    private String title;
    /**
     * Plays starts at 0 and rank at the int default of 0, so a song never given a rank reads as
     * rank 0.
     */
    private int plays;
    private int rank;
    /**
     * Shared by reference: setGenres stores the caller's list and getGenres hands out this same
     * list, so an edit made through either one shows in both.
     */
    private ArrayList<Genre> genres;
    /**
     * This url is separate from imageUrl and has no default, so getCoverUrl returns null until
     * setCoverUrl runs.
     */
    private String coverUrl;

    public Song() {
        this.imageUrl = "";
        this.likes = "0";
        // The length is a fixed placeholder text and is separate from duration, which stays null
        // until setDuration runs.
        this.length = "03:02";
        this.plays = 0;
        this.genres = new ArrayList<>();
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setGenres(ArrayList<Genre> genres) {
        this.genres = genres;
    }

    public void setPlays(int plays) {
        this.plays = plays;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public void setLyrics(String lyrics) {
        this.lyrics = lyrics;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public ArrayList<Genre> getGenres() {
        return this.genres;
    }

    public String getAudioUrl() {
        return this.audioUrl;
    }

    public String getArtist() {
        return this.artist;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLength() {
        return this.length;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getRank() {
        return this.rank;
    }

    public int getPlays() {
        return this.plays;
    }

    public String getDuration() {
        return this.duration;
    }

    public String getGenre() {
        return this.genre;
    }

    public String getReleaseDate() {
        return this.releaseDate;
    }

    public String getLyrics() {
        return this.lyrics;
    }

    public String getAlbum() {
        return this.album;
    }

    /**
     * SongGridAdapter loads the row cover from this value.
     */
    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getTitle() {
        return this.title;
    }

    public String getCoverUrl() {
        return this.coverUrl;
    }
}
