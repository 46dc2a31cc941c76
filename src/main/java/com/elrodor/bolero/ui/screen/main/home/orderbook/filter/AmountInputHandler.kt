/*
 * Handles edits to a price-bound text field: each edit goes into the shared input state, then its
 * text is parsed into the filter's minimum or maximum price, picked once by the constructor flag.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook.filter

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.elrodor.bolero.data.util.format.AmountFormatter

class AmountInputHandler(
    private val filter: OrderBookFilterBuilder,
    private val inputState: MutableState<TextFieldValue>,
    private val isMinPrice: Boolean,
) : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) {
        if (isMinPrice) {
            // The field keeps exactly the typed text, while the filter gets whatever parseAmount
            // returns for it.
            inputState.value = value
            filter.minPrice.value = AmountFormatter.parseAmount(value.text)
        } else {
            inputState.value = value
            filter.maxPrice.value = AmountFormatter.parseAmount(value.text)
        }
    }
}
