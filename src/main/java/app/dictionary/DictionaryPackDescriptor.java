package app.dictionary;

import java.util.List;

/**
 * Describes one downloadable pack. Equality covers all nine fields.
 */
public final class DictionaryPackDescriptor {
    public final boolean enabledByDefault;
    public final String id;
    public final String license;
    public final String displayName;
    public final String version;
    public final long sizeBytes;
    public final String sha256;
    public final List urls;
    public final List requires;

    public DictionaryPackDescriptor(String id, String displayName, String version, long sizeBytes, String sha256, List urls, List requires, String license, boolean enabledByDefault) {
        // Only requires and license are checked for null here. hashCode still dereferences id,
        // urls and requires, so id and urls must not be null either.
        y0.h_2.e(requires, "requires");
        y0.h_2.e(license, "license");
        this.id = id;
        this.displayName = displayName;
        this.version = version;
        this.sizeBytes = sizeBytes;
        this.sha256 = sha256;
        this.urls = urls;
        this.requires = requires;
        this.license = license;
        this.enabledByDefault = enabledByDefault;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DictionaryPackDescriptor)) {
            return false;
        }
        DictionaryPackDescriptor dictionaryPackDescriptor = (DictionaryPackDescriptor) obj;
        // Lists compare element by element in order. The same urls in a different order make the
        // descriptors unequal.
        return y0.h_2.a(this.id, dictionaryPackDescriptor.id) && y0.h_2.a(this.displayName, dictionaryPackDescriptor.displayName) && y0.h_2.a(this.version, dictionaryPackDescriptor.version) && this.sizeBytes == dictionaryPackDescriptor.sizeBytes && y0.h_2.a(this.sha256, dictionaryPackDescriptor.sha256) && y0.h_2.a(this.urls, dictionaryPackDescriptor.urls) && y0.h_2.a(this.requires, dictionaryPackDescriptor.requires) && y0.h_2.a(this.license, dictionaryPackDescriptor.license) && this.enabledByDefault == dictionaryPackDescriptor.enabledByDefault;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with factor 31 in declaration order. Any field added to equals must
        // also be added here, or equal descriptors could hash differently.
        return Boolean.hashCode(this.enabledByDefault) + T.d_2.a((this.requires.hashCode() + ((this.urls.hashCode() + T.d_2.a((Long.hashCode(this.sizeBytes) + T.d_2.a(T.d_2.a(this.id.hashCode() * 31, 31, this.displayName), 31, this.version)) * 31, 31, this.sha256)) * 31)) * 31, 31, this.license);
    }

    @Override
    public final String toString() {
        return "DictionaryPackDescriptor(id=" + this.id + ", displayName=" + this.displayName + ", version=" + this.version + ", sizeBytes=" + this.sizeBytes + ", sha256=" + this.sha256 + ", urls=" + this.urls + ", requires=" + this.requires + ", license=" + this.license + ", enabledByDefault=" + this.enabledByDefault + ")";
    }
}
