package app.zip;

import d1.A_2;

import java.io.IOException;

import x0.p_2;

import y0.i;
import y0.m_2;
import y0.o_2;

/**
 * Handles only header id 1. Any other id falls through without touching the outputs.
 */
public final class Zip64ExtraFieldReader extends i implements p_2 {
    public final o_2 compressedSize;
    public final long minimumLength;
    public final o_2 offset;
    public final o_2 size;
    public final A_2 source;
    public final m_2 zip64Seen;

    public Zip64ExtraFieldReader(m_2 zip64Seen, long minimumLength, o_2 size, A_2 source, o_2 compressedSize, o_2 offset) {
        this.zip64Seen = zip64Seen;
        this.minimumLength = minimumLength;
        this.size = size;
        this.source = source;
        this.compressedSize = compressedSize;
        this.offset = offset;
        super(2);
    }

    @Override
    public final Object c(Object headerId, Object dataSize) {
        try {
            int intValue = ((Number) headerId).intValue();
            long longValue = ((Number) dataSize).longValue();
            if (intValue == 1) {
                // A second block with id 1 in the same record is rejected, because the flag stays
                // set once the first block is read.
                if (!this.zip64Seen.b) {
                    m_2 seen = this.zip64Seen;
                    seen.b = true;
                    // A block shorter than minimumLength fails rather than being partly read.
                    if (longValue >= this.minimumLength) {
                        boolean readSize = true;
                        A_2 source = this.source;
                        long newSize = this.size.b;
                        // Size is replaced only when the stored value equals 4294967295, the
                        // largest unsigned 32-bit value. Otherwise it keeps its value.
                        if (newSize != 4294967295L) {
                            readSize = false;
                        }
                        if (readSize) {
                            newSize = source.I();
                        }
                        // These updates run in a fixed order: size, then compressed size, then
                        // offset. Reordering them changes which value from source lands in which
                        // field.
                        this.size.b = newSize;
                        this.compressedSize.b = this.compressedSize.b == 4294967295L ? this.source.I() : 0;
                        this.offset.b = this.offset.b == 4294967295L ? this.source.I() : 0;
                    } else {
                        throw new IOException("bad zip: zip64 extra too short");
                    }
                } else {
                    throw new IOException("bad zip: zip64 extra repeated");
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
