/*
 * Immutable description of a downloadable dictionary pack: id, display name, version, size in
 * bytes, checksum text, source list, list of required entries, license and whether it starts
 * enabled. Equality, hashing and the text form cover all nine fields. The constructor checks only
 * requires and license for null, but hashCode calls hashCode on id, displayName, version, sha256
 * and urls as well, so those must also be non-null before a descriptor is hashed, for example as a
 * map key or set member.
 */
package app.dictionary;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class DictionaryPackDescriptor {
    public final boolean enabledByDefault;
    public final String id;
    public final String license;
    public final String displayName;
    public final String version;
    public final long sizeBytes;
    public final String sha256;
    /**
     * Raw List; the element type is not fixed by the declaration.
     */
    public final List urls;
    /**
     * Must be non-null; checked in the constructor.
     */
    public final List requires;

    public DictionaryPackDescriptor(String id, String displayName, String version, long sizeBytes, String sha256, List urls, List requires, String license, boolean enabledByDefault) {
        Intrinsics.checkNotNullParameter(requires, "requires");
        Intrinsics.checkNotNullParameter(license, "license");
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
        // The lists compare through their own equals, so with standard List implementations the
        // same elements in a different order are not equal.
        return Intrinsics.areEqual(this.id, dictionaryPackDescriptor.id) && Intrinsics.areEqual(this.displayName, dictionaryPackDescriptor.displayName) && Intrinsics.areEqual(this.version, dictionaryPackDescriptor.version) && this.sizeBytes == dictionaryPackDescriptor.sizeBytes && Intrinsics.areEqual(this.sha256, dictionaryPackDescriptor.sha256) && Intrinsics.areEqual(this.urls, dictionaryPackDescriptor.urls) && Intrinsics.areEqual(this.requires, dictionaryPackDescriptor.requires) && Intrinsics.areEqual(this.license, dictionaryPackDescriptor.license) && this.enabledByDefault == dictionaryPackDescriptor.enabledByDefault;
    }

    @Override
    public final int hashCode() {
        // Folds fields in constructor order, id through enabledByDefault, multiplying the running
        // value by 31 before adding each next hash, so changing the field order changes every
        // hash.
        return Boolean.hashCode(this.enabledByDefault) + (((this.requires.hashCode() + ((this.urls.hashCode() + ((((Long.hashCode(this.sizeBytes) + ((((((this.id.hashCode() * 31) + this.displayName.hashCode()) * 31) + this.version.hashCode()) * 31)) * 31) + this.sha256.hashCode()) * 31)) * 31)) * 31) + this.license.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        return "DictionaryPackDescriptor(id=" + this.id + ", displayName=" + this.displayName + ", version=" + this.version + ", sizeBytes=" + this.sizeBytes + ", sha256=" + this.sha256 + ", urls=" + this.urls + ", requires=" + this.requires + ", license=" + this.license + ", enabledByDefault=" + this.enabledByDefault + ")";
    }
}
