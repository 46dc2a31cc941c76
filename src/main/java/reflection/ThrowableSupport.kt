/*
 * Looks up Throwable's public addSuppressed(Throwable) method once, when the object is first
 * accessed, and keeps it in addSuppressedMethod, or null when none matches.
 */
package reflection

import java.lang.reflect.Method

object ThrowableSupport {
    @JvmField
    val addSuppressedMethod: Method?

    init {
        val throwableMethods = Throwable::class.java.methods

        var addSuppressed: Method? = null
        for (method in throwableMethods) {
            // The parameter list must be exactly one Throwable.
            if (method.name == "addSuppressed" && method.parameterTypes.mapTo(mutableListOf()) { it } == listOf<Class<*>>(Throwable::class.java)) {
                addSuppressed = method
                break
            }
        }
        addSuppressedMethod = addSuppressed

        // getSuppressed is looked up, but the result is not kept
        for (method in throwableMethods) {
            if (method.name == "getSuppressed") {
                break
            }
        }
    }
}
