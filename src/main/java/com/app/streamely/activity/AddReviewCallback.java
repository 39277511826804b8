/*
 * Receives the server reply to a posted review, logs it, and hands it with the five kept values to
 * ReviewSubmitTask on the UI thread.
 */
package com.app.streamely.activity;

import android.util.Log;

import app.network.ResponseListener;

/**
 * Keeps the five submitted values so ReviewSubmitTask can read them through this
 * callback.
 */
class AddReviewCallback implements ResponseListener {
    final WriteReviewActivity activity;
    final String firstValue;
    final String secondValue;
    final String thirdValue;
    final String fourthValue;
    final String fifthValue;

    AddReviewCallback(WriteReviewActivity activity, String firstValue, String secondValue, String thirdValue, String fourthValue, String fifthValue) {
        this.activity = activity;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
        this.fifthValue = fifthValue;
    }

    @Override
    public void onResult(String result) {
        Log.e("AddReview", result);
        // Posting through runOnUiThread makes ReviewSubmitTask run on the main thread, whichever
        // thread delivers the result.
        this.activity.runOnUiThread(new ReviewSubmitTask(this, result));
    }
}
