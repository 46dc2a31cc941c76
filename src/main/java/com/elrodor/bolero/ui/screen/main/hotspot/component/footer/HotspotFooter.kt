/*
 * Renders the hotspot screen's bottom action area. HotspotFooter turns a footer UI state into
 * flags for ExpandableFooter, which picks either a sticky bottom bar or FooterContent.
 * FooterContent chooses a layout from which ButtonStates are shown: a combined layout with the
 * secondary button, a buy/sell area or single button, or the secondary button alone. The buy/sell
 * area's expansion lives in one boolean owned by FooterContent and handed down as a provider and
 * setter pair. Trade clicks travel up as a boolean, true for buy and false for sell.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.footer

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.R
import com.elrodor.bolero.ui.screen.main.hotspot.component.footer.state.HotspotFooterUiState
import com.elrodor.bolero.ui.component.common.button.BoleroButton
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType
import com.elrodor.bolero.ui.component.common.button.BoleroFloatingActionArea
import com.elrodor.bolero.ui.component.common.button.BoleroFloatingActionAreaAction
import com.elrodor.bolero.ui.component.layout.stickybottom.StickyBottomBar

/**
 * When no ButtonState is shown, nothing is emitted; modifier reaches FooterActions and
 * SecondaryButton but not FooterLayout, which fills the available space itself.
 */
@Composable
internal fun FooterContent(
    modifier: Modifier,
    isEnabled: Boolean,
    buyButton: ButtonState,
    sellButton: ButtonState,
    secondaryButton: ButtonState,
    graphState: () -> Any?,
    scrollState: ScrollState
) {
    // Children reach this flag only through the provider and setter lambdas, so the value is read
    // where those lambdas are called.
    val isExpandedState = remember { mutableStateOf(false) }
    // True while the content is not at its end, e.g. value 300 with maxValue 800; derivedStateOf
    // makes readers recompose only when the comparison flips, not on every scrolled pixel.
    val scrollToBottomRequired by remember { derivedStateOf { scrollState.value < scrollState.maxValue } }
    // Collapses the area on first composition and whenever scrollToBottomRequired flips or
    // graphState() returns a different value; graphState is called during composition so its
    // result can serve as a key.
    LaunchedEffect(scrollToBottomRequired, graphState()) {
        isExpandedState.value = false
    }

    val showPrimaryButtons = buyButton.show || sellButton.show

    when {
        // Branch order matters: the combined layout needs the secondary button plus at least one
        // primary, and it must be tested before the primaries-only case.
        secondaryButton.show && showPrimaryButtons -> {
            FooterLayout(
                isEnabled = isEnabled,
                buyButton = buyButton,
                sellButton = sellButton,
                secondaryButton = secondaryButton,
                isExpandedProvider = { isExpandedState.value },
                isExpandedSetter = { isExpandedState.value = it }
            )
        }

        showPrimaryButtons -> {
            FooterActions(
                modifier = modifier,
                isEnabled = isEnabled,
                buyButton = buyButton,
                sellButton = sellButton,
                isExpandedProvider = { isExpandedState.value },
                isExpandedSetter = { isExpandedState.value = it }
            )
        }

        secondaryButton.show -> {
            SecondaryButton(modifier = modifier, state = secondaryButton)
        }
    }
}

@Composable
internal fun SecondaryButton(modifier: Modifier, state: ButtonState) {
    BoleroButton(
        modifier = modifier,
        type = BoleroButtonType.SECONDARY,
        text = stringResource(id = R.string.hotspot_info_loadMore),
        enabled = state.enabled,
        onClick = state.onClick,
    )
}

/**
 * Hands all three states to BuySellButtonsLayout, the secondary one as the trade button, inside a
 * box filling the available space.
 */
@Composable
internal fun FooterLayout(
    isEnabled: Boolean,
    buyButton: ButtonState,
    sellButton: ButtonState,
    secondaryButton: ButtonState,
    isExpandedProvider: () -> Boolean,
    isExpandedSetter: (Boolean) -> Unit
) {
    BoxWithConstraints(
        modifier = Modifier.fillMaxSize()
    ) {
        BuySellButtonsLayout(
            isExpandedProvider = isExpandedProvider,
            isEnabled = isEnabled,
            buyButtonState = buyButton,
            sellButtonState = sellButton,
            tradeButtonState = secondaryButton,
            isExpandedSetter = isExpandedSetter
        )
    }
}

