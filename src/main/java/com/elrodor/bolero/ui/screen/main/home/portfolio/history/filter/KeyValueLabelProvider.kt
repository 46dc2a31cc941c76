/*
 * Gives the label shown for a KeyValue: its value text, or an empty string when that is null.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.history.filter

import androidx.compose.runtime.Composable
import com.elrodor.bolero.data.model.responses.orderbook.KeyValue

object KeyValueLabelProvider {

    @Composable
    fun invoke(value: KeyValue): String {
        return value.value.orEmpty()
    }
}
