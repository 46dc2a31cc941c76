/*
 * Draws a rounded price bubble with a cross icon and, beneath it, a small arrow, both placed
 * horizontally from arrowOffset inside the caller's BoxWithConstraints. The bubble's width is
 * unknown until layout, so onGloballyPositioned stores it in a remembered state, and the
 * recomposition that follows re-centres the bubble on the arrow. Until that first measurement the
 * bubble is drawn fully transparent. Screen readers get the price through MotivationRowAction
 * instead of the price display's own semantics.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.custom

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.coerceAtMost
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.R as CoreR
import com.elrodor.bolero.data.model.local.hotspot.HotspotAnalystRecommendationType
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.ui.component.common.pricedisplay.PriceDisplay
import com.elrodor.bolero.ui.ext.painterResource
import com.elrodor.bolero.ui.theme.BoleroTheme

class AvailableSheetContent(
    val arrowOffset: Float,
    val density: Density,
    val amount: Double,
    val currency: String,
    val offsetType: State<HotspotAnalystRecommendationType?>,
    val resources: BoleroResources
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // The arrow icon is 16dp wide, so shifting it left by 8 puts its centre on arrowOffset,
        // which is read as a dp value.
        val arrowIconOffset = arrowOffset - 8f
        // Holds the measured bubble width in dp, and 0.dp means it has not been measured yet. For
        // example, arrowOffset 100 and width 80 give 100 - 40 = 60dp, but in a 120dp box the upper
        // limit 120 - 80 + 8 = 48dp wins, so the bubble sits at 48dp; because coerceAtMost runs
        // last, that limit also beats the -8dp floor in a very narrow box.
        val state = remember { mutableStateOf(0.dp) }
        // Centres the bubble on the arrow while keeping it at most 8dp outside the box.
        val tooltipCoercedOffset = maxOf(
            (arrowOffset - state.value.value / 2f).dp,
            (-8).dp,
        ).coerceAtMost(scope.maxWidth - state.value + 8.dp)

        Column(
            modifier = Modifier
                .fillMaxWidth(1f),
        ) {
            Row(
                modifier = Modifier
                    .alpha(
                        alpha = if (state.value == 0.dp) {
                            0f
                        } else {
                            1f
                        }
                    )
                    .offset(x = tooltipCoercedOffset)
                    .background(
                        color = BoleroTheme.colors.surface,
                        shape = CircleShape,
                    )
                    .onGloballyPositioned {
                        // Storing the width recomposes and re-centres the bubble. The width
                        // includes the padding, because this modifier precedes the padding calls.
                        state.value = with(density) { it.size.width.toDp() }
                    }
                    .padding(vertical = 4.dp)
                    .padding(start = 12.dp, end = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                PriceDisplay(
                    modifier = Modifier
                        .padding(end = 4.dp)
                        .clearAndSetSemantics(MotivationRowAction(offsetType, resources, amount, currency)),
                    valueStyle = BoleroTheme.typography.priceDisplay.headerLarge,
                    valueSupplier = { amount },
                    currencySupplier = { currency },
                    primaryColor = BoleroTheme.colors.onBackground,
                )
                // The cross icon has no content description, and Color.Unspecified leaves the
                // drawable's own colours untinted.
                Icon(
                    modifier = Modifier
                        .size(18.dp),
                    painter = painterResource(CoreR.drawable.ic_cross),
                    tint = Color.Unspecified,
                    contentDescription = null,
                )
            }
            // The arrow sits under the bubble in the column. Rotating the downward drawable by 180
            // degrees makes it point up, and its surface tint matches the bubble background.
            Icon(
                modifier = Modifier
                    .offset(x = arrowIconOffset.dp)
                    .size(16.dp)
                    .rotate(180f),
                painter = painterResource(CoreR.drawable.ic_arrow_normal_down),
                contentDescription = null,
                tint = BoleroTheme.colors.surface,
            )
        }
    }
}
