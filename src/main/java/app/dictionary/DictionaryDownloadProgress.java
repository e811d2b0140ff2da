/*
 * Snapshot of a download's byte counts with a completion fraction derived once at construction.
 * Only the two byte counts take part in equality, hashing and the text form; the fraction follows
 * from them.
 */
package app.dictionary;

public final class DictionaryDownloadProgress {
    public final long downloadedBytes;
    public final float fraction;
    public final long totalBytes;

    public DictionaryDownloadProgress(long downloadedBytes, long totalBytes) {
        this.downloadedBytes = downloadedBytes;
        this.totalBytes = totalBytes;
        // Clamped to 0..1 and set to 0 when the total is zero or negative, so no division by zero
        // occurs; e.g. 50 of 200 bytes gives 0.25, 300 of 200 gives 1.0, any count over a total of
        // 0 gives 0.
        this.fraction = totalBytes > 0 ? kotlin.ranges.RangesKt.coerceIn(((float) downloadedBytes) / ((float) totalBytes), 0.0f, 1.0f) : 0.0f;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DictionaryDownloadProgress)) {
            return false;
        }
        DictionaryDownloadProgress dictionaryDownloadProgress = (DictionaryDownloadProgress) obj;
        return this.downloadedBytes == dictionaryDownloadProgress.downloadedBytes && this.totalBytes == dictionaryDownloadProgress.totalBytes;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.totalBytes) + (Long.hashCode(this.downloadedBytes) * 31);
    }

    @Override
    public final String toString() {
        return "DictionaryDownloadProgress(downloadedBytes=" + this.downloadedBytes + ", totalBytes=" + this.totalBytes + ")";
    }
}
