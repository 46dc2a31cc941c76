package app.pricediff

/**
 * Supplies one captured amount to a price display, read each time the display draws. [kind] tells
 * the call sites apart (the balance rows use 7 to 18, the order prices 21 to 29); every kind gives
 * the amount itself.
 */
class AmountClickAction(
    private val amount: Double,
    private val kind: Int,
) : () -> Number {
    override fun invoke(): Number = amount
}
