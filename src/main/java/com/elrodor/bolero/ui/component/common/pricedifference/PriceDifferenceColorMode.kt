package com.elrodor.bolero.ui.component.common.pricedifference

import com.elrodor.bolero.ui.component.common.stamp.BoleroStampVersion

/**
 * How a price difference is coloured: DARK text for light backgrounds, LIGHT text for dark
 * backgrounds, or neutral GRAY.
 */
enum class PriceDifferenceColorMode {
    LIGHT, DARK, GRAY;

    /** The stamp that sits on the same background: a light text colour means a dark background. */
    fun stampVersion(): BoleroStampVersion = if (this == LIGHT) BoleroStampVersion.DARK else BoleroStampVersion.LIGHT
}
