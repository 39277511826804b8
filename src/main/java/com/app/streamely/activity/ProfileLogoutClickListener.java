/*
 * Logs the user out from a ProfileActivity dialog. It halts the shared player, clears all stored
 * preferences, and restarts at SelectionActivity in a new task.
 */
package com.app.streamely.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.app.streamely.helper.PreferenceHelper;

class ProfileLogoutClickListener implements DialogInterface.OnClickListener {
    final ProfileActivity activity;

    ProfileLogoutClickListener(ProfileActivity profileActivity){
        this.activity = profileActivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        // The player is static on BottomBaseActivity and may be null; when it exists, it is
        // paused, stopped and rewound to 0.
        if (BottomBaseActivity.player != null)
        {
            BottomBaseActivity.player.setPlayWhenReady(false);
            BottomBaseActivity.player.stop();
            BottomBaseActivity.player.seekTo(0L);
        }
        PreferenceHelper.getInstance().clear();
        Intent intent = new Intent(activity, SelectionActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every existing activity, so back cannot return
        // to the logged-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
