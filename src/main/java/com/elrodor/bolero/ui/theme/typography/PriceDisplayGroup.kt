/*
 * Turns a size pair with no set weight into three weighted PriceDisplayStyle variants.
 */
package com.elrodor.bolero.ui.theme.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

data class PriceDisplayGroup(
    val valueStyle: TextStyle,
    val currencyStyle: TextStyle
) {
    /**
     * Built once per instance, and copy() rebuilds it from the new pair. The value is Bold and the
     * currency Normal.
     */
    val boldStyle = PriceDisplayStyle(
        valueStyle = valueStyle.copy(
            fontWeight = FontWeight.Bold
        ),
        currencyStyle = currencyStyle.copy(
            fontWeight = FontWeight.Normal
        )
    )
    /**
     * Normal weight on both; size and color are kept.
     */
    val mediumStyle = PriceDisplayStyle(
        valueStyle = valueStyle.copy(
            fontWeight = FontWeight.Normal
        ),
        currencyStyle = currencyStyle.copy(
            fontWeight = FontWeight.Normal
        )
    )
    /**
     * Light on both; for example, extraSmall gives 12sp Light for value and currency.
     */
    val regularStyle = PriceDisplayStyle(
        valueStyle = valueStyle.copy(
            fontWeight = FontWeight.Light
        ),
        currencyStyle = currencyStyle.copy(
            fontWeight = FontWeight.Light
        )
    )
}
