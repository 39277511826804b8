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
        if (BottomBaseActivity.player != null)
        {
            BottomBaseActivity.player.setPlayWhenReady(false);
            BottomBaseActivity.player.stop();
            BottomBaseActivity.player.seekTo(0L);
        }
        PreferenceHelper.getInstance().clear();
        Intent intent = new Intent(activity, SelectionActivity.class);
        intent.addFlags(0x14008000);
        activity.startActivity(intent);
        activity.finish();
    }
}
