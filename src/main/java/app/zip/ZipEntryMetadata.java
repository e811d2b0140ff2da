/*
 * Record of one zip entry's path, directory flag, size, optional modification time in milliseconds
 * and offset, plus a children list that starts empty and can be filled after construction.
 */
package app.zip;

import kotlin.jvm.internal.Intrinsics;
import okio.Path;

import java.util.ArrayList;

public final class ZipEntryMetadata {
    public final ArrayList children;
    public final boolean isDirectory;
    public final Long lastModifiedAtMillis;
    public final long offset;
    public final Path path;
    public final long size;

    public ZipEntryMetadata(Path path) {
        // Directory placeholder for a path: isDirectory true, no modification time, and -1 for
        // both size and offset.
        this(path, true, "", -1, -1, -1, (Long) null, -1);
    }

    public ZipEntryMetadata(Path path, boolean isDirectory, String comment, long j, long size, int i, Long lastModifiedAtMillis, long offset) {
        Intrinsics.checkNotNullParameter(comment, "comment");
        this.path = path;
        this.isDirectory = isDirectory;
        this.size = size;
        this.lastModifiedAtMillis = lastModifiedAtMillis;
        this.offset = offset;
        this.children = new ArrayList();
    }
}
