/*
 * A Serializable record of one clip: id, title, artist, album, genre, year, duration, cover and
 * url. All are strings and stay null until their setter runs. The class carries values only and
 * has no logic of its own. Duration can be set but has no getter, so it cannot be read back
 * through this class.
 */
package app.model;

import java.io.Serializable;

 public class Clip implements Serializable {
     private String album;
     private String artist;
     private String cover;
     private String duration;
     private String genre;
     private String id;
     private String title;
     /**
      * VideoGridAdapter loads its cover image from this url, not from cover.
      */
     private String url;
     /**
      * The year is kept as text, so comparing or sorting years needs parsing first, and a value
      * such as "1999" sorts as a string.
      */
     private String year;

     public Clip() {
     }

     public void setDuration(String duration) {
         this.duration = duration;
     }

     public void setTitle(String title) {
         this.title = title;
     }

     public void setCover(String cover) {
         this.cover = cover;
     }

     public void setYear(String year) {
         this.year = year;
     }

     public void setId(String id) {
         this.id = id;
     }

     public void setUrl(String url) {
         this.url = url;
     }

     public void setArtist(String artist) {
         this.artist = artist;
     }

     public String getId() {
         return this.id;
     }

     public void setAlbum(String album) {
         this.album = album;
     }

     public String getTitle() {
         return this.title;
     }

     public void setGenre(String genre) {
         this.genre = genre;
     }

     public String getCover() {
         return this.cover;
     }

     public String getYear() {
         return this.year;
     }

     public String getUrl() {
         return this.url;
     }

     public String getArtist() {
         return this.artist;
     }

     public String getAlbum() {
         return this.album;
     }

     public String getGenre() {
         return this.genre;
     }
 }
