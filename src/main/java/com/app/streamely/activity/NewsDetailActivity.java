/*
 * Shows one news item: its image, text, counters, like state, related news and comments, above the
 * shared mini player. onCreate reads the "newsID" extra, binds views and posts a detail request
 * whose listener fills newsItem and the lists, then calls showNews. Like toggles, new comments and
 * navigation go through small listener classes that call back into this activity. Many of those
 * classes read the package-visible fields such as newsItem, comments and commentInput directly.
 */
package com.app.streamely.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.adapter.CommentAdapter;
import app.adapter.NewsFeedAdapter;
import app.model.Comment;
import app.model.Post;
import app.model.Song;
import app.network.RequestHelper;

import com.app.streamely.R;
import com.app.streamely.helper.MediaUtils;
import com.app.streamely.helper.PreferenceHelper;
import com.facebook.shimmer.ShimmerFrameLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsDetailActivity extends BottomBaseActivity {
    private TextView titleText, dateText, descriptionText, postedByText,
            viewCountText, likeCountText, shareCountText;
    private TextView posterNameText, miniTitle, miniArtist;
    NestedScrollView scrollView;
    private RelativeLayout artistLayout;
    private ImageView shareIcon, likeIcon, miniCover, miniPlayIcon;
    ImageView newsImage;
    private NestedListView newsList, commentsList;
    private CircleImageView posterImage;
    private Button followButton, sendButton;
    EditText commentInput;
    RelativeLayout shadowLayout;
    LinearLayout mainFrame;
    ShimmerFrameLayout shimmerContainer;

    /**
     * Null until the detail response is applied. showNews, updateLikeState and toggleLike all
     * dereference it.
     */
    Post newsItem;
    String newsId;
    /**
     * Both lists are the backing data of the adapters made in showNews. Items added later appear
     * only after the adapter is notified.
     */
    ArrayList<Post> relatedNews = new ArrayList<>();
    ArrayList<Comment> comments = new ArrayList<>();

    CommentAdapter commentAdapter;

    @Override
    int getNavItemId() {
        return R.id.bottom_nav_news;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.no_change, R.anim.slide_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);

        // Comes from the "newsID" extra and may be null. It is used as news_id in both the detail
        // and comment requests.
        newsId = getIntent().getStringExtra("newsID");
        shimmerContainer = findViewById(R.id.shimmer_view_container);
        scrollView= findViewById(R.id.mainScrollView);
        mainFrame = findViewById(R.id.frame_main);
        shadowLayout = findViewById(R.id.shadow);
        artistLayout = findViewById(R.id.layoutArtist);
        newsImage = findViewById(R.id.imgNews);
        shareIcon = findViewById(R.id.imgShare);
        likeIcon = findViewById(R.id.imgLike);
        titleText = findViewById(R.id.txtTitle);
        dateText = findViewById(R.id.txtDate);
        descriptionText = findViewById(R.id.txtDescription);
        postedByText = findViewById(R.id.txtPostedBy);
        posterNameText = findViewById(R.id.txtPosterName);
        viewCountText = findViewById(R.id.txtViewCount);
        likeCountText = findViewById(R.id.txtLikeCount);
        shareCountText = findViewById(R.id.txtShareCount);
        posterImage = findViewById(R.id.imgPoster);
        followButton = findViewById(R.id.btnFollow);
        sendButton = findViewById(R.id.btnSend);
        commentInput = findViewById(R.id.etComment);
        newsList = findViewById(R.id.listNews);
        commentsList = findViewById(R.id.listComments);

        applyStatusBarInset();
        // The spacer starts at 80 dp, and onResume, which follows onCreate, corrects it to 150 dp
        // if a player exists.
        setBelowHeight(80);
        setupListeners();
        findMiniPlayerViews();
        // Sent last, after listeners and mini-player references are in place, so that the response
        // handler finds every view ready.
        loadNewsDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The spacer is 150 dp with a player and a visible mini bar, and 80 dp with the bar
        // hidden.
        if (player != null) {
            setBottomVisibility(View.VISIBLE);
            setBelowHeight(150);
        } else {
            bottomMusicLayout.setVisibility(View.GONE);
            setBelowHeight(80);
        }
    }

    public void setBelowHeight(int height) {
        View belowView = findViewById(R.id.viewBelow);
        belowView.getLayoutParams().height = dpToPx(height);
        belowView.requestLayout();
    }

    /**
     * Precondition: newsItem is set. The art is loaded from getDescription() into a
     * NewsDetailArtCallback target instead of directly into an ImageView. The text fields take
     * title, view count, date and URL in that order.
     */
    final void showNews() {
        Log.e("URL", newsItem.getDescription());
        com.squareup.picasso.RequestCreator artRequest = com.squareup.picasso.Picasso.with(this).load(newsItem.getDescription());
        artRequest.placeholder(R.drawable.music);
        artRequest.into(new NewsDetailArtCallback(this));
                        titleText.setText(newsItem.getTitle());
                        descriptionText.setText(newsItem.getViewCount());
                        dateText.setText(newsItem.getDate());
                        postedByText.setText(newsItem.getUrl());
                        // A duration of exactly "0" shows the poster image, from getContent(), and
                        // the poster name. Any other value hides the whole artist block.
                        if (newsItem.getDuration().equals("0")) {
                            com.squareup.picasso.RequestCreator posterRequest = com.squareup.picasso.Picasso.with(this).load(newsItem.getContent());
                            posterRequest.placeholder(R.drawable.music1);
                            posterRequest.into(posterImage);
                            posterNameText.setText(newsItem.getUrl());
                        } else {
                            artistLayout.setVisibility(View.GONE);
                        }
                        viewCountText.setText(newsItem.getCategory());
                        shareCountText.setText(newsItem.getAuthor());
                        updateLikeState();
                        // New adapters are bound on every call, each wrapping the shared comments
                        // and relatedNews lists.
                        commentAdapter = new CommentAdapter(NewsDetailActivity.this,
                                R.layout.row_comment, comments);
                        commentsList.setAdapter(commentAdapter);
                        newsList.setAdapter(new NewsFeedAdapter(NewsDetailActivity.this,
                                R.layout.row_news, relatedNews));

                        // Handler() binds to the calling thread's Looper, so this call must be
                        // made on a thread that has one. The scroll-to-top task runs 100 ms later,
                        // after the new list contents have had a chance to lay out.
                        new Handler().postDelayed(new NewsDetailScrollTopTask(this), 100);
    }

    final void updateLikeState() {
        // A liked value of 0 gives the grey icon and grey count. Any other value gives the pink
        // icon and white count.
        if (newsItem.getLiked() == 0) {
            likeCountText.setTextColor(getResources().getColor(R.color.grey_text_home));
            likeIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_like_grey));
        } else {
            likeCountText.setTextColor(getResources().getColor(R.color.white));
            likeIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_like_pink));
        }
        likeCountText.setText(newsItem.getLikeCount());
    }


    private void applyStatusBarInset() {
        RelativeLayout toolbarLayout = findViewById(R.id.toolbarLayout);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)toolbarLayout.getLayoutParams();
        params.setMargins(dpToPx(10), MediaUtils.getStatusBarHeight(this) + dpToPx(10), dpToPx(10), 0);
        toolbarLayout.requestLayout();
    }

    /**
     * Posts news_id, user_id and the text as form fields. user_id falls back to "1" when no
     * "userId" preference is stored. CommentCallback receives the same text to use when the
     * response arrives.
     */
    void postComment(String comment) {
        okhttp3.FormBody.Builder form = RequestHelper.buildFormParams(
                new String[]{"news_id", "user_id", "comment"},
                new String[]{newsId, PreferenceHelper.getInstance().getOrDefault("userId", "1"), comment});
        RequestHelper request = new RequestHelper(this);
        request.callback = new CommentCallback(this, comment);
        try {
            request.sendFormPost("http://music.example/musicApp/api/v1/add-news-comment", form);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void findMiniPlayerViews() {
        miniTitle = musicTitleText;
        miniArtist = artistText;
        miniCover = bottomMusicImage;
        miniPlayIcon = playPauseButton;
    }

    /**
     * JSONObject.put with a null value drops the key, so a missing newsId means the body has no
     * news_id. If building the JSON fails, jreq keeps its initial value and the request is still
     * sent.
     */
    private void loadNewsDetail() {
        String jreq = "";
        try {
            JSONObject jo = new JSONObject();
            jo.put("user_id", PreferenceHelper.getInstance().getOrDefault("userId", "1"));
            jo.put("news_id", newsId);
            jreq = jo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestHelper request = new RequestHelper(this);
        request.callback = new NewsDetailListener(this);
        try {
            request.sendJsonPost("http://music.example/musicApp/api/v1/news-detail", jreq);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs a loaded newsItem for its id. The response goes to NewsDetailLikeListener, and nothing
     * on screen changes until that response arrives.
     */
    final void toggleLike() {
        okhttp3.FormBody.Builder form = RequestHelper.buildFormParams(new String[]{"user_id", "news_id"},
                new String[]{PreferenceHelper.getInstance().getOrDefault("userId", "1"), newsItem.getId()});
        RequestHelper request = new RequestHelper(this);
        request.callback = new NewsDetailLikeListener(this);
        try {
            request.sendFormPost("http://backend.example/musicApp/api/v1/add-remove-news-like", form);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void setupListeners() {
        // The plain back icon and the back icon in the shadow toolbar get different listener
        // classes. Both the like icon and the like count respond to taps.
        commentsList.setOnItemClickListener(new NewsDetailCommentClickListener(this));
        newsList.setOnItemClickListener(new RelatedNewsClickListener(this));
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new NewsDetailScrollListener(this));
        findViewById(R.id.imgBack).setOnClickListener(new NewsDetailBackClickListener(this));
        findViewById(R.id.imgBackInShadow).setOnClickListener(new NewsDetailExitClickListener(this));
        sendButton.setOnClickListener(new NewsDetailCommentSendListener(this));
        likeIcon.setOnClickListener(new NewsDetailClickListener(this));
        likeCountText.setOnClickListener(new LikeClickListener(this));
        shareIcon.setOnClickListener(new NewsDetailShareListener(this));
    }

    @Override
    public void onSongPlayRequested(ArrayList<Song> songs, int positionToPlay) {
        Log.e("Neslist", "screen");
        miniPlayIcon.setImageResource(isPlaying() ? R.drawable.ic_pause_white_24 : R.drawable.ic_play_white_24);
        miniTitle.setText(songs.get(positionToPlay).getTitle());
        miniArtist.setText(songs.get(positionToPlay).getArtist());
        com.squareup.picasso.RequestCreator coverRequest = com.squareup.picasso.Picasso.with(this).load(songs.get(positionToPlay).getImageUrl());
        coverRequest.placeholder(R.drawable.music);
        coverRequest.into(miniCover);
    }

}