@Composable
internal fun FooterActions(
    modifier: Modifier,
    isEnabled: Boolean,
    buyButton: ButtonState,
    sellButton: ButtonState,
    isExpandedProvider: () -> Boolean,
    isExpandedSetter: (Boolean) -> Unit
) {
    when {
        // Both trade buttons collapse into one expandable area, highlighted when at least one
        // action is enabled, while isEnabled gates the whole area.
        buyButton.show && sellButton.show -> {
            BoleroFloatingActionArea(
                modifier = modifier,
                text = stringResource(id = R.string.hotspot_cta_summary),
                highlighted = buyButton.enabled || sellButton.enabled,
                enabled = isEnabled,
                expanded = isExpandedProvider,
                primaryAction = BoleroFloatingActionAreaAction(
                    text = stringResource(id = R.string.hotspot_detail_hotspot_cta_buy_button),
                    enabled = buyButton.enabled,
                    onClick = buyButton.onClick
                ),
                secondaryAction = BoleroFloatingActionAreaAction(
                    text = stringResource(id = R.string.hotspot_detail_hotspot_cta_sell_button),
                    enabled = sellButton.enabled,
                    onClick = sellButton.onClick
                ),
                onExpansionStateChange = isExpandedSetter
            )
        }

        // With only one of buy or sell shown, a plain button uses that state's own enabled flag;
        // isEnabled is not applied here.
        buyButton.show -> {
            BoleroButton(
                modifier = modifier,
                text = stringResource(id = R.string.hotspot_detail_hotspot_cta_buy_button),
                enabled = buyButton.enabled,
                onClick = buyButton.onClick,
            )
        }

        sellButton.show -> {
            BoleroButton(
                modifier = modifier,
                text = stringResource(id = R.string.hotspot_detail_hotspot_cta_sell_button),
                enabled = sellButton.enabled,
                onClick = sellButton.onClick,
            )
        }
    }
}

/**
 * Switches between a sticky bottom bar and the regular footer buttons.
 */
@Composable
internal fun ExpandableFooter(
    buyEnabled: Boolean,
    sellEnabled: Boolean,
    showOptionsTradeButton: Boolean,
    scrollToBottomRequired: Boolean,
    scrollState: ScrollState,
    graphState: () -> Any?,
    arePagePartsLoaded: Boolean,
    onTradeAction: (Boolean) -> Unit,
    onLoadDataAction: () -> Unit
) {
    // Rebuilt only when one of the four keys changes; buyEnabled, sellEnabled and graphState are
    // not keys and are passed on separately.
    val hotspotState = remember(scrollToBottomRequired, showOptionsTradeButton, scrollState, arePagePartsLoaded) {
        HotspotFooterState(
            scrollToBottomRequired = scrollToBottomRequired,
            showOptionsTradeButton = showOptionsTradeButton,
            arePagePartsLoaded = arePagePartsLoaded,
            scrollState = scrollState
        )
    }

    Box(modifier = Modifier) {
        // The sticky bar is used when the options trade button is requested or the user still has
        // to scroll to the end.
        if (hotspotState.showOptionsTradeButton || hotspotState.scrollToBottomRequired) {
            // Any sticky action other than Sticky.OnBuyClick is reported as a sell (false); both
            // onBuyClick and onSellClick route to onLoadDataAction, and visibility follows the
            // scrollToBottomRequired parameter rather than the remembered state.
            StickyBottomBar(
                modifier = Modifier.fillMaxSize(),
                scrollState = scrollState,
                contentPadding = PaddingValues(16.dp),
                content = {
                    StickyBottomContent(
                        isVisible = scrollToBottomRequired,
                        state = hotspotState,
                        buyEnabled = buyEnabled,
                        onAction = { onTradeAction(it == HotspotFooterAction.Sticky.OnBuyClick) },
                        sellEnabled = sellEnabled,
                        tradeEnabled = showOptionsTradeButton,
                        onBuyClick = onLoadDataAction,
                        onSellClick = onLoadDataAction,
                        scrollState = scrollState
                    )
                }
            )
        } else {
            // Availability is expressed through show with enabled fixed at true, so a false
            // buyEnabled removes the buy button entirely; the secondary button is never shown, so
            // FooterContent takes only its buy/sell branch or renders nothing.
            FooterContent(
                modifier = Modifier.padding(16.dp),
                isEnabled = true,
                buyButton = ButtonState(
                    show = buyEnabled,
                    enabled = true,
                    onClick = { onTradeAction(true) }
                ),
                sellButton = ButtonState(
                    show = sellEnabled,
                    enabled = true,
                    onClick = { onTradeAction(false) }
                ),
                secondaryButton = ButtonState(
                    show = false,
                    enabled = true,
                    onClick = onLoadDataAction
                ),
                graphState = graphState,
                scrollState = scrollState
            )
        }
    }
}

/**
 * The hotspot's bottom bar for one footer state. Where the footer asks the user to scroll to the
 * end first, buy and sell stay disabled until the content has been scrolled to its end once.
 */
@Composable
fun HotspotFooter(
    footer: HotspotFooterUiState,
    isEnabled: Boolean,
    scrollState: ScrollState,
    graphState: () -> Any?,
    onBuy: () -> Unit,
    onSell: () -> Unit,
    onOptions: () -> Unit,
) {
    // isEnabled is folded into the buy and sell flags, so when it is false the regular footer
    // hides those buttons instead of disabling them; arePagePartsLoaded is fixed at true, a true
    // trade flag calls onBuy and false calls onSell, and onOptions serves as the load-data action.
    ExpandableFooter(
        buyEnabled = footer.showBuyButton && isEnabled,
        sellEnabled = footer.showBuyButton && isEnabled,
        showOptionsTradeButton = footer.showOptionsButton,
        scrollToBottomRequired = footer.scrollToBottomRequired,
        scrollState = scrollState,
        graphState = graphState,
        arePagePartsLoaded = true,
        onTradeAction = { isBuy -> if (isBuy) onBuy() else onSell() },
        onLoadDataAction = onOptions,
    )
}
