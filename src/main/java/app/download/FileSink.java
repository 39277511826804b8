/*
 * Abstract byte destination for downloads: callers seek to an absolute offset, write byte ranges,
 * flush, then close.
 */
package app.download;

import java.io.Closeable;
import java.io.IOException;

public abstract class FileSink implements Closeable {
    public abstract void flush() throws IOException;
    public abstract void seek(final long position) throws IOException;
    public abstract void write(final byte[] byteArray, final int offset, final int length) throws IOException;
}
