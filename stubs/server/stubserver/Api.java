// Stand-in for the app's API server: every call under /musicApp/api/v1/, answered from the catalogue
// held in memory (loaded from seed.json); every write changes what later calls return.
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Api {

    private static final Comparator<JSONObject> PLAYS = descending(s -> s.optInt("play_count"));
    private static final String[] SONG_KEYS = {"title", "artist_id", "lyrics", "image", "duration", "label",
            "release_date", "music_by", "lyricist", "play_count"};

    private final JSONObject db;
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Random random = new Random();

    Api(String seed) throws JSONException {
        db = new JSONObject(seed);
    }

    synchronized byte[] upload(String path) {
        return uploads.get(path);
    }

    /** The answer to a call ("login", "album-info/3", ...), or null for an unknown call. */
    synchronized JSONObject call(String path, Map<String, String> p, Map<String, byte[]> files, String header)
            throws JSONException {
        String[] seg = path.split("/");
        String arg = seg.length > 1 ? seg[1] : "";
        String uid = v(p, "user_id").isEmpty() ? header : v(p, "user_id");
        switch (seg[0]) {
            case "dashboard": return dashboard(uid);
            case "login": return login(p);
            case "register": return register(p);
            case "verifyOTP": return verifyOtp(p);
            case "resend-otp": return resendOtp(p);
            case "user-profile": return profile(arg);
            case "update-profile": return updateProfile(uid, p, files);
            case "update-play-count": return count("songs", v(p, "song_id"), "play_count");
            case "get-track-info": return trackInfo(v(p, "track_id"), uid);
            case "add-remove-songs-from-favourites": return toggleFavourite(uid, "fav_songs", "songs", v(p, "song_id"));
            case "add-track-comment": return addReview(uid, p);
            case "user-created-playlist": return userPlaylists(arg);
            case "add-track-to-playlist": return addToPlaylist(v(p, "playlist_id"), v(p, "song_id"));
            case "create-playlist": return createPlaylist(v(p, "artist_id").isEmpty() ? uid : v(p, "artist_id"), p, files);
            case "album-info": return albumInfo(arg, uid);
            case "add-remove-albums-from-favourites": return toggleFavourite(uid, "fav_albums", "albums", v(p, "album_id"));
            case "chart-songs": return ok().put("chartsongs", songs(chartSongs(find("charts", arg)), uid));
            case "get-all-charts": return ok().put("get_all_charts", charts());
            case "get-all-best-playlist": return ok().put("all_best_playlist", lists(bestPlaylists()));
            case "get-all-popular-albums": return ok().put("all_best_popular_albums", albums(popularAlbums()));
            case "artist-info": return artistInfo(arg, seg.length > 2 ? seg[2] : uid);
            case "follow-artist": return follow(uid, v(p, "artist_id"));
            case "favourite-artists-list": return favouriteArtists(arg);
            case "get-all-latest-releases": return ok().put("get_all_latest_releases", songs(sorted(all("songs"), latest("release_date")), uid));
            case "all-most-played-songs": return ok().put("all_most_played", songs(sorted(all("songs"), PLAYS), uid));
            case "playlist-songs": return playlistSongs(arg, uid);
            case "genre-songs": return ok().put("genreSongs", songs(where("songs", s -> s.optString("genre_id").equals(arg)), uid));
            case "search": return search(v(p, "keyword"), v(p, "type"));
            case "news": return news(uid);
            case "news-detail": return newsDetail(v(p, "news_id"), uid);
            case "add-remove-news-like": return like("news", v(p, "news_id"), uid);
            case "add-news-comment": return comment("news", v(p, "news_id"), uid, v(p, "comment"));
            case "add-news": return addNews(p, files);
            case "get-all-music-videos": return ok().put("music_videos", videos(sorted(all("videos"), latest("date_added"))));
            case "videos": return videosHome();
            case "video-detail": return videoDetail(v(p, "video_id"), uid);
            case "add-remove-video-like": return like("videos", v(p, "video_id"), uid);
            case "add-video-comment": return comment("videos", v(p, "video_id"), uid, v(p, "comment"));
            case "update-video-view-count": return count("videos", v(p, "video_id"), "views");
            default: return null;
        }
    }

    // ---- users

    private JSONObject login(Map<String, String> p) throws JSONException {
        for (JSONObject u : all("users")) {
            if (u.optString("username").equalsIgnoreCase(v(p, "username")) || u.optString("email").equalsIgnoreCase(v(p, "username"))) {
                if (!u.optString("password").equals(v(p, "password"))) {
                    return fail("Wrong password");
                }
                if (!u.optBoolean("verified")) {
                    return fail("Please verify your mobile number first");
                }
                return ok().put("message", "Login successful")
                        .put("data", copy(u, "id", "name", "username", "email", "image", "telephone", "role", "address"));
            }
        }
        return fail("No account with this username");
    }

    private JSONObject register(Map<String, String> p) throws JSONException {
        String username = v(p, "username");
        String email = v(p, "email");
        if (username.isEmpty() || v(p, "password").isEmpty() || v(p, "mobile").isEmpty()) {
            return fail("Username, password and mobile number are required");
        }
        for (JSONObject u : all("users")) {
            if (u.optString("username").equalsIgnoreCase(username)) {
                return fail("Username already taken");
            }
            if (!email.isEmpty() && u.optString("email").equalsIgnoreCase(email)) {
                return fail("Email already registered");
            }
        }
        int id = nextId(table("users"), "id");
        String role = v(p, "role").isEmpty() ? "User" : v(p, "role");
        JSONObject u = new JSONObject().put("id", id).put("name", v(p, "name")).put("username", username)
                .put("email", email).put("password", v(p, "password")).put("telephone", v(p, "mobile"))
                .put("role", role).put("address", v(p, "address")).put("player_id", v(p, "player_id"))
                .put("image", "user" + id + ".png").put("verified", false).put("fav_songs", new JSONArray())
                .put("fav_albums", new JSONArray()).put("following", new JSONArray());
        if (role.equals("Artist")) {
            int artist = nextId(table("artists"), "id");
            table("artists").put(new JSONObject().put("id", artist).put("name", v(p, "name")).put("image", "artists/" + artist + ".png"));
            u.put("artist_id", artist);
        }
        table("users").put(u);
        sendOtp(u);
        return ok().put("message", "OTP sent to " + v(p, "mobile")).put("user_id", id);
    }

    private void sendOtp(JSONObject u) throws JSONException {
        String otp = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        u.put("otp", otp);
        System.out.println("[stubserver] SMS to " + u.optString("telephone") + ": your OTP is " + otp);
    }

    private JSONObject verifyOtp(Map<String, String> p) throws JSONException {
        for (JSONObject u : all("users")) {
            if (u.optString("telephone").equals(v(p, "mobile")) && !u.optString("otp").isEmpty()
                    && u.optString("otp").equals(v(p, "otp"))) {
                u.remove("otp");
                u.put("verified", true);
                return ok().put("message", "Mobile number verified");
            }
        }
        return fail("OTP is not correct");
    }

    private JSONObject resendOtp(Map<String, String> p) throws JSONException {
        List<JSONObject> pending = where("users", u -> u.has("otp") && u.optString("telephone").equals(v(p, "mobile")));
        if (pending.isEmpty()) {
            return fail("No registration waits for this number");
        }
        sendOtp(pending.get(pending.size() - 1));
        return ok().put("message", "OTP sent again");
    }

    private JSONObject profile(String id) throws JSONException {
        JSONObject u = find("users", id);
        if (u == null) {
            return fail("User not found");
        }
        JSONArray playlists = new JSONArray();
        for (JSONObject pl : where("playlists", pl -> pl.optString("user_id").equals(id))) {
            playlists.put(list(pl).put("image", "http://api.example/musicApp/" + pl.optString("image")));
        }
        JSONObject d = copy(u, "id", "name", "username", "address")
                .put("image", "http://api.example/musicApp/uploads/" + u.optString("image"))
                .put("followings", u.getJSONArray("following").length())
                .put("playlists", playlists)
                .put("favourite_songs", songs(byIds("songs", u.getJSONArray("fav_songs")), id))
                .put("favourite_albums", albums(byIds("albums", u.getJSONArray("fav_albums"))))
                .put("favourite_artists", artists(u.getJSONArray("following")));
        return ok().put("data", d);
    }

    private JSONObject updateProfile(String uid, Map<String, String> p, Map<String, byte[]> files) throws JSONException {
        JSONObject u = find("users", uid);
        if (u == null) {
            return fail("User not found");
        }
        for (String key : new String[]{"name", "address", "password"}) {
            if (!v(p, key).isEmpty()) {
                u.put(key, v(p, key));
            }
        }
        if (files.containsKey("image")) {
            String name = "avatar_" + uid + "_" + v(p, "image").replaceAll("[^A-Za-z0-9._-]", "_");
            uploads.put("uploads/" + name, files.get("image"));
            u.put("image", name);
        }
        return ok().put("message", "Profile updated Successfully").put("data", copy(u, "name", "address", "image"));
    }

    // ---- home, songs, albums, artists, playlists, charts

    private JSONObject dashboard(String uid) throws JSONException {
        JSONArray favourites = mine(uid, "fav_songs");
        Set<String> favouriteGenres = new HashSet<>();
        for (JSONObject s : byIds("songs", favourites)) {
            favouriteGenres.add(s.optString("genre_id"));
        }
        List<JSONObject> forYou = where("songs", s -> !has(favourites, s.optString("id")));
        forYou.sort(Comparator.comparing((JSONObject s) -> !favouriteGenres.contains(s.optString("genre_id"))).thenComparing(PLAYS));
        JSONArray genres = new JSONArray();
        for (JSONObject g : all("genres")) {
            genres.put(copy(g, "id", "name", "image"));
        }
        JSONObject d = new JSONObject()
                .put("featured", songs(where("songs", s -> s.optBoolean("featured")), uid))
                .put("genre", genres)
                .put("most_played", songs(top(all("songs"), PLAYS, 6), uid))
                .put("latest_releases", songs(top(all("songs"), latest("release_date"), 6), uid))
                .put("foryou", new JSONObject().put("songs", songs(first(forYou, 6), uid))
                        .put("playlists", lists(top(editorial(), descending(pl -> overlap(pl, favourites)), 4))))
                .put("best_playlists", lists(first(bestPlaylists(), 4)))
                .put("music_videos", new JSONObject().put("popular", videos(top(all("videos"), descending(x -> x.optInt("views")), 4)))
                        .put("latest", videos(top(all("videos"), latest("date_added"), 4))))
                .put("favourite_artists", artists(mine(uid, "following")))
                .put("popular_albums", albums(first(popularAlbums(), 4)))
                .put("charts", charts());
        return ok().put("data", d);
    }

    private JSONObject trackInfo(String id, String uid) throws JSONException {
        JSONObject s = find("songs", id);
        if (s == null) {
            return fail("Track not found");
        }
        List<JSONObject> related = where("songs", x -> x != s);
        related.sort(Comparator.comparing((JSONObject x) -> !x.optString("genre_id").equals(s.optString("genre_id"))
                && !x.optString("artist_id").equals(s.optString("artist_id"))).thenComparing(PLAYS));
        JSONArray comments = new JSONArray();
        for (JSONObject r : where("reviews", r -> r.optString("track_id").equals(id))) {
            JSONObject author = find("users", r.optString("user_id"));
            comments.put(copy(r, "comment_id", "track_id", "user_id", "comment", "date_added", "rating", "title")
                    .put("user_name", userName(r.optString("user_id")))
                    .put("user_image", "uploads/" + (author == null ? "user.png" : author.optString("image"))));
        }
        JSONObject o = song(s, uid).put("related", songs(first(related, 10), uid)).put("comments", comments);
        return ok().put("data", new JSONArray().put(o));
    }

    private JSONObject addReview(String uid, Map<String, String> p) throws JSONException {
        if (find("songs", v(p, "track_id")) == null) {
            return fail("Track not found");
        }
        float rating = Float.parseFloat(v(p, "rating"));
        int id = nextId(table("reviews"), "comment_id");
        table("reviews").put(new JSONObject().put("comment_id", id).put("track_id", v(p, "track_id")).put("user_id", uid)
                .put("title", v(p, "title")).put("comment", v(p, "comment")).put("rating", String.valueOf(rating))
                .put("date_added", now()));
        return ok().put("message", "Review added").put("comment_id", id);
    }

    private JSONObject toggleFavourite(String uid, String key, String table, String id) throws JSONException {
        JSONObject u = find("users", uid);
        if (u == null || find(table, id) == null) {
            return fail(u == null ? "User not found" : "Not found");
        }
        return ok().put("isFav", toggle(u.getJSONArray(key), id));
    }

    private JSONObject follow(String uid, String artist) throws JSONException {
        JSONObject u = find("users", uid);
        if (u == null || find("artists", artist) == null) {
            return fail(u == null ? "User not found" : "Artist not found");
        }
        boolean follow = toggle(u.getJSONArray("following"), artist);
        return ok().put("follow", follow).put("message", follow ? "Artist Followed" : "Artist Unfollowed");
    }

    private JSONObject favouriteArtists(String uid) throws JSONException {
        JSONArray following = mine(uid, "following");
        return following.length() == 0 ? fail("No favourite artists yet") : ok().put("favroutieartists", artists(following));
    }

    private JSONObject albumInfo(String id, String uid) throws JSONException {
        JSONObject album = find("albums", id);
        if (album == null) {
            return fail("Album not found");
        }
        JSONArray tracks = new JSONArray();
        for (JSONObject s : where("songs", s -> s.optString("album_id").equals(id))) {
            JSONObject track = song(s, uid);
            tracks.put(track.put("track_id", s.opt("id")).put("isFav", track.opt("isTrackFav")));
        }
        JSONObject d = new JSONObject().put("album_name", album.opt("name")).put("album_image", album.opt("image"))
                .put("isAlbumFav", has(mine(uid, "fav_albums"), id) ? 1 : 0)
                .put("total_tracks", tracks.length()).put("tracks", tracks);
        return ok().put("data", new JSONArray().put(d));
    }

    private JSONObject artistInfo(String id, String uid) throws JSONException {
        JSONObject artist = find("artists", id);
        if (artist == null) {
            return fail("Artist not found");
        }
        JSONArray popular = new JSONArray();
        JSONArray releases = new JSONArray();
        for (JSONObject s : top(where("songs", s -> s.optString("artist_id").equals(id)), PLAYS, 5)) {
            JSONObject o = song(s, uid);
            popular.put(o.put("isfav", o.opt("isTrackFav")));
        }
        for (JSONObject s : sorted(where("songs", s -> s.optString("artist_id").equals(id)), latest("release_date"))) {
            JSONObject o = song(s, uid);
            releases.put(o.put("isfav", o.opt("isTrackFav")));
        }
        JSONArray news = new JSONArray();
        for (JSONObject n : sorted(where("news", n -> n.optString("artist_id").equals(id)), latest("date_added"))) {
            news.put(newsItem(n, uid));
        }
        JSONObject d = new JSONObject().put("isFollow", has(mine(uid, "following"), id) ? 1 : 0)
                .put("total_follower", followers(id)).put("name", artist.opt("name"))
                .put("image", "http://media-backend.example/musicApp/" + artist.optString("image"))
                .put("popular", popular).put("releases", new JSONObject().put("tracks", releases)).put("news", news);
        return ok().put("data", d);
    }

    private JSONObject userPlaylists(String uid) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject pl : where("playlists", pl -> pl.optString("user_id").equals(uid))) {
            out.put(list(pl).put("image", pl.optString("image").replaceFirst("^uploads/", "")));
        }
        return ok().put("playlist", out);
    }

    private JSONObject createPlaylist(String owner, Map<String, String> p, Map<String, byte[]> files) throws JSONException {
        if (v(p, "name").isEmpty()) {
            return fail("Playlist name is required");
        }
        int id = nextId(table("playlists"), "id");
        String name = v(p, "cover_image");
        String image = "uploads/playlist_" + id + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".png");
        if (files.containsKey("cover_image")) {
            uploads.put(image, files.get("cover_image"));
        }
        table("playlists").put(new JSONObject().put("id", id).put("name", v(p, "name")).put("user_id", owner)
                .put("image", image).put("songs", new JSONArray()));
        return ok().put("message", "Playlist created Successfully").put("playlist_id", id);
    }

    private JSONObject addToPlaylist(String playlist, String song) throws JSONException {
        JSONObject pl = find("playlists", playlist);
        if (pl == null || find("songs", song) == null) {
            return fail(pl == null ? "Playlist not found" : "Song not found");
        }
        if (has(pl.getJSONArray("songs"), song)) {
            return ok().put("message", "Song is already in this playlist");
        }
        pl.getJSONArray("songs").put(song);
        return ok().put("message", "Song added to playlist Successfully");
    }

    private JSONObject playlistSongs(String id, String uid) throws JSONException {
        JSONObject pl = find("playlists", id);
        return pl == null ? fail("Playlist not found") : ok().put("playlistsongs", songs(byIds("songs", pl.getJSONArray("songs")), uid));
    }

    private List<JSONObject> chartSongs(JSONObject chart) {
        if (chart == null) {
            return new ArrayList<>();
        }
        Comparator<JSONObject> order = PLAYS;
        if (chart.optString("rule").equals("new")) {
            order = latest("release_date");
        } else if (chart.optString("rule").equals("loved")) {
            order = descending(s -> where("users", u -> has(u.optJSONArray("fav_songs"), s.optString("id"))).size());
        }
        return top(all("songs"), order.thenComparing(PLAYS), chart.optInt("size", 5));
    }

    private JSONArray charts() throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject c : all("charts")) {
            out.put(copy(c, "id", "name", "image").put("total", chartSongs(c).size()));
        }
        return out;
    }

    private List<JSONObject> editorial() {
        return where("playlists", pl -> pl.optString("user_id").equals("0"));
    }

    /** Editorial playlists, the most played songs first. */
    private List<JSONObject> bestPlaylists() {
        return sorted(editorial(), descending(pl -> plays(byIds("songs", pl.optJSONArray("songs")))));
    }

    /** Albums, the most played songs first. */
    private List<JSONObject> popularAlbums() {
        return sorted(all("albums"), descending(a -> plays(where("songs", s -> s.optString("album_id").equals(a.optString("id"))))));
    }

    private static int plays(List<JSONObject> songs) {
        int plays = 0;
        for (JSONObject s : songs) {
            plays += s.optInt("play_count");
        }
        return plays;
    }

    private int overlap(JSONObject playlist, JSONArray songIds) {
        int n = 0;
        JSONArray songs = playlist.optJSONArray("songs");
        for (int i = 0; i < songs.length(); i++) {
            n += has(songIds, songs.opt(i).toString()) ? 1 : 0;
        }
        return n;
    }

    private int followers(String artist) {
        return where("users", u -> has(u.optJSONArray("following"), artist)).size();
    }

    // ---- search

    private JSONObject search(String keyword, String type) throws JSONException {
        String[][] kinds = {{"users", "user", "name"}, {"songs", "song", "title"}, {"playlists", "playlist", "name"},
                {"albums", "album", "name"}, {"videos", "video", "title"}, {"artists", "artist", "name"}};
        String word = keyword.toLowerCase(Locale.ROOT);
        JSONArray out = new JSONArray();
        for (String[] kind : kinds) {
            if (!type.isEmpty() && !type.equals("all") && !type.equals(kind[1])) {
                continue;
            }
            for (JSONObject o : all(kind[0])) {
                String name = o.optString(kind[2]);
                if (!(name + "\n" + o.optString("username")).toLowerCase(Locale.ROOT).contains(word)
                        || kind[1].equals("user") && !o.optBoolean("verified")) {
                    continue;
                }
                JSONObject hit = kind[1].equals("song") ? copy(o, SONG_KEYS) : new JSONObject();
                String artist = kind[1].equals("artist") ? o.optString("id") : o.optString("artist_id");
                out.put(hit.put("id", o.opt("id")).put("name", name).put("type", kind[1])
                        .put("image", (kind[1].equals("user") ? "uploads/" : "") + o.optString("image"))
                        .put("artist_id", artist).put("artist_name", name("artists", artist)));
            }
        }
        return ok().put("data", out);
    }

    // ---- news

    private JSONObject news(String uid) throws JSONException {
        JSONArray latest = new JSONArray();
        JSONArray trending = new JSONArray();
        for (JSONObject n : sorted(all("news"), latest("date_added"))) {
            latest.put(newsItem(n, uid));
        }
        for (JSONObject n : sorted(all("news"), descending(n -> n.optJSONArray("likes").length() + n.optJSONArray("comments").length()))) {
            trending.put(newsItem(n, uid));
        }
        return ok().put("data", new JSONObject().put("all_news", new JSONObject().put("latest", latest).put("trending", trending)));
    }

    private JSONObject newsItem(JSONObject n, String uid) throws JSONException {
        return copy(n, "id", "title", "description", "image", "date_added")
                .put("isLike", has(n.optJSONArray("likes"), uid) ? 1 : 0)
                .put("total_likes", String.valueOf(n.optJSONArray("likes").length()))
                .put("total_comments", String.valueOf(n.optJSONArray("comments").length()))
                .put("total_share", String.valueOf(n.optInt("shares")));
    }

    private JSONObject newsDetail(String id, String uid) throws JSONException {
        JSONObject n = find("news", id);
        if (n == null) {
            return fail("News not found");
        }
        n.put("views", n.optInt("views") + 1);
        JSONObject poster = find("users", n.optString("user_id"));
        List<JSONObject> related = where("news", x -> x != n);
        related.sort(Comparator.comparing((JSONObject x) -> !x.optString("artist_id").equals(n.optString("artist_id")))
                .thenComparing(latest("date_added")));
        JSONArray relatedItems = new JSONArray();
        for (JSONObject x : first(related, 4)) {
            relatedItems.put(newsItem(x, uid));
        }
        JSONObject d = newsItem(n, uid).put("posted_by", poster == null ? "Admin" : poster.optString("name"))
                .put("isAdmin", poster == null ? "1" : "0").put("posted_by_id", n.optString("user_id"))
                .put("posted_by_image", poster == null ? "admin.png" : poster.optString("image"))
                .put("total_views", String.valueOf(n.optInt("views")))
                .put("comments", comments(n, "news_id")).put("related", relatedItems);
        return ok().put("data", new JSONArray().put(d));
    }

    private JSONObject addNews(Map<String, String> p, Map<String, byte[]> files) throws JSONException {
        if (v(p, "title").isEmpty()) {
            return fail("Title is required");
        }
        JSONObject poster = find("users", v(p, "artist_id"));
        int id = nextId(table("news"), "id");
        String name = v(p, "image");
        String image = "uploads/news_" + id + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".png");
        if (files.containsKey("image")) {
            uploads.put(image, files.get("image"));
        }
        String artist = poster == null ? "0" : poster.optString("artist_id", "0");
        JSONObject n = new JSONObject().put("id", id).put("title", v(p, "title")).put("description", v(p, "description"))
                .put("image", image).put("user_id", v(p, "artist_id")).put("artist_id", artist)
                .put("youtube_url", v(p, "youtube_url")).put("date_added", now()).put("views", 0).put("shares", 0)
                .put("likes", new JSONArray()).put("comments", new JSONArray());
        table("news").put(n);
        JSONObject d = copy(n, "title", "image", "description", "date_added", "artist_id")
                .put("artist_name", poster == null ? "" : poster.optString("name")).put("is_admin", "0")
                .put("total_views", "0").put("total_share", "0")
                .put("artist_image", "uploads/" + (poster == null ? "user.png" : poster.optString("image")));
        return ok().put("message", "News added").put("data", new JSONArray().put(d));
    }

    // ---- videos

    private JSONObject videosHome() throws JSONException {
        return ok().put("data", new JSONObject()
                .put("featured", videos(where("videos", x -> x.optBoolean("featured"))))
                .put("popular_videos", videos(sorted(all("videos"), descending(x -> x.optInt("views")))))
                .put("latest_videos", videos(sorted(all("videos"), latest("date_added")))));
    }

    private JSONObject videoDetail(String id, String uid) throws JSONException {
        JSONObject video = find("videos", id);
        if (video == null) {
            return fail("Video not found");
        }
        List<JSONObject> related = where("videos", x -> x != video);
        related.sort(Comparator.comparing((JSONObject x) -> !x.optString("artist_id").equals(video.optString("artist_id")))
                .thenComparing(descending(x -> x.optInt("views"))));
        JSONObject d = new JSONObject().put("isLike", has(video.optJSONArray("likes"), uid) ? 1 : 0)
                .put("total_likes", String.valueOf(video.optJSONArray("likes").length()))
                .put("views", String.valueOf(video.optInt("views"))).put("artist_id", video.optString("artist_id"))
                .put("image", video.optString("image")).put("comments", comments(video, null)).put("related", videos(related));
        return ok().put("data", d);
    }

    // ---- shared by news and videos

    private JSONObject like(String table, String id, String uid) throws JSONException {
        JSONObject o = find(table, id);
        if (o == null || find("users", uid) == null) {
            return fail(o == null ? "Not found" : "User not found");
        }
        boolean liked = toggle(o.getJSONArray("likes"), uid);
        return ok().put("isLike", liked ? 1 : 0).put("total_likes", String.valueOf(o.getJSONArray("likes").length()));
    }

    private JSONObject comment(String table, String id, String uid, String text) throws JSONException {
        JSONObject o = find(table, id);
        if (o == null || text.isEmpty()) {
            return fail(o == null ? "Not found" : "Comment is empty");
        }
        int commentId = nextId(o.getJSONArray("comments"), "comment_id");
        o.getJSONArray("comments").put(new JSONObject().put("comment_id", commentId).put("user_id", uid)
                .put("comment", text).put("date_added", now()));
        return ok().put("message", "Comment added").put("comment_id", commentId);
    }

    private JSONArray comments(JSONObject parent, String parentKey) throws JSONException {
        JSONArray out = new JSONArray();
        JSONArray raw = parent.getJSONArray("comments");
        for (int i = 0; i < raw.length(); i++) {
            JSONObject c = raw.getJSONObject(i);
            JSONObject o = copy(c, "comment_id", "user_id", "comment", "date_added").put("user_name", userName(c.optString("user_id")));
            out.put(parentKey == null ? o : o.put(parentKey, parent.opt("id")));
        }
        return out;
    }

    private JSONObject count(String table, String id, String key) throws JSONException {
        JSONObject o = find(table, id);
        if (o == null) {
            return fail("Not found");
        }
        o.put(key, o.optInt(key) + 1);
        return ok().put(key, o.optInt(key));
    }

    // ---- JSON shapes

    private JSONObject song(JSONObject s, String uid) throws JSONException {
        String artist = name("artists", s.optString("artist_id"));
        JSONObject o = copy(s, SONG_KEYS).put("id", s.opt("id")).put("song_id", s.opt("id"))
                .put("artist", artist).put("artist_name", artist)
                .put("isTrackFav", has(mine(uid, "fav_songs"), s.optString("id")) ? 1 : 0);
        JSONArray album = new JSONArray();
        JSONObject a = find("albums", s.optString("album_id"));
        if (a != null) {
            album.put(new JSONObject().put("album_id", a.opt("id")).put("name", a.opt("name")).put("image", a.opt("image")));
        }
        return o.put("album", album);
    }

    private JSONArray songs(List<JSONObject> list, String uid) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject s : list) {
            out.put(song(s, uid));
        }
        return out;
    }

    private JSONObject list(JSONObject playlist) throws JSONException {
        return copy(playlist, "id", "name", "image").put("total", playlist.getJSONArray("songs").length());
    }

    private JSONArray lists(List<JSONObject> playlists) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject pl : playlists) {
            out.put(list(pl));
        }
        return out;
    }

    private JSONArray albums(List<JSONObject> albums) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject a : albums) {
            out.put(copy(a, "id", "name", "image"));
        }
        return out;
    }

    private JSONArray artists(JSONArray ids) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject a : byIds("artists", ids)) {
            out.put(new JSONObject().put("artist_id", a.opt("id")).put("artist_name", a.opt("name"))
                    .put("total_follower", String.valueOf(followers(a.optString("id")))).put("artist_image", a.opt("image")));
        }
        return out;
    }

    private JSONArray videos(List<JSONObject> videos) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject x : videos) {
            String artist = name("artists", x.optString("artist_id"));
            out.put(copy(x, "id", "title", "video_link", "artist_id", "duration", "description", "views", "image")
                    .put("artist", artist).put("artist_name", artist)
                    .put("video_link", "http://media-backend.example/musicApp/" + x.optString("video_link")));
        }
        return out;
    }

    // ---- helpers

    static JSONObject fail(String message) {
        try {
            return new JSONObject().put("status", false).put("message", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject ok() throws JSONException {
        return new JSONObject().put("status", true);
    }

    private static String v(Map<String, String> p, String key) {
        String value = p.get(key);
        return value == null ? "" : value.trim();
    }

    private static JSONObject copy(JSONObject from, String... keys) throws JSONException {
        JSONObject o = new JSONObject();
        for (String key : keys) {
            o.put(key, from.opt(key));
        }
        return o;
    }

    private JSONArray table(String name) {
        return db.optJSONArray(name);
    }

    private List<JSONObject> all(String table) {
        return where(table, o -> true);
    }

    private List<JSONObject> where(String table, Predicate<JSONObject> filter) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray rows = table(table);
        for (int i = 0; i < rows.length(); i++) {
            if (filter.test(rows.optJSONObject(i))) {
                out.add(rows.optJSONObject(i));
            }
        }
        return out;
    }

    private JSONObject find(String table, String id) {
        List<JSONObject> found = where(table, o -> o.optString("id").equals(id));
        return found.isEmpty() ? null : found.get(0);
    }

    private List<JSONObject> byIds(String table, JSONArray ids) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; ids != null && i < ids.length(); i++) {
            JSONObject o = find(table, ids.opt(i).toString());
            if (o != null) {
                out.add(o);
            }
        }
        return out;
    }

    private String name(String table, String id) {
        JSONObject o = find(table, id);
        return o == null ? "" : o.optString("name");
    }

    private String userName(String id) {
        JSONObject u = find("users", id);
        return u == null ? "Guest" : u.optString("name");
    }

    /** A user's id list (fav_songs, fav_albums, following); empty for an unknown user. */
    private JSONArray mine(String uid, String key) {
        JSONObject u = find("users", uid);
        return u == null ? new JSONArray() : u.optJSONArray(key);
    }

    private static boolean has(JSONArray ids, String id) {
        for (int i = 0; ids != null && i < ids.length(); i++) {
            if (ids.opt(i).toString().equals(id)) {
                return true;
            }
        }
        return false;
    }

    /** Adds the id when missing, removes it when present; true when it is now in the list. */
    private static boolean toggle(JSONArray ids, String id) {
        for (int i = 0; i < ids.length(); i++) {
            if (ids.opt(i).toString().equals(id)) {
                ids.remove(i);
                return false;
            }
        }
        ids.put(id);
        return true;
    }

    private static int nextId(JSONArray rows, String key) {
        int max = 0;
        for (int i = 0; i < rows.length(); i++) {
            max = Math.max(max, rows.optJSONObject(i).optInt(key));
        }
        return max + 1;
    }

    private static Comparator<JSONObject> descending(ToIntFunction<JSONObject> key) {
        return (a, b) -> Integer.compare(key.applyAsInt(b), key.applyAsInt(a));
    }

    private static Comparator<JSONObject> latest(String dateKey) {
        return (a, b) -> b.optString(dateKey).compareTo(a.optString(dateKey));
    }

    private static List<JSONObject> sorted(List<JSONObject> list, Comparator<JSONObject> order) {
        list.sort(order);
        return list;
    }

    private static List<JSONObject> top(List<JSONObject> list, Comparator<JSONObject> order, int n) {
        return first(sorted(list, order), n);
    }

    private static List<JSONObject> first(List<JSONObject> list, int n) {
        return new ArrayList<>(list.subList(0, Math.min(n, list.size())));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }
}
