/*
 * A lookup key pairing a requested class with an optional qualifier class. The constructor is
 * private and only unqualified calls it, so every key made here has a null qualifier.
 */
package app.components

/** A dependency key: the type asked for, with no qualifier annotation. */
class Qualified private constructor(@JvmField val qualifier: Class<*>?, @JvmField val type: Class<*>) {
    override fun equals(other: Any?): Boolean =
        other is Qualified && other.qualifier == qualifier && other.type == type

    /**
     * With a null qualifier the hash reduces to type.hashCode(), so two unqualified keys for the
     * same class hash and compare equal.
     */
    override fun hashCode(): Int = 31 * (qualifier?.hashCode() ?: 0) + type.hashCode()

    override fun toString(): String = if (qualifier == null) type.name else "@" + qualifier.name + " " + type.name

    companion object {
        @JvmStatic
        fun unqualified(type: Class<*>): Qualified = Qualified(null, type)
    }
}
