/*
 * Lays out the footer's buy/sell group and the trade button side by side inside a constrained box,
 * and widens the group to the full box width when expanded. Both widths are worked out from
 * maxWidth with a 16dp spacer. The group's width is animated. The trade button keeps its fixed
 * width and is drawn beneath the group when the group grows over it.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.footer

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.button.BoleroButton
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType

@Composable
internal fun BoxWithConstraintsScope.BuySellButtonsLayout(
    isExpandedProvider: () -> Boolean,
    isEnabled: Boolean,
    buyButtonState: ButtonState,
    sellButtonState: ButtonState,
    tradeButtonState: ButtonState,
    isExpandedSetter: (Boolean) -> Unit
) {
    val showBuySellButtons = buyButtonState.show && sellButtonState.show
    val spacer = 16.dp
    // The group takes 60% of the width when both buy and sell show, otherwise 40%, minus half the
    // spacer; at a maxWidth of 360dp that gives 208dp or 136dp.
    val buyButtonWidth = maxWidth * (if (showBuySellButtons) 0.6f else 0.4f) - spacer * 0.5f
    // The trade button gets the remainder after the group and half the spacer, which is 144dp or
    // 216dp at 360dp, so the two leave an 8dp gap between them.
    val tradeButtonWidth = maxWidth - buyButtonWidth - spacer * 0.5f
    val buyButtonTargetSize = if (isExpandedProvider()) maxWidth else buyButtonWidth
    val tradeButtonTextKey = if (showBuySellButtons) {
        R.string.footer_action_buy_and_sell
    } else {
        R.string.footer_action_trade
    }
    val buyButtonSize by animateDpAsState(
        targetValue = buyButtonTargetSize,
        label = "buySellWidth"
    )

    // zIndex 8 keeps the expanding group above the trade button it grows over, and requiredWidth
    // holds the animated width even when the box's constraints are tighter.
    FooterActions(
        modifier = Modifier
            .zIndex(8f)
            .align(Alignment.CenterStart)
            .width(buyButtonSize)
            .requiredWidth(buyButtonSize),
        isEnabled = isEnabled,
        buyButton = buyButtonState,
        sellButton = sellButtonState,
        isExpandedProvider = isExpandedProvider,
        isExpandedSetter = isExpandedSetter
    )

    val tradeText = stringResource(tradeButtonTextKey)

    if (tradeButtonState.show) {
        BoleroButton(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .width(tradeButtonWidth),
            type = BoleroButtonType.SECONDARY,
            text = tradeText,
            enabled = tradeButtonState.enabled,
            onClick = tradeButtonState.onClick
        )
    }
}
