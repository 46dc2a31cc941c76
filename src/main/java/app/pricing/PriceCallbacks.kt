package app.pricing

/**
 * Zero-argument callback that forwards to [function]; [selector] decides
 * whether the result is returned as a price value or dropped.
 */
class ForwardingFunction(val function: () -> Any?, val selector: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (selector) {
            // Selectors 0 and 1 return the result, which must be a Double or null. Other selectors
            // discard it.
            0 -> function() as Double?
            1 -> function() as Double?
            2 -> {
                function()
                Unit
            }
            else -> {
                function()
                Unit
            }
        }
    }
}
