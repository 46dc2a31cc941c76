package com.elrodor.bolero.ui.theme

import com.elrodor.bolero.ui.theme.typography.PriceDisplay
import com.elrodor.bolero.ui.theme.typography.PriceDisplayGroup
import com.elrodor.bolero.ui.theme.typography.PriceDisplayStyle

// Names some screens read on the price typography: the regular weight of a size, and the normal
// size as medium.

val PriceDisplayGroup.regular: PriceDisplayStyle get() = regularStyle

val PriceDisplayGroup.emphasized: PriceDisplayStyle get() = mediumStyle

val PriceDisplay.medium: PriceDisplayGroup get() = normal

// The size and weight tokens some rows read: M is the normal size, Md its medium weight.

val PriceDisplay.M: PriceDisplayGroup get() = normal

val PriceDisplayGroup.Md: PriceDisplayStyle get() = mediumStyle
