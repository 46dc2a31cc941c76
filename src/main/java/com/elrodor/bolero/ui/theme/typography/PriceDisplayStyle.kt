/*
 * Holds the value and currency text styles for one price.
 */
package com.elrodor.bolero.ui.theme.typography

import androidx.compose.ui.text.TextStyle

/**
 * Fields are var, so every holder of an instance sees changes.
 */
data class PriceDisplayStyle(
    var valueStyle: TextStyle,
    var currencyStyle: TextStyle
)
