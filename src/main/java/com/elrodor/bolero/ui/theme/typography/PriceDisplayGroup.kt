package com.elrodor.bolero.ui.theme.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * The constructor styles act as a base whose fontWeight is replaced by each derived style below.
 */
data class PriceDisplayGroup(
    val valueStyle: TextStyle,
    val currencyStyle: TextStyle
) {
    /**
     * Derived styles are computed once per instance and are left out of equals and hashCode. They
     * stay consistent because they depend only on valueStyle and currencyStyle.
     */
    val boldStyle = PriceDisplayStyle(
        valueStyle = valueStyle.copy(
            fontWeight = FontWeight.v0
        ),
        currencyStyle = currencyStyle.copy(
            fontWeight = FontWeight.t0
        )
    )
    /**
     * The currency weight here matches boldStyle, so the two styles differ only in the value's
     * weight.
     */
    val mediumStyle = PriceDisplayStyle(
        valueStyle = valueStyle.copy(
            fontWeight = FontWeight.t0
        ),
        currencyStyle = currencyStyle.copy(
            fontWeight = FontWeight.t0
        )
    )
    val regularStyle = PriceDisplayStyle(
        valueStyle = valueStyle.copy(
            fontWeight = FontWeight.r0
        ),
        currencyStyle = currencyStyle.copy(
            fontWeight = FontWeight.r0
        )
    )
}
