package app.download.key;

/**
 * Marker for download keys.
 */
public interface Key {
}
