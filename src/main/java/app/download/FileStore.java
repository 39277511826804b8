/*
 * Storage abstraction for downloads: it resolves a request to a file path, creates, checks,
 * preallocates or deletes files, and opens a FileSink for writing a request's bytes.
 */
package app.download;

import java.io.FileNotFoundException;
import java.io.IOException;

public interface FileStore {
    FileSink openSink(final Request.Queueable request) throws IOException;
    final class FileStoreDefaults {
        // alreadyPreallocated falls back to false when bit 2 of mask is set.
        public static String createFile(FileStore receiver, String fullPath, boolean alreadyPreallocated, int mask, Object marker) throws IOException {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createFile");
            }
            return receiver.createFile(fullPath, (mask & 2) != 0 ? false : alreadyPreallocated);
        }
    }
    String createFile(final String fullPath, final boolean alreadyPreallocated) throws IOException;
    boolean exists(final String fullPath);
    boolean preallocate(final String fullPath, final long bytes) throws IOException;
    String getFilePath(final Request.Queueable request);
    boolean deleteFile(final String fullPath) throws FileNotFoundException;
}
