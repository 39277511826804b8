/*
 * Click handler for the profile edit screen's save button; every click calls saveProfile again, so
 * repeated taps start repeated saves.
 */
package com.app.streamely.activity;

import android.view.View;

/**
 * Saving is done entirely by ProfileEditActivity.saveProfile(); the view is unused.
 */
class ProfileSaveClickListener implements View.OnClickListener{
    final ProfileEditActivity activity;

    ProfileSaveClickListener(ProfileEditActivity profileeditactivity)
    {
        activity = profileeditactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.saveProfile();
    }
}
