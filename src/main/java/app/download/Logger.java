/*
 * Logging sink with info and warning levels, optional throwables, and an enabled toggle.
 */
package app.download;

public interface Logger {
    void logInfo(String message);
    void logInfoWithThrowable(String message, Throwable throwable);
    void logWarning(String message);
    void logWarningWithThrowable(String message, Throwable throwable);
    void setEnabled(boolean value);
}
