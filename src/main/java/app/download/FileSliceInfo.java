/*
 * Value pair describing how a download is split: how many slices there are and how many bytes each
 * slice gets, with field-wise equality and hashing.
 */
package app.download;

public final class FileSliceInfo {
    private final int slicingCount;
    private final long bytesPerFileSlice;
    public FileSliceInfo(int slicingCount, long bytesPerFileSlice) {
        this.slicingCount = slicingCount;
        this.bytesPerFileSlice = bytesPerFileSlice;
    }
    public final int getSlicingCount() {
        return this.slicingCount;
    }
    public final long getBytesPerFileSlice() {
        return this.bytesPerFileSlice;
    }
    @Override
    public final boolean equals(Object other) {
        // Identity short-circuits to true; otherwise both fields must match.
        if (this != other) {
            if (other instanceof FileSliceInfo) {
                FileSliceInfo otherInfo = (FileSliceInfo) other;
                if (this.slicingCount == otherInfo.slicingCount) {
                    if (this.bytesPerFileSlice == otherInfo.bytesPerFileSlice) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }
    @Override
    public final int hashCode() {
        // Example: slicingCount 4 and bytesPerFileSlice 1000 give 4 * 31 + 1000 = 1124, since a
        // non-negative long below 2^31 hashes to its own value.
        return (this.slicingCount * 31 + Long.valueOf(this.bytesPerFileSlice).hashCode());
    }
    @Override
    public final String toString() {
        return "FileSliceInfo(slicingCount=" + this.slicingCount + ", bytesPerFileSlice=" + this.bytesPerFileSlice + ")";
    }
}
