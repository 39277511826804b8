/*
 * Runnable that starts all seven bars in one pass; each call pairs a start factor with a bar.
 */
package com.app.streamely.activity;

/**
 * Starts the seven equaliser bars, each from the share of the 180px peak it was set to.
 */
class SplashAnimateRunnable implements Runnable {

    final SplashNewActivity activity;

    SplashAnimateRunnable(SplashNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startExpandAnimation(0.6f, activity.firstBar);
        activity.startExpandAnimation(0.8f, activity.secondBar);
        // Bars three and five shrink while the others expand, so bars two to six alternate
        // direction.
        activity.startShrinkAnimation(0.8f, activity.thirdBar);
        activity.startExpandAnimation(0.4f, activity.fourthBar);
        activity.startShrinkAnimation(0.8f, activity.fifthBar);
        activity.startExpandAnimation(0.8f, activity.sixthBar);
        activity.startExpandAnimation(0.6f, activity.seventhBar);
    }
}
