/*
 * Callback for one zip extra field: for header id 1 it reads 64-bit little-endian values from the
 * shared source in the order size, compressed size, offset, each only when its LongRef holder
 * holds 4294967295, and writes results back to the holders. The BooleanRef flag is shared across
 * calls for one entry, so a second id-1 field throws, and a field shorter than minimumLength
 * throws before any read. Other header ids do nothing.
 */
package app.zip;

import okio.BufferedSource;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.LongRef;

public final class Zip64ExtraFieldReader extends Lambda<Object> implements Function2<Object, Object, Object> {
    public final LongRef compressedSize;
    public final long minimumLength;
    public final LongRef offset;
    public final LongRef size;
    public final BufferedSource source;
    public final BooleanRef zip64Seen;

    public Zip64ExtraFieldReader(BooleanRef zip64Seen, long minimumLength, LongRef size, BufferedSource source, LongRef compressedSize, LongRef offset) {
        super(2);
        this.zip64Seen = zip64Seen;
        this.minimumLength = minimumLength;
        this.size = size;
        this.source = source;
        this.compressedSize = compressedSize;
        this.offset = offset;
    }

    @Override
    public final Object invoke(Object headerId, Object dataSize) {
        try {
            int intValue = ((Number) headerId).intValue();
            long longValue = ((Number) dataSize).longValue();
            // Any other header id returns Unit without reading.
            if (intValue == 1) {
                if (!this.zip64Seen.element) {
                    // The shared flag is set before reading, so a later id-1 field for the same
                    // entry takes the repeated branch.
                    BooleanRef seen = this.zip64Seen;
                    seen.element = true;
                    // minimumLength comes from the caller; a shorter field throws before anything
                    // is read.
                    if (longValue >= this.minimumLength) {
                        boolean readSize = true;
                        BufferedSource source = this.source;
                        long newSize = this.size.element;
                        // 4294967295 is the largest unsigned 32-bit value; only when size holds it
                        // is an 8-byte size read, otherwise the earlier size stays.
                        if (newSize != 4294967295L) {
                            readSize = false;
                        }
                        if (readSize) {
                            newSize = source.readLongLe();
                        }
                        this.size.element = newSize;
                        // Each read here consumes 8 bytes, after the size read above.
                        this.compressedSize.element = this.compressedSize.element == 4294967295L ? this.source.readLongLe() : 0;
                        this.offset.element = this.offset.element == 4294967295L ? this.source.readLongLe() : 0;
                    } else {
                        throw new IOException("bad zip: zip64 extra too short");
                    }
                } else {
                    throw new IOException("bad zip: zip64 extra repeated");
                }
            }
            return Unit.INSTANCE;
        } catch (Throwable undeclared) {
            // Lets the short or repeated field IOException leave invoke, which declares no checked
            // exceptions.
            throw sneakyThrow(undeclared);
        }
    }

    // rethrows checked exceptions from a method that does not declare them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
