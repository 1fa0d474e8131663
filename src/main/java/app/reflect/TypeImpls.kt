/*
 * Implements Java's ParameterizedType and TypeVariable over plain values, so Kotlin-side type
 * descriptions can be passed to code that expects java.lang.reflect types. Type names are built
 * through TypeUtils.typeName, and a type variable's bounds are converted through
 * TypeUtils.javaType each time they are asked for. Equality compares against any implementation of
 * the same interface, not only these classes.
 */
package app.reflect

import java.lang.reflect.GenericDeclaration
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import kotlin.reflect.KTypeParameter

/** App copies of the Java reflection types that [TypeUtils.javaType] builds from Kotlin types. */
class ParameterizedTypeImpl(
    private val rawType: Class<*>,
    private val ownerType: Type?,
    typeArguments: List<Type>,
) : ParameterizedType {
    /**
     * Kept as an array because the interface answers arrays; the getter below hands out a clone,
     * so a caller writing into the result leaves this copy unchanged.
     */
    private val typeArguments: Array<Type> = typeArguments.toTypedArray()

    override fun getRawType(): Type = rawType

    override fun getOwnerType(): Type? = ownerType

    override fun getActualTypeArguments(): Array<Type> = typeArguments.clone()

    /**
     * With an owner, the name is the owner's name, then "$" and the raw class's simple name;
     * without one, it is the raw class's name; either way "<A, B>" follows when there are
     * arguments.
     */
    override fun getTypeName(): String = buildString {
        if (ownerType != null) {
            append(TypeUtils.typeName(ownerType))
            append("$")
            append(rawType.simpleName)
        } else {
            append(TypeUtils.typeName(rawType))
        }
        if (typeArguments.isNotEmpty()) {
            typeArguments.joinTo(this, ", ", "<", ">") { TypeUtils.typeName(it) }
        }
    }

    override fun equals(other: Any?): Boolean =
        other is ParameterizedType && rawType == other.rawType && ownerType == other.ownerType &&
            typeArguments.contentEquals(other.actualTypeArguments)

    /**
     * A null owner adds 0 through Kotlin's nullable hashCode, so a top-level type hashes by its
     * raw class and arguments alone.
     */
    override fun hashCode(): Int = rawType.hashCode() xor ownerType.hashCode() xor typeArguments.contentHashCode()

    override fun toString(): String = typeName
}

/** A type variable named after a Kotlin type parameter, bounded by its upper bounds. */
class TypeVariableImpl(private val typeParameter: KTypeParameter) : TypeVariable<GenericDeclaration> {
    override fun getName(): String = typeParameter.name

    override fun getGenericDeclaration(): GenericDeclaration =
        throw NotImplementedError("getGenericDeclaration() is not yet supported for type variables created from KType: $typeParameter")

    /**
     * The upper bounds are converted afresh on every call, so each call returns a new array.
     */
    override fun getBounds(): Array<Type> = typeParameter.upperBounds.map { TypeUtils.javaType(it, true) }.toTypedArray()

    override fun getTypeName(): String = name

    override fun getAnnotatedBounds(): Array<java.lang.reflect.AnnotatedType> = emptyArray()

    override fun <T : Annotation?> getAnnotation(annotationClass: Class<T>): T? = null

    override fun getAnnotations(): Array<Annotation> = emptyArray()

    override fun getDeclaredAnnotations(): Array<Annotation> = emptyArray()

    /**
     * Matches any TypeVariable with the same name; hashCode uses the name alone so that it agrees
     * with this.
     */
    override fun equals(other: Any?): Boolean =
        other is TypeVariable<*> && name == other.name && genericDeclarationOrNull() == null

    private fun genericDeclarationOrNull(): GenericDeclaration? = null

    override fun hashCode(): Int = name.hashCode()

    override fun toString(): String = typeName
}
