/*
 * Renders the sticky footer: an optional scroll-to-bottom hint above a row of buy, sell and
 * secondary buttons. The hint shows until the state reports that the content has been scrolled to
 * the end, then collapses toward the bottom while the button row gains 8dp of animated top
 * padding. Whether each button is shown comes from the Boolean arguments, and whether it is
 * enabled comes from the state's derived states.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.footer

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun ColumnScope.StickyBottomContent(
    isVisible: Boolean,
    state: HotspotFooterState,
    buyEnabled: Boolean,
    onAction: (HotspotFooterAction) -> Unit,
    sellEnabled: Boolean,
    tradeEnabled: Boolean,
    onBuyClick: () -> Unit,
    onSellClick: () -> Unit,
    scrollState: ScrollState,
) {
    // When isVisible is false the hint is never composed, but the padding below still follows the
    // state.
    if (isVisible) {
        AnimatedVisibility(
            visible = state.isScrollToBottomRequired.not(),
            enter = fadeIn() + expandVertically(expandFrom = Alignment.Bottom),
            exit = fadeOut() + shrinkVertically(shrinkTowards = Alignment.Bottom),
            content = {
                FooterTextContent()
            }
        )
    }
    val topPadding by animateDpAsState(
        targetValue = if (state.isScrollToBottomRequired) 8.dp else 0.dp,
        label = "content-top-padding"
    )
    // The buy and sell click lambdas are remembered with onAction as the key, so they keep their
    // identity across recompositions until onAction changes. The secondary button is shown per
    // tradeEnabled but takes the buy enabled flag and onBuyClick.
    FooterContent(
        modifier = Modifier.padding(top = topPadding),
        isEnabled = true,
        buyButton = ButtonState(
            show = buyEnabled,
            enabled = state.buyEnabledState.value,
            onClick = remember(onAction) {
                { onAction(HotspotFooterAction.Sticky.OnBuyClick) }
            },
        ),
        sellButton = ButtonState(
            show = sellEnabled,
            enabled = state.sellEnabledState.value,
            onClick = remember(onAction) {
                { onAction(HotspotFooterAction.Sticky.OnSellClick) }
            }
        ),
        secondaryButton = ButtonState(
            show = tradeEnabled,
            enabled = state.buyEnabledState.value,
            onClick = onBuyClick
        ),
        graphState = { null },
        scrollState = scrollState
    )
}
