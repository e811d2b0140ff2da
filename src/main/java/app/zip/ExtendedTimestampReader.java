package app.zip;

import d1.A_2;

import java.io.IOException;

import x0.p_2;

import y0.i;

/**
 * Handles only header id 21589. It fills the three timestamps in milliseconds.
 */
public final class ExtendedTimestampReader extends i implements p_2 {
    public final y0.p_2 createdAt;
    public final y0.p_2 lastAccessed;
    public final y0.p_2 lastModified;
    public final A_2 source;

    public ExtendedTimestampReader(A_2 source, y0.p_2 lastModified, y0.p_2 lastAccessed, y0.p_2 createdAt) {
        this.source = source;
        this.lastModified = lastModified;
        this.lastAccessed = lastAccessed;
        this.createdAt = createdAt;
        super(2);
    }

    @Override
    public final Object c(Object headerId, Object dataSize) {
        try {
            boolean hasLastModified;
            boolean hasLastAccessed;
            int intValue = ((Number) headerId).intValue();
            long longValue = ((Number) dataSize).longValue();
            if (intValue == 21589) {
                // The block must hold at least the flags byte before anything is read.
                if (longValue >= 1) {
                    boolean hasCreatedAt = true;
                    A_2 source = this.source;
                    byte flags = source.h();
                    // Bit 1 marks last modified, bit 2 last accessed, and bit 4 creation time.
                    // Each bit is tested independently.
                    if ((flags & 1) == 1) {
                        hasLastModified = true;
                    } else {
                        hasLastModified = false;
                    }
                    if ((flags & 2) == 2) {
                        hasLastAccessed = true;
                    } else {
                        hasLastAccessed = false;
                    }
                    if ((flags & 4) != 4) {
                        hasCreatedAt = false;
                    }
                    // Expected length is 1 flags byte plus 4 per flagged time. For example, flags
                    // 3 (modified and accessed) needs 1 + 4 + 4 = 9.
                    long requiredLength = 1;
                    if (hasLastModified) {
                        requiredLength = 5;
                    }
                    if (hasLastAccessed) {
                        requiredLength += 4;
                    }
                    if (hasCreatedAt) {
                        requiredLength += 4;
                    }
                    // The length is checked before any timestamp is read, so a short block leaves
                    // all three outputs unchanged.
                    if (longValue >= requiredLength) {
                        if (hasLastModified) {
                            // Seconds become milliseconds. For example, 1700 s is stored as
                            // 1700000 ms. Reads follow the flag order: modified, accessed,
                            // created.
                            this.lastModified.b = Long.valueOf(source.E() * 1000L);
                        }
                        if (hasLastAccessed) {
                            this.lastAccessed.b = Long.valueOf(source.E() * 1000L);
                        }
                        if (hasCreatedAt) {
                            this.createdAt.b = Long.valueOf(source.E() * 1000L);
                        }
                    } else {
                        throw new IOException("bad zip: extended timestamp extra too short");
                    }
                } else {
                    throw new IOException("bad zip: extended timestamp extra too short");
                }
            }
            return k0.g_2.a;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // rethrows checked exceptions from a method that does not declare them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
