package com.elrodor.bolero.ui.config

/**
 * Range of fraction digits, as a min/max pair fixed at construction; nothing here checks that min
 * is at most max or non-negative. The first argument is min and the second max.
 */
sealed class DecimalConfig(val minDecimals: Int, val maxDecimals: Int) {

    data object Count : DecimalConfig(0, 2)

    /**
     * Min is always 0 and max comes from the caller, e.g. Custom(3) allows 0 to 3 decimals; two
     * Customs are equal when max matches.
     */
    class Custom(val max: Int) : DecimalConfig(0, max) {
        override fun equals(other: Any?): Boolean = this === other || (other is Custom && max == other.max)

        override fun hashCode(): Int = max

        override fun toString(): String = "Custom(min=0, max=$max)"
    }

    data object Percentage : DecimalConfig(0, 2)

    /**
     * Price itself is fixed at exactly 2 decimals. The nested types extend DecimalConfig directly,
     * not Price, so they are not instances of Price.
     */
    data object Price : DecimalConfig(2, 2) {
        data object ConversionRate : DecimalConfig(2, 8)

        data object Detailed : DecimalConfig(2, 4)

        /** Input allows 0 to 4, unlike Detailed, which requires at least 2. */
        data object Input : DecimalConfig(0, 4)

        /** Despite the name, NoDecimal still allows up to 2 decimals, the same range as Count and Percentage. */
        data object NoDecimal : DecimalConfig(0, 2)
    }
}
