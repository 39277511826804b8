/*
 * Opens SettingActivity from the profile screen with a plain intent that carries no extras and
 * uses no custom transition.
 */
package com.app.streamely.activity;

import android.content.Intent;
import android.view.View;

class ProfileSettingsClickListener implements View.OnClickListener {
    final ProfileActivity activity;
    ProfileSettingsClickListener(ProfileActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }
}
