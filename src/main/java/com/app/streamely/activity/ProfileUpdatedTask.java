package com.app.streamely.activity;

import android.content.Intent;
import android.widget.Toast;

/**
 * After a successful update, restarts at MainActivity as a fresh task.
 */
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
        // 268468224 is FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK, so the back stack is
        // cleared.
        callback.activity.startActivity((new Intent(callback.activity, MainActivity.class)).setFlags(268468224));
        callback.activity.finish();
    }
}
