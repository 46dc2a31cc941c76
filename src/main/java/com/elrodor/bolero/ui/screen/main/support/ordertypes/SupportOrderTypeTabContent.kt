/*
 * Shows the body of the order-type tab that is selected now. It reads the tab from a shared
 * MutableState and draws one of four support screens in a box padded by the caller's content
 * padding. Reading tabState.value here means a write to that state recomposes the box and swaps
 * the screen.
 */
package com.elrodor.bolero.ui.screen.main.support.ordertypes

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

@Composable
fun SupportOrderTypeTabContent(
    tabState: MutableState<SupportOrderTypeTab>,
    contentPadding: PaddingValues,
) {
    Box(
        modifier = Modifier.fillMaxSize().padding(contentPadding),
    ) {
        when (tabState.value) {
            SupportOrderTypeTab.MARKET -> {
                SupportMarketOrderScreen()
            }

            SupportOrderTypeTab.LIMIT -> {
                SupportLimitOrderScreen()
            }

            // STOP draws SupportStopOrderContent, the composable defined in the stop-order file,
            // and not a Screen-named function.
            SupportOrderTypeTab.STOP -> {
                SupportStopOrderContent()
            }

            SupportOrderTypeTab.STOP_LIMIT -> {
                SupportStopLimitOrderScreen()
            }
        }
    }
}
