/*
 * Lets a running task be polled to see whether it was cancelled.
 */
package app.download;

public interface Cancellable {
    boolean isCancelled();
}
