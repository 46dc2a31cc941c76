/*
 * Draws the body of the transfer screen inside the scaffold padding and crossfades whenever the
 * selected tab in tabState changes. Each side of the animation renders ScreenContentLambda with
 * the same controls and view model, for the tab value the crossfade hands it.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.elrodor.bolero.ui.screen.ScreenControls
import app.chart.ScreenContentLambda

class CashAccountTransferScaffoldContent(
    val tabState: MutableState<CashAccountTransferTab>,
    val controls: ScreenControls,
    val viewModel: CashAccountTransferViewModel,
) {

    @Composable
    operator fun invoke(padding: PaddingValues) {
        Crossfade(
            targetState = tabState.value,
            modifier = Modifier.fillMaxSize().padding(padding),
            label = "cash-transfer-screen",
            content = { ScreenContentLambda(controls, 5, viewModel)(it) },
        )
    }
}
