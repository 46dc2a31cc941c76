package androidx.constraintlayout.compose

import kotlin.jvm.internal.Intrinsics

/**
 * Small shared steps of the navigation graph bodies and string building, called from many files.
 */
object NavGraphSteps {

    /** Checks the two receiver arguments of a `composable` destination body, naming each one. */
    @JvmStatic
    fun checkDestinationReceivers(changed: Number, scope: Any?, scopeName: String, entry: Any?, entryName: String) {
        Intrinsics.checkNotNullParameter(scope, scopeName)
        Intrinsics.checkNotNullParameter(entry, entryName)
    }

    /** Returns normally only for null; any value present throws ClassCastException. */
    @JvmStatic
    fun requireNull(value: Any?) {
        if (value != null) {
            throw ClassCastException()
        }
    }

    /** prefix followed by the number, e.g. numberedLabel(3, "Item ") is "Item 3". */
    @JvmStatic
    fun numberedLabel(number: Int, prefix: String): String = prefix + number

    @JvmStatic
    fun join(first: String, separator: String, second: String?): String = first + separator + second
}
