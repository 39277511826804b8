/*
 * Clip player screen: onCreate takes the list and index from the intent, fills the title, artist
 * and description from the clip, starts an ExoPlayer on the clip's link, then sends a detail
 * request and a view count request whose callbacks receive this activity. Taps on like, send,
 * related items and the expand icon go to listeners built with this activity, and toggleLike and
 * postComment are package-private for code in this package.
 */
package com.app.streamely.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import app.adapter.CommentAdapter;
import app.model.Clip;
import app.model.Comment;
import app.network.RequestHelper;

import com.app.streamely.R;
import com.app.streamely.helper.PreferenceHelper;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Plays one clip of the list it is given (extras "list" and "pos") and shows its details, likes,
 * views, comments and related clips.
 */
public class VideoPlayActivity extends AppCompatActivity {

    /**
     * Clips received in the intent; position indexes the one playing.
     */
    ArrayList<Clip> videoList;
    int position;
    ArrayList<Comment> comments = new ArrayList<>();
    ArrayList<Clip> relatedVideos = new ArrayList<>();
    CommentAdapter commentAdapter;
    NestedListView commentList, relatedList;
    EditText commentInput;
    TextView likeCountText, viewCountText;
    ImageView likeImage, expandImage;
    int liked;
    String likeCount;
    String viewCount;
    NestedScrollView scrollView;
    boolean descriptionExpanded;
    View descriptionLayout;
    /**
     * Created in onCreate and released in onDestroy, so it lives as long as the activity.
     */
    private SimpleExoPlayer videoPlayer;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        // A missing list leaves videoList null and the next line throws; a missing pos plays the
        // first clip.
        videoList = (ArrayList<Clip>) getIntent().getSerializableExtra("list");
        position = getIntent().getIntExtra("pos", 0);
        Clip clip = videoList.get(position);

        scrollView = findViewById(R.id.scrollView);
        commentList = findViewById(R.id.listComments);
        relatedList = findViewById(R.id.listRelated);
        commentInput = findViewById(R.id.etComment);
        likeCountText = findViewById(R.id.txtLikeCount);
        viewCountText = findViewById(R.id.txtViewCount);
        likeImage = findViewById(R.id.imgLike);
        expandImage = findViewById(R.id.imgExpand);
        descriptionLayout = findViewById(R.id.layoutDescription);
        // Neither nested list can take focus; with the delayed scroll to the top below, the page
        // opens at the player.
        commentList.setFocusable(false);
        relatedList.setFocusable(false);

        ((TextView) findViewById(R.id.txtTitle)).setText(clip.getArtist());
        ((TextView) findViewById(R.id.txtArtistName)).setText(clip.getTitle());
        ((TextView) findViewById(R.id.txtDescription)).setText(clip.getCover());

        findViewById(R.id.btnSend).setOnClickListener(new VideoPlayCommentSendClickListener(this));
        likeImage.setOnClickListener(new VideoPlayFavoriteClickListener(this));
        relatedList.setOnItemClickListener(new VideoPlayItemClickListener(this));
        expandImage.setOnClickListener(new VideoPlayRotateClickListener(this));

        // The clip's album slot holds its video_link.
        videoPlayer = new SimpleExoPlayer.Builder(this).build();
        videoPlayer.setVideoSurfaceView((SurfaceView) findViewById(R.id.videoView));
        videoPlayer.setMediaItem(MediaItem.fromUri(clip.getAlbum()));
        // prepare plus setPlayWhenReady(true) makes playback start as soon as enough media is
        // buffered.
        videoPlayer.prepare();
        videoPlayer.setPlayWhenReady(true);

        // Both requests use the clip id; the view count is sent on every onCreate, including when
        // the activity is recreated.
        loadVideoDetail(clip.getId());
        updateViewCount(clip.getId());
        // Posted 100 ms later on this thread's looper, so the scroll runs after onCreate returns.
        new Handler().postDelayed(new VideoPlayScrollTopTask(this), 100);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player holds decoder and surface resources, so it must be released here or they
        // outlive the screen.
        videoPlayer.release();
    }

    private void loadVideoDetail(String id) {
        // If building the JSON fails, json stays empty and an empty body is still sent.
        String json = "";
        try {
            JSONObject body = new JSONObject();
            // Without a stored userId the body carries 1.
            body.put("user_id", PreferenceHelper.getInstance().getOrDefault("userId", "1"));
            body.put("video_id", id);
            json = body.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestHelper request = new RequestHelper(this);
        request.callback = new VideoDetailCallback(this);
        try {
            request.sendJsonPost("http://media-backend.example/musicApp/api/v1/video-detail", json);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the video id is sent; VideoPlayCountLogger handles the reply.
     */
    private void updateViewCount(String id) {
        okhttp3.FormBody.Builder form = RequestHelper.buildFormParams(new String[]{"video_id"}, new String[]{id});
        RequestHelper request = new RequestHelper(this);
        request.callback = new VideoPlayCountLogger(this);
        try {
            request.sendFormPost("http://backend.example/musicApp/api/v1/update-video-view-count", form);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the user and video ids; LikeResponseCallback, given this activity, handles the reply,
     * and no state changes here before it.
     */
    void toggleLike(String videoId) {
        okhttp3.FormBody.Builder form = RequestHelper.buildFormParams(new String[]{"user_id", "video_id"},
                new String[]{PreferenceHelper.getInstance().getOrDefault("userId", "1"), videoId});
        RequestHelper request = new RequestHelper(this);
        request.callback = new LikeResponseCallback(this);
        try {
            request.sendFormPost("http://backend.example/musicApp/api/v1/add-remove-video-like", form);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The comment text and the stored image URL, empty when none is saved, go to
     * AddCommentCallback along with this activity.
     */
    void postComment(String videoId, String comment) {
        okhttp3.FormBody.Builder form = RequestHelper.buildFormParams(new String[]{"video_id", "user_id", "comment"},
                new String[]{videoId, PreferenceHelper.getInstance().getOrDefault("userId", "1"), comment});
        RequestHelper request = new RequestHelper(this);
        request.callback = new AddCommentCallback(this, comment, PreferenceHelper.getInstance().getOrDefault("image", ""));
        try {
            request.sendFormPost("http://backend.example/musicApp/api/v1/add-video-comment", form);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
