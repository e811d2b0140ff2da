/*
 * Callback for one zip extra field: when the header id is 21589, it reads a flags byte and then up
 * to three 32-bit little-endian second counts from the shared source, storing each as milliseconds
 * in its ObjectRef holder. Other header ids leave the source untouched. The caller owns the
 * holders and the source position, and this reads only the bytes its flags call for. A field too
 * short for its flags throws IOException.
 */
package app.zip;

import okio.BufferedSource;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref.ObjectRef;

import kotlin.jvm.internal.Lambda;

public final class ExtendedTimestampReader extends Lambda<Object> implements Function2<Object, Object, Object> {
    public final ObjectRef createdAt;
    public final ObjectRef lastAccessed;
    public final ObjectRef lastModified;
    public final BufferedSource source;

    public ExtendedTimestampReader(BufferedSource source, ObjectRef lastModified, ObjectRef lastAccessed, ObjectRef createdAt) {
        super(2);
        this.source = source;
        this.lastModified = lastModified;
        this.lastAccessed = lastAccessed;
        this.createdAt = createdAt;
    }

    @Override
    public final Object invoke(Object headerId, Object dataSize) {
        try {
            boolean hasLastModified;
            boolean hasLastAccessed;
            int intValue = ((Number) headerId).intValue();
            long longValue = ((Number) dataSize).longValue();
            // Any other header id returns Unit without reading.
            if (intValue == 21589) {
                // At least the flags byte must be present.
                if (longValue >= 1) {
                    boolean hasCreatedAt = true;
                    BufferedSource source = this.source;
                    // Bit 0 flags a modification time, bit 1 an access time, bit 2 a creation
                    // time; higher bits are ignored.
                    byte flags = source.readByte();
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
                    // One flag byte plus 4 bytes per flagged time; e.g. flags 5 (bits 0 and 2)
                    // need 1+4+4 = 9 bytes, so a data size of 5 throws.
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
                    // Bytes beyond the required length are left unread.
                    if (longValue >= requiredLength) {
                        // Times are read in flag order: modified, then accessed, then created.
                        if (hasLastModified) {
                            // readIntLe gives a signed int that is widened to long by the
                            // multiply; e.g. 1000 seconds becomes 1000000 ms, and a raw value
                            // above 2^31-1 reads as negative.
                            this.lastModified.element = Long.valueOf(source.readIntLe() * 1000L);
                        }
                        if (hasLastAccessed) {
                            this.lastAccessed.element = Long.valueOf(source.readIntLe() * 1000L);
                        }
                        if (hasCreatedAt) {
                            this.createdAt.element = Long.valueOf(source.readIntLe() * 1000L);
                        }
                    } else {
                        throw new IOException("bad zip: extended timestamp extra too short");
                    }
                } else {
                    throw new IOException("bad zip: extended timestamp extra too short");
                }
            }
            return Unit.INSTANCE;
        } catch (Throwable undeclared) {
            // Lets the IOException for a short field, or a read error, leave invoke, which
            // declares no checked exceptions.
            throw sneakyThrow(undeclared);
        }
    }

    // rethrows checked exceptions from a method that does not declare them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
