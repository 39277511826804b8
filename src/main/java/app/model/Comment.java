/*
 * Serializable data for one comment: author and avatar, text, an optional image, date, link, a
 * reply and the like and reply counts, all as strings. Post holds a list of these. Author, id and
 * replyCount have setters but no getters, so they can be stored but not read back through this
 * class. Every field is null until set.
 */
package app.model;

import java.io.Serializable;

public  class Comment implements Serializable {
    private String author;
    private String avatar;
    private String date;
    private String id;
    private String image;
    /**
     * This count is held as text, so any arithmetic needs Integer.parseInt first, as
     * LikeToggleTask does for a news item's count.
     */
    private String likeCount;
    private String reply;
    private String replyCount;
    private String text;
    private String url;

    public void setText(String text) {
        this.text = text;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setReplyCount(String replyCount) {
        this.replyCount = replyCount;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getText() {
        return this.text;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getLikeCount() {
        return this.likeCount;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getUrl() {
        return this.url;
    }

    public String getImage() {
        return this.image;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public String getReply() {
        return this.reply;
    }

    public String getDate() {
        return this.date;
    }
}
