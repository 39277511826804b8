package com.app.streamely.helper;

/**
 * Told the position of the song that playback moved to.
 */
public interface ValueListener {
    void onSelected(int position);
}
