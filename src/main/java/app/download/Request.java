/*
 * Empty outer type whose only member is the Queueable marker interface.
 */
package app.download;

/**
 * The downloader's request; FileStore takes its queued form.
 */
public class Request {
    public interface Queueable {
    }
}
