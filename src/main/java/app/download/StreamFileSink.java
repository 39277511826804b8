/*
 * FileSink over a FileOutputStream whose channel position gives random access; it holds a
 * ParcelFileDescriptor alongside, and close closes only the stream.
 */
package app.download;

import android.os.ParcelFileDescriptor;

import java.io.FileOutputStream;
import java.io.IOException;

public final class StreamFileSink extends FileSink {
    final FileOutputStream rawStream;
    final ParcelFileDescriptor rawDescriptor;
    private final FileOutputStream stream;
    private final ParcelFileDescriptor descriptor;
    StreamFileSink(FileOutputStream rawStream, ParcelFileDescriptor rawDescriptor) throws IOException {
        this.rawStream = rawStream;
        this.rawDescriptor = rawDescriptor;
        this.stream = this.rawStream;
        this.descriptor = this.rawDescriptor;
        // The stream writes at its channel's position, so resetting it here makes the first write
        // land at offset 0.
        this.stream.getChannel().position(0);
    }
    @Override
    public final void close() throws IOException {
        this.stream.close();
    }
    @Override
    public final void flush() throws IOException {
        this.stream.flush();
    }
    @Override
    public final void seek(long position) throws IOException {
        // Moving the shared channel position redirects the next write call to this offset.
        this.stream.getChannel().position(position);
    }
    @Override
    public final void write(byte[] byteArray, int offset, int length) throws IOException {
        this.stream.write(byteArray, offset, length);
    }
}
