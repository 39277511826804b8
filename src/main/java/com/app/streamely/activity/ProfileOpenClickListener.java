/*
 * Opens the current user's ProfileActivity from RecentPlayActivity and fades it in.
 */
package com.app.streamely.activity;

import android.content.Intent;
import android.view.View;

import com.app.streamely.R;
import com.app.streamely.helper.PreferenceHelper;

class ProfileOpenClickListener implements View.OnClickListener{
    final RecentPlayActivity activity;

    ProfileOpenClickListener(RecentPlayActivity recentplayactivity)
    {
        activity = recentplayactivity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(activity, ProfileActivity.class);
        // The user id and full name come from stored preferences and fall back to "1" and "User".
        // These match the defaults the bottom navigation uses for its profile tab.
        intent.putExtra("userID", PreferenceHelper.getInstance().getOrDefault("userId", "1"));
        intent.putExtra("userName", PreferenceHelper.getInstance().getOrDefault("full_name", "User"));
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.no_change);
    }
}
