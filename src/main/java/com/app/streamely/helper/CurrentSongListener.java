/*
 * A single-method callback interface, so implementers can be given as a lambda.
 */
package com.app.streamely.helper;

/**
 * Told the position of the song that playback moved to.
 */
public interface CurrentSongListener {
    void onSelected(int position);
}
