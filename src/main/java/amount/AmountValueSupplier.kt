package amount

/**
 * Supplies a fixed amount to a price display. [kind] is the variant number the compiled callers
 * give it; invoke ignores it and always returns [value].
 */
class AmountValueSupplier(val value: Double, val kind: Int) : () -> Number {
    override fun invoke(): Number = value
}
