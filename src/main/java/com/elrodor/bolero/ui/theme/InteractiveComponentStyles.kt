package com.elrodor.bolero.ui.theme

import com.elrodor.bolero.ui.theme.typography.PriceDisplay
import com.elrodor.bolero.ui.theme.typography.PriceDisplayStyle

/**
 * The price styles of the interactive components: a group of choices (such as the options of a
 * corporate action) shows its prices at the normal size, a card at the small size; both in the
 * medium weight.
 */
class InteractiveComponentStyles(price: PriceDisplay) {
    @JvmField
    val group: InteractiveComponentPrice = InteractiveComponentPrice(price.normal.mediumStyle)

    @JvmField
    val card: InteractiveComponentPrice = InteractiveComponentPrice(price.small.mediumStyle)
}

class InteractiveComponentPrice(@JvmField val price: PriceDisplayStyle)
