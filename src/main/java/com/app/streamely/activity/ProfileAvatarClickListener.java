package com.app.streamely.activity;

import android.view.View;

import com.app.streamely.helper.MediaUtils;

class ProfileAvatarClickListener implements View.OnClickListener {
    final ProfileActivity activity;
    ProfileAvatarClickListener(ProfileActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View view) {
        // Opens a chat with this profile's user, always passing the fixed default avatar URL.
        MediaUtils.openChat(activity.userId, activity.profileName,
                "http://media-backend.example/musicApp"+"/assets/avatar.png", activity);
    }
}
