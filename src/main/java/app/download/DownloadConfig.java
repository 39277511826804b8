/*
 * Immutable holder for a download name, set once by the constructor and returned unchanged.
 */
package app.download;

/**
 * Holds the download namespace, which names HandlerProvider's threads.
 */
public class DownloadConfig {
    private final String name;

    public DownloadConfig(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
