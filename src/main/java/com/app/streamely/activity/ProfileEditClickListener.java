/*
 * Opens ProfileEditActivity from the profile screen with a plain intent that carries no extras and
 * uses no custom transition.
 */
package com.app.streamely.activity;

import android.content.Intent;
import android.view.View;

class ProfileEditClickListener implements View.OnClickListener {
    final ProfileActivity activity;
    ProfileEditClickListener(ProfileActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, ProfileEditActivity.class));
    }
}
