/*
 * Lists the current user's chats from Firebase and hosts the shared bottom mini-player. When the
 * list is empty, onResume installs a ConversationAdapter over conversations and calls
 * loadConversations. That call subscribes to the whole "chats" node through
 * ConversationEventListener. populateConversations takes a map of chat keys and, for each key that
 * contains this user, reads only the newest message through ConversationCallback. onResume and
 * onSongPlayRequested keep the mini-player's visibility and contents in step with the player.
 */
package com.app.streamely.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.ConversationAdapter;
import app.model.Attachment;
import app.model.Song;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import com.app.streamely.R;
import com.app.streamely.helper.MediaUtils;
import com.app.streamely.helper.PreferenceHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Map;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Extends BottomBaseActivity for the bottom navigation and mini-player; getNavItemId marks the
 * community tab as this screen's.
 */
public class ConversationActivity extends BottomBaseActivity {

  CircleImageView userImage;
  ConversationAdapter adapter;
  /**
   * Shared with the adapter built in onResume; populateConversations clears it before each
   * rebuild.
   */
  ArrayList<Attachment> conversations = new ArrayList<>();
  public ProgressDialog loadingDialog;
  private TextView emptyText;
  int conversationCount = 0;
  private ListView conversationList;
  private TextView titleText;
  private TextView artistNameText;
  private ImageView artworkView;
  private ImageView playPauseImage;
  private String imageUrl;

  /**
   * Rebuilds the list from a map keyed "<id>_<id>". Matching chats resolve asynchronously, so on
   * return the list may still be empty and the dialog still showing. Only the no-match path
   * dismisses the dialog here.
   */
  void populateConversations(Map<String, Object> dataObject) {
    conversations.clear();
    conversationCount = 0;
    boolean mine = false;
    final String userId = PreferenceHelper.getInstance().getOrDefault("userId", "1");
    if (dataObject != null) {
      for (Map.Entry<String, Object> entry : dataObject.entrySet())  {
        // Counts every key, including chats without this user.
        conversationCount += 1;
        Log.e(entry.getKey(), "" + entry.getValue());
        // Keys are expected to hold exactly one underscore, as ChatActivity builds them; a key
        // without one makes chats[1] throw ArrayIndexOutOfBoundsException.
        final String[] chats = entry.getKey().split("_");
        Log.e("CHCILD", chats[0] + "_" + chats[1]);
        // Only chats that include the current user
        if(!chats[0].equals(userId) && !chats[1].equals(userId)) {
        } else {
          mine = true;
          final Attachment conversation = new Attachment();
          // The type field holds the other participant's id. For user "7" and key "7_42" it is
          // "42".
          conversation.setType(chats[0].equals(userId) ? chats[1] : chats[0]);
          final DatabaseReference reference = FirebaseDatabase.getInstance().getReference();
          // orderByKey().limitToLast(1) reads only the newest child. ConversationCallback receives
          // the user id, the partly filled conversation and the full map.
          reference.child("chats").child(entry.getKey()).orderByKey().limitToLast(1).addListenerForSingleValueEvent(new ConversationCallback(this, userId, conversation, dataObject));
        }
      }
    }
    if (!mine) {
      // No chat holds this user (or there are none), so the empty state replaces the list.
      loadingDialog.dismiss();
      conversationList.setVisibility(View.GONE);
      emptyText.setVisibility(View.VISIBLE);
    }
  }

  private void bindViews() {
    // These are static fields of BottomBaseActivity, so they point at whatever views that class
    // last assigned.
    titleText = BottomBaseActivity.musicTitleText;
    artistNameText = BottomBaseActivity.artistText;
    artworkView = bottomMusicImage;
    playPauseImage = BottomBaseActivity.playPauseButton;
  }

  /**
   * Shows a dialog that cannot be cancelled, then listens with addValueEventListener, so every
   * later change under chats fires the listener again, not just the first read.
   */
  private void loadConversations() {
    loadingDialog = new ProgressDialog(this);
    loadingDialog.setMessage("Please Wait");
    loadingDialog.setCancelable(false);
    loadingDialog.show();
    final DatabaseReference database = FirebaseDatabase.getInstance().getReference();
    database.child("chats").addValueEventListener(new ConversationEventListener(this));
  }

  private void setupToolbar() {
    RelativeLayout rl = findViewById(R.id.toolbarLayout);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl.getLayoutParams();
    // Offsets the toolbar by the status-bar height plus 10 dp, as in ChatActivity.
    layoutParams.setMargins(0, MediaUtils.getStatusBarHeight(this) + dpToPx(10), 0, 0);
    rl.requestLayout();
  }

  @Override
  public void onSongPlayRequested(final ArrayList<Song> songs, final int position) {
    Log.e("Neslist", "screen");
    // Shows the pause icon while playing and the play icon otherwise. position must be a
    // valid index into songs.
    playPauseImage.setImageResource(isPlaying() ? R.drawable.ic_pause_white_24 : R.drawable.ic_play_white_24);
    titleText.setText(songs.get(position).getTitle());
    artistNameText.setText(songs.get(position).getArtist());
    com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.with( this).load(songs.get(position).getImageUrl());
    request.placeholder(R.drawable.music);
    request.into( artworkView);
  }

  @Override
  protected void attachBaseContext(Context newBase) {
    super.attachBaseContext( CalligraphyContextWrapper.wrap(newBase));
  }

  /**
   * Sets the spacer below the content to value dp: 150 while the mini-player shows and 80 when it
   * is hidden.
   */
  public void setViewBelowHeight(int value) {
    View view = findViewById( R.id.viewBelow);
    ViewGroup.LayoutParams params = view.getLayoutParams();
    params.height = dpToPx(value);
    view.requestLayout();
  }

  /**
   * Tells BottomBaseActivity which navigation item belongs to this screen.
   */
  @Override
  int getNavItemId() {
    return R.id.bottom_nav_community;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_conversation);

    setupToolbar();

    conversationList = findViewById(R.id.listConversation);
    emptyText = findViewById(R.id.txtEmpty);
    userImage = findViewById(R.id.imgUser);
    // Empty when no image preference is stored, which skips the Picasso load below.
    imageUrl = PreferenceHelper.getInstance().getOrDefault("image", "");
    conversationList.setOnItemClickListener(new ConversationItemClickListener(this));


    ((ImageView)findViewById(R.id.imgBack)).setOnClickListener(new ConversationBackClickListener(this));
    bindViews();

    Log.e("(ImageURL)", imageUrl);

    if (!TextUtils.isEmpty(imageUrl)) {
      // The bitmap goes to ConversationImageTarget rather than straight into userImage.
      com.squareup.picasso.Picasso.with( this).load(imageUrl).into(new ConversationImageTarget(this));
    }
  }

  @Override
  protected void onResume() {
    super.onResume();

    // player is inherited from BottomBaseActivity; a non-null player shows the mini-player and
    // makes room for it.
    if(player != null) {
      setBottomVisibility(View.VISIBLE);
      setViewBelowHeight(150);
    } else {
      bottomMusicLayout.setVisibility(View.GONE);
      setViewBelowHeight(80);
    }

    // An empty list gets a new adapter and a fresh subscription; a non-empty one only redraws the
    // existing adapter.
    if (conversations.size() == 0) {
      adapter = new ConversationAdapter(this, R.layout.row_conversation, conversations);
      conversationList.setAdapter(adapter);
      loadConversations();
    } else {
      adapter.notifyDataSetChanged();
    }

  }
}
