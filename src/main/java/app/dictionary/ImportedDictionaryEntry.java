/*
 * Pair of a dictionary word's text and its code. Equal pairs compare and hash alike, which is what
 * lets the import job remove duplicates and intersect lists of entries.
 */
package app.dictionary;

public final class ImportedDictionaryEntry {

    public final String text;
    public final String code;

    public ImportedDictionaryEntry(String text, String code) {
        this.text = text;
        this.code = code;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ImportedDictionaryEntry)) {
            return false;
        }
        ImportedDictionaryEntry other2 = (ImportedDictionaryEntry) other;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.text, other2.text) && kotlin.jvm.internal.Intrinsics.areEqual(this.code, other2.code);
    }

    @Override
    public final int hashCode() {
        // Computes text hash * 31 + code hash, so swapping text and code usually changes the hash.
        return this.code.hashCode() + (this.text.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ImportedDictionaryEntry(text=" + this.text + ", code=" + this.code + ")";
    }
}
