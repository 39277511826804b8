/*
 * Confirms a saved profile with a toast, then restarts MainActivity in a new task with the old
 * task cleared. finish() also closes the editor explicitly.
 */
package com.app.streamely.activity;

import android.content.Intent;
import android.widget.Toast;

class ProfileUpdatedTask implements Runnable{
    final ProfileUpdateCallback callback;

    ProfileUpdatedTask(ProfileUpdateCallback profileupdatecallback)
    {
        callback = profileupdatecallback;
    }

    @Override
    public void run()
    {
        Toast.makeText(callback.activity, "Profile updated Successfully!", Toast.LENGTH_SHORT).show();
        callback.activity.startActivity((new Intent(callback.activity, MainActivity.class))
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        callback.activity.finish();
    }
}
