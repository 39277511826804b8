package app.download;

/**
 * A file's byte range plus how many of its bytes have been written. equals and hashCode cover
 * every field, so calling setDownloaded changes both results.
 */
public final class FileSlice {
    private final int downloaded;
    private final int position;
    private final long startBytes;
    private final long endBytes;
    private long downloaded2;
    public FileSlice() {
        // Mask 31 sets all five low bits, so every field starts at 0. The marker is never read.
        this(0, 0, 0L, 0L, 0L, 31, null);
    }
    public FileSlice(int downloaded, int position, long startBytes, long endBytes, long downloaded2) {
        this.downloaded = downloaded;
        this.position = position;
        this.startBytes = startBytes;
        this.endBytes = endBytes;
        this.downloaded2 = downloaded2;
    }
    // Each set bit in mask replaces the matching argument with 0.
    public FileSlice(int downloaded, int position, long startBytes, long endBytes, long downloaded2, int mask, Object marker) {
        // For example, mask 6 zeroes position and startBytes and keeps the other three arguments.
        this((mask & 1) != 0 ? 0 : downloaded, (mask & 2) != 0 ? 0 : position, (mask & 4) != 0 ? (long) 0 : startBytes, (mask & 8) != 0 ? (long) 0 : endBytes, (mask & 16) != 0 ? (long) 0 : downloaded2);
    }
    /**
     * The id lives in the field named downloaded. The byte count lives in downloaded2.
     */
    public final int getId() {
        return this.downloaded;
    }
    public final int getPosition() {
        return this.position;
    }
    public final long getStartBytes() {
        return this.startBytes;
    }
    public final long getEndBytes() {
        return this.endBytes;
    }
    public final long getDownloaded() {
        return this.downloaded2;
    }
    public final void setDownloaded(long p0) {
        this.downloaded2 = p0;
    }
    @Override
    public final boolean equals(Object other) {
        if ((this) != other) {
            if (other instanceof FileSlice) {
                FileSlice otherSlice = ((FileSlice) other);
                if (this.downloaded == otherSlice.downloaded) {
                    if (this.position == otherSlice.position) {
                        if (this.startBytes == otherSlice.startBytes) {
                            if (this.endBytes == otherSlice.endBytes) {
                                if (this.downloaded2 == otherSlice.downloaded2) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }
    public final boolean isComplete() {
        // Complete only on an exact match. Start 100 plus 50 downloaded equals end 150, but an
        // overshoot to 151 never counts.
        final long downloadedBytes = this.startBytes + this.downloaded2;
        return downloadedBytes == this.endBytes;
    }
    @Override
    public final int hashCode() {
        return ((((this.downloaded * 31 + this.position) * 31 + Long.valueOf(this.startBytes).hashCode()) * 31 + Long.valueOf(this.endBytes)
                        .hashCode()) * 31 + Long.valueOf(this.downloaded2).hashCode());
    }
    @Override
    public final String toString() {
        return (("FileSlice(id=" + this.downloaded) + ", position=") + this.position + ", startBytes=" + this.startBytes + ", endBytes=" + this.endBytes + ", downloaded=" + this.downloaded2 + ")";
    }
}
