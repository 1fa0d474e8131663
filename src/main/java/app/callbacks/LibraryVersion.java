/*
 * Immutable value pairing a library name with a version string, compared, hashed and printed by
 * both fields together. The constructor stores the name as given but rejects a null version, and
 * equals, hashCode and toString then all read the same two fields.
 */
package app.callbacks;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String str, String str2) {
        this.libraryName = str;
        if (str2 != null) {
            this.version = str2;
            return;
        }
        throw new NullPointerException("Null version");
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (obj instanceof LibraryVersion) {
            LibraryVersion libraryVersion = (LibraryVersion) obj;
            // Two instances are equal only when both the name and the version match by
            // String.equals.
            if (!(this.libraryName.equals(libraryVersion.libraryName) && this.version.equals(libraryVersion.version))) {
                z = false;
            }
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // Mixes the name hash through a multiply by 1000003 before XOR-ing in the version hash, so
        // equal pairs always produce the same hash.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("LibraryVersion{libraryName=");
        stringBuilder.append(this.libraryName);
        stringBuilder.append(", version=");
        return stringBuilder.append(this.version).append("}").toString();
    }
}
