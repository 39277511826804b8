/*
 * Edits the logged-in user's profile. onCreate fills the fields from stored preferences and
 * registers this activity with DummyImagePicker, which later calls onImageReady with the chosen
 * picture. Saving checks full name, address and password in that order and focuses the first empty
 * one. When all three are filled, it posts a multipart form with the stored user id, plus the
 * picked image file if there is one. ProfileUpdateCallback handles the server's reply.
 */
package com.app.streamely.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import app.network.RequestHelper;

import com.app.streamely.R;
import com.app.streamely.helper.DummyImagePicker;
import com.app.streamely.helper.PreferenceHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ProfileEditActivity extends AppCompatActivity implements DummyImagePicker.ImageReadyListener {

  /**
   * Content type given to the uploaded image part.
   */
  private static final MediaType jpgMediaType = MediaType.parse("image/jpg");

  String userId;
  String imageUrl;
  ImageView backgroundImage;
  CircleImageView profileImage;
  EditText passwordField;
  /**
   * Stays empty until a picture is chosen; saveProfile attaches an image only when it is
   * non-empty.
   */
  String imagePath = "";

  // ── Views ──
  private ImageView backButton;
  private ImageView searchButton;
  private ImageView editButton;
  private ImageView eyeButton;
  private EditText userNameField;
  private EditText fullNameField;
  private EditText emailField;
  private EditText countryCodeField;
  private EditText phoneField;
  private EditText addressField;
  private Button saveButton;
  private ProgressBar progressBar;

  @Override
  public void onImageReady(Bitmap avatar, String path) {
    // Keeps the path for the later upload and shows the same bitmap in both the avatar and the
    // background.
    Log.e("imagePath(URL)", path);
    imagePath = path;
    profileImage.setImageBitmap(avatar);
    backgroundImage.setImageBitmap(avatar);
  }

  public void saveProfile() {
    // Timestamp name in the yyyy_MM_dd_HH_mm_ss pattern. It is built on every call but used only
    // when an image part is attached, and two saves within the same second get the same name.
    String imageName =
        new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date()) + ".jpg";
    // Set by whichever check fails first. The sending branch returns before this is read, so it is
    // only used after a failed check.
    EditText focusTarget;

    // Only the first empty field is flagged. For example, with both full name and password empty,
    // only the full name gets an error and focus.
    if (TextUtils.isEmpty(fullNameField.getText().toString())) {
      fullNameField.setError("fill user name!");
      focusTarget = fullNameField;
    } else if (TextUtils.isEmpty(addressField.getText().toString())) {
      addressField.setError("Enter Address!!");
      focusTarget = addressField;
    } else if (TextUtils.isEmpty(passwordField.getText().toString())) {
      passwordField.setError("Enter Password!!");
      focusTarget = passwordField;
    } else {
      String fullName = fullNameField.getText().toString();
      String address = addressField.getText().toString();
      String password = passwordField.getText().toString();

      MultipartBody.Builder builder = new MultipartBody.Builder();
      builder.setType(MultipartBody.FORM);
      builder.addFormDataPart("name", fullName);
      builder.addFormDataPart("address", address);
      builder.addFormDataPart("user_id", userId);
      builder.addFormDataPart("password", password);

      if (!TextUtils.isEmpty(imagePath)) {
        Log.e("imagePathAPI", imagePath);
        Log.e("imageNotNull", "ImageNotNull");
        // The chosen picture is sent as an image/jpg part named with the current timestamp
        builder.addFormDataPart("image", imageName, RequestBody.create(jpgMediaType, new File(imagePath)));
      }

      // Both outcomes return, so the focus call below runs only after a failed check. An
      // IOException while sending is only printed, and the form stays as it is.
      RequestHelper helper = new RequestHelper(this);
      helper.callback = new ProfileUpdateCallback(this);
      try {
        helper.sendMultipartPost("https://api.example/musicApp/api/v1/update-profile", builder);
        return;
      } catch (IOException e) {
        e.printStackTrace();
        return;
      }
    }
    focusTarget.requestFocus();
  }

  public void bindViews() {
    // Must run after setContentView, since every lookup targets views of activity_profile_edit.
    backButton = findViewById(R.id.imgBack);
    searchButton = findViewById(R.id.imgSearch);
    editButton = findViewById(R.id.imgEdit);
    profileImage = findViewById(R.id.imgCircleImage);
    backgroundImage = findViewById(R.id.imgBackground);
    eyeButton = findViewById(R.id.imgEye);
    userNameField = findViewById(R.id.etUserName);
    fullNameField = findViewById(R.id.etFullName);
    emailField = findViewById(R.id.etEmail);
    countryCodeField = findViewById(R.id.etCountryCode);
    phoneField = findViewById(R.id.etPhone);
    addressField = findViewById(R.id.etAddress);
    passwordField = findViewById(R.id.etPassword);
    saveButton = findViewById(R.id.btnSave);
    progressBar = findViewById(R.id.progrssBar);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_profile_edit);
    // Registered before any picture can be chosen, so the picker's result reaches onImageReady on
    // this activity.
    DummyImagePicker.setCallback(this);
    bindViews();

    imageUrl = PreferenceHelper.getInstance().getOrDefault("image", "");
    // The user id read here is the one saveProfile sends as user_id.
    userId = PreferenceHelper.getInstance().getOrDefault("userId", "");
    userNameField.setText(PreferenceHelper.getInstance().getOrDefault("user_name", ""));
    Log.e("userNamexx", "" + ((String) PreferenceHelper.getInstance().getOrDefault("user_name", "")));
    Log.e("userIDxx", "" + ((String) PreferenceHelper.getInstance().getOrDefault("userId", "")));
    fullNameField.setText(PreferenceHelper.getInstance().getOrDefault("full_name", ""));
    emailField.setText(PreferenceHelper.getInstance().getOrDefault("email", ""));
    phoneField.setText(PreferenceHelper.getInstance().getOrDefault("mob", ""));
    // The address falls back to the literal text Address, while the other fields fall back to
    // empty.
    addressField.setText(PreferenceHelper.getInstance().getOrDefault("user_address", "Address"));

    Log.e("(ImageURL)", imageUrl);
    if (!TextUtils.isEmpty(imageUrl)) {
      // The progress bar is hidden on both paths. With a stored URL, Picasso loads it into
      // ProfileEditImageTarget.
      progressBar.setVisibility(View.GONE);
      com.squareup.picasso.Picasso.with(this).load(imageUrl).into(new ProfileEditImageTarget(this));
    } else {
      progressBar.setVisibility(View.GONE);
    }

    eyeButton.setOnTouchListener(new PasswordToggleTouchListener(this));
    profileImage.setOnClickListener(new OpenImagePickerClickListener(this));
    saveButton.setOnClickListener(new ProfileSaveClickListener(this));
    ((ImageView) findViewById(R.id.imgBack)).setOnClickListener(new ProfileCloseClickListener(this));
  }
}
