/*
 * Shows the ProfileEditActivity password in plain text while the eye view is held and masks it
 * again on release, by swapping the field's input type.
 */
package com.app.streamely.activity;

import android.text.InputType;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class PasswordToggleTouchListener implements View.OnTouchListener {
    final ProfileEditActivity activity;
    PasswordToggleTouchListener(ProfileEditActivity activity) { this.activity = activity; }
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        Log.e("clickOnEye","ClickOnEye");
        int action = motionEvent.getAction();
        // password is shown as plain text only while the eye is pressed
        if (action == MotionEvent.ACTION_DOWN) {
            activity.passwordField.setInputType(InputType.TYPE_CLASS_TEXT);
        }   else if (action == MotionEvent.ACTION_UP) {
            activity.passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);}
        // Returning true consumes the touch, so the view keeps receiving the gesture's later
        // events through ACTION_UP.
        return true;
    }
}
