/*
 * Handed to a play count request as its callback; the raw result goes to Log.e under the tag
 * UpdateCountSong and is never parsed.
 */
package com.app.streamely.activity;

import android.util.Log;

import app.network.ResponseListener;

/**
 * Logs every play count response, whatever its content; nothing else happens.
 */
class PlayCountLogger implements ResponseListener {
    final BottomBaseActivity activity;

    PlayCountLogger(BottomBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        Log.e("UpdateCountSong", result);
    }
}
