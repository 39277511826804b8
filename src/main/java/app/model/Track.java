/*
 * A Serializable track record with twelve string fields: id, title, artist, album, author, genre,
 * tags, description, date, duration, thumbnail and url. It has no logic and no defaults, so every
 * getter returns null until the matching setter has run. Each field has exactly one getter and one
 * setter, and values come back as stored, with no trimming or parsing. Tags is a single string
 * rather than a list, so any splitting is left to the caller.
 */
package app.model;

import java.io.Serializable;

public class Track implements Serializable {
    private String album;
    private String artist;
    private String author;
    private String date;
    private String description;
    /**
     * The duration is text, not a number, so code that compares or sums durations must parse it
     * first.
     */
    private String duration;
    private String genre;
    private String id;
    private String tags;
    private String thumbnail;
    private String title;
    /**
     * The url is stored separately from the thumbnail, and nothing here checks that either one is
     * well formed.
     */
    private String url;

    public Track() {
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getId() {
        return this.id;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getArtist() {
        return this.artist;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAlbum() {
        return this.album;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getTags() {
        return this.tags;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getThumbnail() {
        return this.thumbnail;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getGenre() {
        return this.genre;
    }

    public String getUrl() {
        return this.url;
    }

    public String getDate() {
        return this.date;
    }

    public String getTitle() {
        return this.title;
    }

    public String getDuration() {
        return this.duration;
    }

    public String getDescription() {
        return this.description;
    }

    public String getAuthor() {
        return this.author;
    }
}
