/*
 * Wraps a KType, passing every KType property through to origin while replacing equality and the
 * text form; hashCode follows origin, so equal wrappers hash alike.
 */
package app.serial

import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection

/**
 * Обёртка над KType: равенство сравнивает исходный тип и Java-класс классификатора.
 */
class KTypeWrapper(
    val origin: KType
) : KType {
    override val annotations: List<Annotation>
        get() = origin.annotations

    override val arguments: List<KTypeProjection>
        get() = origin.arguments

    override val isMarkedNullable: Boolean
        get() = origin.isMarkedNullable

    override val classifier: KClassifier?
        get() = origin.classifier

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }

        // A non-wrapper makes the safe cast yield null, so it, like a wrapper with a different
        // origin, returns false here.
        if (origin != (other as? KTypeWrapper)?.origin) {
            return false
        }

        // Type parameters and null classifiers fall through to false, so such a wrapper is unequal
        // even to itself.
        val classifier = origin.classifier
        if (classifier is KClass<*>) {
            val otherClassifier = (other as? KType)
                ?.classifier
            if (otherClassifier == null || otherClassifier !is KClass<*>) {
                return false
            }

            return classifier.java == otherClassifier.java
        }

        return false
    }

    override fun hashCode(): Int {
        return origin.hashCode()
    }

    override fun toString(): String {
        return "KTypeWrapper: $origin"
    }
}
