/*
 * Key subtype for files, exposing a single Companion instance as COMPANION.
 */
package app.download.key;

public interface FileKey extends Key {

    public static final Companion COMPANION = Companion.INSTANCE;
    public static final class Companion {
        static final Companion INSTANCE = new Companion();
        private Companion() {
        }
    }
}
