/*
 * FileSink over a RandomAccessFile: seek and write go straight to the file, starting at offset 0
 * after construction.
 */
package app.download;

import java.io.IOException;
import java.io.RandomAccessFile;

public final class RandomAccessFileSink extends FileSink {
    final RandomAccessFile rawFile;
    private final RandomAccessFile file;
    RandomAccessFileSink(RandomAccessFile rawFile) throws IOException {
        this.rawFile = rawFile;
        this.file = this.rawFile;
        this.file.seek(0);
    }
    @Override
    public final void close() throws IOException {
        this.file.close();
    }
    /**
     * No-op because RandomAccessFile writes are unbuffered and reach the file on each write call.
     */
    @Override
    public final void flush() {
    }
    @Override
    public final void seek(long position) throws IOException {
        this.file.seek(position);
    }
    @Override
    public final void write(byte[] byteArray, int offset, int length) throws IOException {
        this.file.write(byteArray, offset, length);
    }
}
