/*
 * A Serializable news feed item holding text fields for title, description, content, tags,
 * category, author, date, duration, url and thumbnail. It also holds view and like counts as
 * strings, a list of Comment objects and an int liked flag. Tags and comments have setters but no
 * getters, so they cannot be read back through this class. Every other field has a matching getter
 * and setter, and the values are returned as stored.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;

public  class Post implements Serializable {
    /**
     * Kept by reference, so setComments stores the caller's list itself and later edits to that
     * list show here.
     */
    private ArrayList<Comment> comments;
    private String date;
    private String id;
    private String description;
    private String thumbnail;
    private String category;
    /**
     * Held as a decimal string, so adding one means parsing it: "12" is read as 12, one is added,
     * and "13" is stored back.
     */
    private String likeCount;
    private String viewCount;
    private String title;
    private String url;
    private String duration;
    private String author;
    private String content;
    private String tags;
    /**
     * As an int field this defaults to 0 when never set. The like toggle writes only 0 or 1 into
     * it.
     */
    private int liked;

    public Post() {
    }

    public void setLiked(int liked) {
        this.liked = liked;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setComments(ArrayList<Comment> comments) {
        this.comments = comments;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return this.id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDuration() {
        return this.duration;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return this.date;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getViewCount() {
        return this.viewCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getDescription() {
        return this.description;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getLiked() {
        return this.liked;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getContent() {
        return this.content;
    }

    public String getUrl() {
        return this.url;
    }

    public String getTitle() {
        return this.title;
    }

    public String getThumbnail() {
        return this.thumbnail;
    }

    public String getLikeCount() {
        return this.likeCount;
    }

    public String getAuthor() {
        return this.author;
    }

    public String getCategory() {
        return this.category;
    }
}
