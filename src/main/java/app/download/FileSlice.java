/*
 * Record of one piece of a sliced download: a fixed byte span from startBytes to endBytes plus a
 * mutable downloaded counter. isComplete compares that counter against the span. equals, hashCode
 * and toString cover all five fields, so two slices are equal only when their progress matches
 * too.
 */
package app.download;

public final class FileSlice {
    private final int id;
    private final int position;
    private final long startBytes;
    private final long endBytes;
    /**
     * Only mutable field: bytes already written for this slice, counted onward from startBytes.
     */
    private long downloaded;
    public FileSlice() {
        // Mask 31 sets all five low bits, so every field becomes zero.
        this(0, 0, 0L, 0L, 0L, 31, null);
    }
    public FileSlice(int id, int position, long startBytes, long endBytes, long downloaded) {
        this.id = id;
        this.position = position;
        this.startBytes = startBytes;
        this.endBytes = endBytes;
        this.downloaded = downloaded;
    }
    // Each set bit in mask replaces the matching argument with 0.
    public FileSlice(int id, int position, long startBytes, long endBytes, long downloaded, int mask, Object marker) {
        // Example: mask 20 (values 4 and 16) zeroes startBytes and downloaded and keeps id,
        // position and endBytes; marker is not read.
        this((mask & 1) != 0 ? 0 : id, (mask & 2) != 0 ? 0 : position, (mask & 4) != 0 ? 0L : startBytes, (mask & 8) != 0 ? 0L : endBytes, (mask & 16) != 0 ? 0L : downloaded);
    }
    public final int getId() {
        return this.id;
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
        return this.downloaded;
    }
    public final void setDownloaded(long downloaded) {
        this.downloaded = downloaded;
    }
    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof FileSlice) {
                FileSlice otherSlice = (FileSlice) other;
                if (this.id == otherSlice.id) {
                    if (this.position == otherSlice.position) {
                        if (this.startBytes == otherSlice.startBytes) {
                            if (this.endBytes == otherSlice.endBytes) {
                                if (this.downloaded == otherSlice.downloaded) {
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
    /**
     * True only on exact equality: start 100, end 200 and downloaded 100 give 200 == 200, while
     * downloaded 99 or 101 gives false, so overshooting the end never reports complete.
     */
    public final boolean isComplete() {
        return this.startBytes + this.downloaded == this.endBytes;
    }
    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31; because downloaded is
        // included, a slice's hash changes whenever setDownloaded is called.
        return ((((this.id * 31 + this.position) * 31 + Long.valueOf(this.startBytes).hashCode()) * 31 + Long.valueOf(this.endBytes)
                        .hashCode()) * 31 + Long.valueOf(this.downloaded).hashCode());
    }
    @Override
    public final String toString() {
        return "FileSlice(id=" + this.id + ", position=" + this.position + ", startBytes=" + this.startBytes + ", endBytes=" + this.endBytes + ", downloaded=" + this.downloaded + ")";
    }
}
