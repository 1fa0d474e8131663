/*
 * Implements WildcardType from one optional upper and one optional lower bound. TypeUtils builds
 * its parameterized type arguments from the shared UNBOUNDED instance. A missing upper bound
 * reports Object, so equality and hashing use the reported bound arrays rather than the raw
 * fields.
 */
package app.reflect

import java.lang.reflect.Type
import java.lang.reflect.WildcardType

// Wildcard with at most one upper and one lower bound
class WildcardTypeImpl(
    @JvmField val upperBound: Type?,
    @JvmField val lowerBound: Type?
) : WildcardType {

    /**
     * A null upper bound therefore equals any WildcardType whose only upper bound is Object.
     */
    override fun equals(other: Any?): Boolean {
        return other is WildcardType &&
                upperBounds.contentEquals(other.upperBounds) &&
                lowerBounds.contentEquals(other.lowerBounds)
    }

    override fun getLowerBounds(): Array<Type> {
        val lower = lowerBound
        if (lower == null) {
            return emptyArray()
        }
        return arrayOf(lower)
    }

    /**
     * A lower bound takes precedence, and an Object upper bound prints as plain "?".
     */
    override fun getTypeName(): String {
        val lower = lowerBound
        if (lower != null) {
            return "? super " + TypeUtils.typeName(lower)
        }
        val upper = upperBound
        if (upper != null && upper != Any::class.java) {
            return "? extends " + TypeUtils.typeName(upper)
        }
        return "?"
    }

    override fun getUpperBounds(): Array<Type> {
        val upper = upperBound
        return arrayOf(upper ?: Any::class.java)
    }

    override fun hashCode(): Int {
        return upperBounds.contentHashCode() xor lowerBounds.contentHashCode()
    }

    override fun toString(): String {
        return getTypeName()
    }

    companion object {
        @JvmField
        val UNBOUNDED: WildcardTypeImpl = WildcardTypeImpl(null, null)
    }
}
