package com.app.streamely.helper;

/**
 * Marks the screen that owns a chat; ChatAdapter keeps it.
 */
public interface Marker {
}
