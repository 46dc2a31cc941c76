/*
 * Wraps the footer's inputs in an object whose composable invoke renders ExpandableFooter with
 * them, so the footer content can be passed around as a value.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.footer

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable

internal class HotspotFooterContentLambda(
    val scrollToBottomRequired: Boolean,
    val showOptionsTradeButton: Boolean,
    val arePagePartsLoaded: Boolean,
    val showBuySellButtons: Boolean,
    val scrollState: ScrollState,
    val graphState: () -> Unit,
    val isSticky: Boolean,
    val onTradeClick: (Boolean) -> Unit,
    val onOptionsClick: () -> Unit,
    val changedFlags: Int
) {
    @Composable
    operator fun invoke() {
        // The arguments are passed by position, so the property order must match
        // ExpandableFooter's parameter order.
        ExpandableFooter(
            scrollToBottomRequired,
            showOptionsTradeButton,
            arePagePartsLoaded,
            showBuySellButtons,
            scrollState,
            graphState,
            isSticky,
            onTradeClick,
            onOptionsClick
        )
    }
}
