package com.app.streamely.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import app.model.Post;
import app.model.Song;

import com.app.streamely.R;
import com.app.streamely.helper.MediaUtils;
import com.squareup.picasso.Picasso;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

// ShareActivity allows sharing either news or music details via social media or other apps
public class ShareActivity extends AppCompatActivity {
    // Flag to check if the item is news or song
    private boolean isNews;

    // UI components
    private CardView whatsAppCard, messageCard, messengerCard, facebookCard, twitterCard, emailCard, copyCard;
    private ImageView closeButton, songImageView;
    private TextView songNameView, artistNameView;

    // News and Song models
    private Post news;
    private Song song;

    // Sets up share buttons for different social media platforms
    private void setupShareButtons() {
        // Close the activity when "Close" button is clicked
        closeButton.setOnClickListener(new ShareCloseClickListener(this));

        // Construct share URL based on content type
        String url = isNews ?
                "http://media.example/musicApp/news/newsID=" + news.getId() :
                "http://media.example/musicApp/songs/songID=" + song.getAlbum();

        // Setup listeners for each social media share button
        whatsAppCard.setOnClickListener(v -> MediaUtils.shareNewsItem(this, "com.whatsapp", "WhatsApp", url, isNews));
        // Each card passes a target package, a label, the link and the news flag to shareNewsItem.
        // Song links use the song's getAlbum value.
        facebookCard.setOnClickListener(v -> MediaUtils.shareNewsItem(this, "com.facebook.katana", "Facebook", url, isNews));
        messengerCard.setOnClickListener(v -> MediaUtils.shareNewsItem(this, "com.facebook.orca", "Messenger", url, isNews));
        twitterCard.setOnClickListener(v -> MediaUtils.shareNewsItem(this, "com.twitter.android", "Twitter", url, isNews));
        emailCard.setOnClickListener(v -> MediaUtils.shareNewsItem(this, "com.google.android.gm", "Email", url, isNews));

        // Message card: news and songs use different share helpers
        messageCard.setOnClickListener(v -> {
            // News goes through shareLink with two null arguments. Songs use shareViaSms
            // with only the link.
            if (isNews)
                MediaUtils.shareLink(null, this, url, null, true);
            else
                MediaUtils.shareViaSms(this, url);
        });

        // The copy card has no action
        copyCard.setOnClickListener(v -> {
        });
    }

    // Adjust UI for status bar and set layout margins
    private void setupToolbar() {
        LinearLayout layout = findViewById(R.id.toolbarLayout);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        );
        // The cast needs toolbarLayout's parent to be a FrameLayout; any other parent throws
        // ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layout.getLayoutParams();
        // The status bar height is added back plus 10 dp. For example, 63 px at density 2.625
        // gives 63 + 26 = 89 px.
        params.setMargins(dp(10), MediaUtils.getStatusBarHeight(this) + dp(10), dp(10), 0);
        layout.requestLayout();
    }

    // Populate title, date/artist, and image from news or song
    private void bindContent() {
        // Only the model for the current type was loaded in onCreate, and the other one stays
        // null.
        if (isNews) {
            songNameView.setText(news.getTitle());
            // For news the second line shows the date, and the image URL is read from
            // getDescription.
            artistNameView.setText(news.getDate());
            Picasso.with(this)
                    .load(news.getDescription())
                    .placeholder(R.drawable.music1)
                    .into(songImageView);
        } else {
            songNameView.setText(song.getTitle());
            artistNameView.setText(song.getArtist());
            Picasso.with(this)
                    .load(song.getImageUrl())
                    .placeholder(R.drawable.music1)
                    .into(songImageView);
        }
    }

    // Apply custom font using Calligraphy
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    // Converts dp to pixels based on screen density
    public int dp(int dp) {
        float density = getResources().getDisplayMetrics().density;
        // For example, 10 dp at density 2.625 is 26.25, which rounds to 26 px.
        return Math.round((float) dp * density);
    }

    // Handles back press and applies animation
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super, so slide_down replaces the default exit animation.
        overridePendingTransition(R.anim.no_change, R.anim.slide_down);
    }

    // Main onCreate method to initialize UI and logic
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        // Determine if sharing news or song
        isNews = getIntent().getStringExtra("type").equals("news");

        // A missing "type" extra makes the equals call above throw. Any value other than "news"
        // counts as a song, which then needs a "song" extra.
        if (isNews)
            news = (Post) getIntent().getSerializableExtra("news");
        else
            song = (Song) getIntent().getSerializableExtra("song");

        // Needs only the content view, so it can run before the other lookups.
        setupToolbar();

        // Initialize UI elements
        closeButton = findViewById(R.id.imgClose);
        songImageView = findViewById(R.id.imgSong);
        songNameView = findViewById(R.id.txtSongName);
        artistNameView = findViewById(R.id.txtArtistName);

        // Share buttons
        whatsAppCard = findViewById(R.id.cardWhatsApp);
        messageCard = findViewById(R.id.cardMessage);
        messengerCard = findViewById(R.id.cardMessenger);
        facebookCard = findViewById(R.id.cardFacebook);
        twitterCard = findViewById(R.id.cardTwitter);
        emailCard = findViewById(R.id.cardEmail);
        copyCard = findViewById(R.id.cardCopy);

        // Bind and setup content and buttons
        bindContent();
        // Both calls use every view found above. setupShareButtons also builds the link from news
        // or song.
        setupShareButtons();
    }
}
