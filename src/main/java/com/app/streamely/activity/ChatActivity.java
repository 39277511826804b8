/*
 * One-to-one chat screen backed by Firebase Realtime Database. onCreate reads the other user's id,
 * name and picture from the intent and derives one chat id from both numeric user ids. It then
 * binds a ChatAdapter to chats/<chatId>. loadUser reads the other user's record once through
 * ChatConfigListener. sendMessage pushes a new ChatMessage under the same chat node, passing
 * senderInfo as the second party; this class only reads senderInfo and never assigns it.
 */
package com.app.streamely.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.adapter.ChatAdapter;
import app.model.ChatMessage;
import app.model.Contact;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import com.app.streamely.R;
import com.app.streamely.helper.Marker;
import com.app.streamely.helper.MediaUtils;
import com.app.streamely.helper.PreferenceHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Calendar;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Registered as its own click listener for the send button in onCreate.
 */
public class ChatActivity extends AppCompatActivity implements Marker, View.OnClickListener {

    RecyclerView messageList;
    LinearLayoutManager layoutManager;
    private String otherUserId;
    private String otherUserName;
    private String profilePicUrl;
    private ImageView sendButton;
    private EditText messageInput;
    private CircleImageView userImage;
    private DatabaseReference database;
    /**
     * Always "<smaller id>_<larger id>", so both users resolve to the same node. It is set once in
     * onCreate, before any send can happen.
     */
    private String chatId;
    public ProgressDialog progressDialog;
    Contact senderInfo;
    /**
     * Parsed from the "userId" preference, which defaults to "1" when absent.
     */
    private int currentUserId;
    private CoordinatorLayout rootLayout;

    /**
     * A single read of users/<otherUserId>; the snapshot goes to ChatConfigListener together with
     * a reference back to this activity.
     */
    private void loadUser() {
        FirebaseDatabase.getInstance().getReference().child("users").child(otherUserId).addListenerForSingleValueEvent(new ChatConfigListener(this));
    }


    /**
     * Builds the sender Contact from preferences and reuses its fields: the phone holds the
     * numeric user id and the email holds the profile image URL.
     */
    private void sendMessage() {
        Contact currentUser = new Contact();
        currentUser.setPhone("" + currentUserId);
        final String userName = PreferenceHelper.getInstance().getOrDefault("full_name", "1");
        currentUser.setName(userName);
        String userImage = PreferenceHelper.getInstance().getOrDefault("image", "");
        currentUser.setEmail(userImage);
        // The timestamp is the current time in milliseconds since the epoch, written as a decimal
        // string.
        ChatMessage message = new ChatMessage(currentUser, senderInfo, messageInput.getText().toString(), "" + Calendar.getInstance().getTime().getTime());
        // push() creates a child with a generated, time-ordered key under chats/<chatId>, the same
        // node ChatAdapter was given in onCreate.
        database.child("chats").child(chatId).push().setValue(message);
        // The input is cleared right after the write is issued; setValue is not awaited, so the
        // text is gone even if the write later fails.
        messageInput.setText( null );

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so Calligraphy can apply its fonts to inflated views.
        super.attachBaseContext( CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Makes the status bar translucent, then pushes the toolbar down by the status-bar height plus
     * 10 dp so it clears the bar. The cast requires the toolbar's parent to be a LinearLayout.
     */
    private void setupToolbar() {
        RelativeLayout rl = findViewById(R.id.toolbarLayout);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl.getLayoutParams();
        layoutParams.setMargins(0, MediaUtils.getStatusBarHeight(this) + dpToPx(10), 0, 0);
        rl.requestLayout();
    }

    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Rounds dp times density. For example, 10 dp at density 2.75 gives 27.5, which rounds to
        // 28 px.
        int px = Math.round(dp * displayMetrics.density);
        return px;
    }

    @Override
    public void onBackPressed() {
        // Finishes with a slide-down exit animation instead of the default transition.
        finish();
        overridePendingTransition(R.anim.no_change, R.anim.slide_down);
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.buttonMessage) {
            sendMessage();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        setupToolbar();

        // userId must be a numeric string; Integer.parseInt below throws on null or on anything
        // that is not a number.
        otherUserId = getIntent().getStringExtra("userId");
        otherUserName = getIntent().getStringExtra("userName");
        profilePicUrl = getIntent().getStringExtra("profilePic");

        this.database = FirebaseDatabase.getInstance().getReference();
        //initialize progress dialog
        progressDialog = new ProgressDialog( this);
        progressDialog.setMessage("Getting Messages...");
        progressDialog.setCancelable( false);

        // Starts the asynchronous user lookup before the views are bound; its result arrives later
        // through ChatConfigListener.
        loadUser();
        userImage = findViewById(R.id.imgUser);
        ((TextView) findViewById(R.id.tvUserName)).setText( otherUserName);
        com.squareup.picasso.RequestCreator requestCreator = com.squareup.picasso.Picasso.with( this).load(profilePicUrl);
        requestCreator.placeholder(R.drawable.music1);
        requestCreator.into( userImage);

        rootLayout = findViewById(R.id.root);
        messageInput = findViewById(R.id.editTextMessage);
        sendButton = findViewById(R.id.buttonMessage);
        sendButton.setOnClickListener( this);
        messageList = findViewById(R.id.messageRecyclerView);
        layoutManager = new LinearLayoutManager(this);
        // Stacks items from the bottom so the newest messages sit just above the input, as in a
        // chat.
        layoutManager.setStackFromEnd( true);

        currentUserId = Integer.parseInt( PreferenceHelper.getInstance().getOrDefault("userId", "1"));

        // Chat id is built from both user ids, smaller one first
        int otherUserIdInt = Integer.parseInt( otherUserId);
        // For example, current user 42 and other user 7 give "7_42", the same string the other
        // device builds. Equal ids take the else branch and give "7_7".
        if (currentUserId < otherUserIdInt) {
            chatId = currentUserId + "_" + otherUserIdInt;
        } else {
            chatId = otherUserIdInt + "_" + currentUserId;
        }

        // This local reference shadows the field; both point at the database root.
        final DatabaseReference database = FirebaseDatabase.getInstance().getReference();
        ChatAdapter adapter = new ChatAdapter(database.child("chats").child(chatId), this, this);
        // ChatAdapterObserver is told of each data change the adapter reports and holds both the
        // activity and the adapter.
        adapter.registerAdapterDataObserver(new ChatAdapterObserver( this, adapter));

        messageList.setLayoutManager(layoutManager);
        new DividerItemDecoration(messageList.getContext(), layoutManager.getOrientation());
        messageList.setAdapter(adapter);

        ((ImageView)findViewById(R.id.imgBack)).setOnClickListener(new ChatBackListener(this));
    }
}
