/*
 * Resets skipFocus on every touch, returning false so the event is not consumed and normal touch
 * and click handling still runs.
 */
package com.app.streamely.helper;

import android.view.MotionEvent;
import android.view.View;

// Clears the pin view's skip-focus flag on touch.
class PinViewTouchListener implements View.OnTouchListener {
        final Pinview pinView;

        PinViewTouchListener(Pinview pinView) {
            this.pinView = pinView;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            pinView.skipFocus = false;
            return false;
        }
    }
