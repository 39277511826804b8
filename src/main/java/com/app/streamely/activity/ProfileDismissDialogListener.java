/*
 * Button handler for a ProfileActivity dialog whose only action is to dismiss the dialog,
 * whichever button index is passed.
 */
package com.app.streamely.activity;

import android.content.DialogInterface;

class ProfileDismissDialogListener implements DialogInterface.OnClickListener {
    final ProfileActivity activity;

    ProfileDismissDialogListener(ProfileActivity profileActivity){
        this.activity = profileActivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
