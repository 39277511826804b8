/*
 * Passes every touch to a GestureDetector after recording the touched view. The detector's onFling
 * decides whether the gesture is a vertical swipe and calls the matching callback with that view.
 * One listener can serve several views, because touchedView is replaced on each event.
 */
package com.app.streamely.helper;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports vertical flings on the view it is set on.
 */
public class SwipeListener implements View.OnTouchListener {

    public interface SwipeCallback {
        void onBottomToTopSwipe(View view);

        void onTopToBottomSwipe(View view);
    }

    private static final int MIN_DISTANCE = 50;

    private final GestureDetector detector;
    private final SwipeCallback callback;
    private View touchedView;

    public SwipeListener(Activity activity, SwipeCallback callback) {
        this.callback = callback;
        this.detector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown makes the detector keep tracking the gesture, which
                // onFling needs in order to be called.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
                float dy = up.getY() - down.getY();
                // Velocity is ignored; only distance counts. Example: dy of -80 with dx of 30 is
                // accepted as an upward swipe, dy of 40 is too short, and dy of 80 with dx of 100
                // is rejected as mostly horizontal.
                if (Math.abs(dy) < MIN_DISTANCE || Math.abs(dy) < Math.abs(up.getX() - down.getX())) {
                    return false;
                }
                // Y grows downward on screen, so a negative dy means the finger moved up.
                if (dy < 0) {
                    SwipeListener.this.callback.onBottomToTopSwipe(touchedView);
                } else {
                    SwipeListener.this.callback.onTopToBottomSwipe(touchedView);
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        touchedView = view;
        // Returning the detector's result, which is true on the down event, keeps this view
        // receiving the rest of the gesture.
        return detector.onTouchEvent(event);
    }
}
