/*
 * Draws one clickable market list row. On the left are the logo avatar, the name and the price,
 * and on the right is a percentage change stamp picked by the market change type. A tap shows a
 * ripple in the theme ripple color and calls onClick.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.data.model.local.markets.MarketChangeType
import com.elrodor.bolero.data.model.responses.market.MarketResponse
import com.elrodor.bolero.ui.component.common.avatar.AvatarComponent
import com.elrodor.bolero.ui.component.common.avatar.AvatarShape
import com.elrodor.bolero.ui.component.common.avatar.AvatarSize
import com.elrodor.bolero.ui.component.common.pricedisplay.PriceDisplay
import com.elrodor.bolero.ui.component.common.stamp.BoleroPercentageChangeStamp
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampVersion
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun HotspotMarketRow(
    item: MarketResponse.Row,
    type: MarketChangeType,
    onClick: () -> Unit,
) {
    // Remembered so the same interaction source, and its ripple state, is kept across
    // recompositions of the row.
    val interactionSource = remember { MutableInteractionSource() }
    // Padding comes after clickable in the chain, so the 16 dp inset lies inside the tappable,
    // rippling area rather than outside it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(color = BoleroTheme.colors.rippleColor),
                onClick = onClick
            )
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Weight 1 lets the stamp keep its own width, while the avatar, name and price share
        // whatever width is left.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The content description is only the first character of the name. An empty name makes
            // first() throw NoSuchElementException.
            AvatarComponent(
                size = AvatarSize.MEDIUM,
                shape = AvatarShape.SQUARED,
                image = item.logo,
                contentDescription = item.name.first().toString()
            )
            Spacer(modifier = Modifier.width(12.dp))
            // This weight fills the inner row's width that remains after the avatar and the 12 dp
            // spacer.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = item.name,
                    style = BoleroTheme.typography.texts.rowTitle,
                )
                // Both the value getter and the currency lambda are keyed on item. A new item
                // rebuilds them, and an unchanged item reuses them across recompositions.
                PriceDisplay(
                    style = BoleroTheme.typography.priceDisplays.listRow.rowPrice,
                    value = remember(item) { MarketRowValueGetter(item) },
                    currencyProvider = remember(item) { { item.currency } }
                )
            }
        }
        Spacer(modifier = Modifier.width(12.dp))
        BoleroPercentageChangeStamp(
            // The change shown depends on the position of the selected change type
            value = when (type.ordinal) {
                // Ordinal 0 (today) reads dailyChangePct and ordinal 1 (YTD) reads
                // performanceYTDPct. Any other ordinal throws, and reordering the enum swaps which
                // value is shown.
                0 -> item.dailyChangePct.value
                1 -> item.performanceYTDPct.value
                else -> throw NoWhenBranchMatchedException()
            },
            version = BoleroStampVersion.LIGHT
        )
    }
}
