/*
 * Wraps an optional no-argument callback as a zero-argument function returning Any, and the
 * integer selector decides two things: whether a missing callback is tolerated and what value
 * comes back after it runs. Only selectors 4, 20 and 21 call it with a safe call, so a null
 * callback is skipped; every other selector uses !! and throws NullPointerException when callback
 * is null. Selectors 3, 11–14, 21, 26 and 27 return true, 19 returns the callback's own result,
 * and all the rest discard that result and return Unit.
 */
package app.callbacks

// Several click handlers grouped into one class; the selector picks the result type and null handling.
class CallbackInvoker(
    val callback: (() -> Any?)?,
    val selector: Int,
) : () -> Any {
    /**
     * Each call runs the callback at most once, and the selector is fixed at construction, so the
     * same instance always takes the same branch.
     */
    override fun invoke(): Any {
        return when (selector) {
            0 -> {
                callback!!.invoke()
                Unit
            }
            1 -> {
                callback!!.invoke()
                Unit
            }
            2 -> {
                callback!!.invoke()
                Unit
            }
            3 -> {
                callback!!.invoke()
                true
            }
            4 -> {
                // With a null callback this branch does nothing and still returns Unit.
                callback?.invoke()
                Unit
            }
            5 -> {
                callback!!.invoke()
                Unit
            }
            6 -> {
                callback!!.invoke()
                Unit
            }
            7 -> {
                callback!!.invoke()
                Unit
            }
            8 -> {
                callback!!.invoke()
                Unit
            }
            9 -> {
                callback!!.invoke()
                Unit
            }
            10 -> {
                callback!!.invoke()
                Unit
            }
            11 -> {
                callback!!.invoke()
                true
            }
            12 -> {
                callback!!.invoke()
                true
            }
            13 -> {
                callback!!.invoke()
                true
            }
            14 -> {
                callback!!.invoke()
                true
            }
            15 -> {
                callback!!.invoke()
                Unit
            }
            16 -> {
                callback!!.invoke()
                Unit
            }
            17 -> {
                callback!!.invoke()
                Unit
            }
            18 -> {
                callback!!.invoke()
                Unit
            }
            // The cast throws when the callback returns null or anything other than a Boolean, so
            // this selector needs a callback that yields a Boolean.
            19 -> callback!!.invoke() as Boolean
            20 -> {
                callback?.invoke()
                Unit
            }
            21 -> {
                callback?.invoke()
                // Returns true even when callback is null and nothing ran.
                true
            }
            22 -> {
                callback!!.invoke()
                Unit
            }
            23 -> {
                callback!!.invoke()
                Unit
            }
            24 -> {
                callback!!.invoke()
                Unit
            }
            25 -> {
                callback!!.invoke()
                Unit
            }
            26 -> {
                callback!!.invoke()
                true
            }
            27 -> {
                callback!!.invoke()
                true
            }
            28 -> {
                callback!!.invoke()
                Unit
            }
            else -> {
                // Negative selectors and any above 28 land here and behave like selector 0.
                callback!!.invoke()
                Unit
            }
        }
    }
}
