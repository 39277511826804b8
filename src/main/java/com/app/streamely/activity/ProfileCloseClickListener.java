/*
 * Closes ProfileEditActivity on tap with finish() alone, so no result is set and the default exit
 * transition is used.
 */
package com.app.streamely.activity;

import android.view.View;

class ProfileCloseClickListener implements View.OnClickListener{
    final ProfileEditActivity activity;

    ProfileCloseClickListener(ProfileEditActivity profileeditactivity)
    {
        activity = profileeditactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
