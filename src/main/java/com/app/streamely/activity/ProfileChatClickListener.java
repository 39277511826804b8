/*
 * Click handler on the profile screen that opens a chat via MediaUtils, reading userId and
 * profileName at click time; profileName is set once ProfileDataRunnable has loaded the profile.
 */
package com.app.streamely.activity;

import android.view.View;

import com.app.streamely.helper.MediaUtils;

class ProfileChatClickListener implements View.OnClickListener {
    final ProfileActivity activity;
    ProfileChatClickListener(ProfileActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View view) {
        // Opens a chat with this profile's user, always passing the fixed default avatar URL.
        MediaUtils.openChat(activity.userId, activity.profileName,
                "http://media-backend.example/musicApp"+"/assets/avatar.png", activity);
    }
}
