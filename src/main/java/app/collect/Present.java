/*
 * Optional2 variant that always reports a value as present and holds it in a final field. Equality
 * and hashing follow the held object.
 */
package app.collect;

import files.FileUtils;

public final class Present extends Optional2 {
    public final Object reference;

    public Present(Object obj) {
        this.reference = obj;
    }

    @Override
    public final Object getReference() {
        return this.reference;
    }

    @Override
    public final boolean isPresent() {
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Present) {
            return this.reference.equals(((Present) obj).reference);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Adds a fixed offset to the reference's hash, so references equal by equals give equal
        // hashes, as equals requires.
        return this.reference.hashCode() + 1502476572;
    }

    @Override
    public final String toString() {
        String valueOf = String.valueOf(this.reference);
        // 13 is the length of the prefix plus the closing parenthesis.
        return FileUtils.format(valueOf.length() + 13, "Optional.of(", valueOf, ")");
    }
}
