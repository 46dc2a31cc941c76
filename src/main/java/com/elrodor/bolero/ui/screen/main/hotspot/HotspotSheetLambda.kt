/*
 * Draws either a HotspotSpacer or a MarketDepthActionButton from a single callback, chosen by
 * caseIndex.
 */
package com.elrodor.bolero.ui.screen.main.hotspot

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.elrodor.bolero.ui.screen.auth.users.SheetActionLambda
import com.elrodor.bolero.ui.screen.main.orders.marketdepth.MarketDepthActionButton

internal class HotspotSheetLambda(
    private val caseIndex: Int,
    private val callback: () -> Any?
) {
    @Composable
    operator fun invoke() {
        // For 0 the callback must return a Dp, since it is cast to () -> Dp; otherwise it runs on
        // close and its result is dropped.
        when(caseIndex) {
            0 -> HotspotSpacer(
                height = callback as () -> Dp
            )

            else -> MarketDepthActionButton(
                onClose = { callback() }
            )
        }
    }
}
