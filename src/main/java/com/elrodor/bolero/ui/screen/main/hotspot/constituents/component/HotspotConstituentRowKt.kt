/*
 * Draws one clickable constituent row. The left side holds an avatar, the name and a detail line
 * with a price display and a daily-change stamp. The right side holds an end-aligned price
 * display. Each price display gets its value and currency from ConstituentValueSupplier instances
 * built with different indices and remembered per constituent. A tap runs the passed
 * ConstituentClickAction.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.constituents.component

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
import com.elrodor.bolero.data.model.responses.hotspot.HotspotConstituentsResponse
import com.elrodor.bolero.ui.component.common.avatar.AvatarShape
import com.elrodor.bolero.ui.component.common.avatar.AvatarSize
import com.elrodor.bolero.ui.component.common.avatar.AvatarComponent
import com.elrodor.bolero.ui.component.common.pricedisplay.PriceDisplay
import com.elrodor.bolero.ui.component.common.stamp.BoleroPercentageChangeStamp
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampVersion
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.screen.main.hotspot.constituents.ConstituentClickAction
import com.elrodor.bolero.ui.theme.BoleroTheme
import app.hotspot.constituent.ConstituentValueSupplier

@Composable
fun ConstituentRow(
    constituent: HotspotConstituentsResponse.Constituent,
    clickAction: ConstituentClickAction
) {
    // Remembered so the press and ripple state outlive recompositions. It is passed to clickable
    // together with a ripple in the theme colour.
    val interactionSource = remember { MutableInteractionSource() }
    // clickable comes before padding, so the 16dp padding is part of the touch and ripple area.
    // Swapping the two would shrink that area by 16dp on each side.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(color = BoleroTheme.colors.ripple),
                onClick = { clickAction.invoke() }
            )
            .padding(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        // As a weighted child it is measured after the spacer and the trailing price display. It
        // gets only the width they leave, so the trailing price never gets squeezed.
        Row(
            modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically
        ) {
            // securityName must not be empty, because first() throws on an empty string. For
            // example, "Acme" gives the abbreviation "A".
            AvatarComponent(
                size = AvatarSize.MEDIUM,
                shape = AvatarShape.SQUARED,
                imageUrl = constituent.logo,
                abbreviation = constituent.securityName.first().toString()
            )
            Spacer(modifier = Modifier.width(12.dp))
            // Weighted inside the inner row, so the text column takes the width left beside the
            // avatar and the spacer.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = constituent.securityName,
                    style = BoleroTheme.typography.text.rowTitle,
                    maxLines = 2
                )
                // The detail line places the price display and the change stamp 8dp apart.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The index picks which value of the constituent the supplier yields
                    PriceDisplay(
                        valueStyle = BoleroTheme.typography.priceDisplay.rowDetail.detailStyle,
                        valueSupplier = remember(constituent) {
                            // Keyed on the constituent, so the supplier is rebuilt only when a
                            // non-equal constituent arrives. Otherwise PriceDisplay keeps getting
                            // the same instance.
                            ConstituentValueSupplier(
                                constituent,
                                0
                            )
                        },
                        currencySupplier = remember(constituent) {
                            // The currency supplier wraps the same constituent as the value
                            // supplier, with a different index.
                            ConstituentValueSupplier(
                                constituent,
                                1
                            )
                        }
                    )
                    // The stamp receives the unwrapped daily change value of the constituent.
                    BoleroPercentageChangeStamp(
                        percentage = constituent.dailyChangePct.value,
                        stampVersion = BoleroStampVersion.LIGHT
                    )
                }
            }
        }
        Spacer(modifier = Modifier.width(12.dp))
        // This display has no weight, so it is measured at its own width before the left block.
        // alignEnd lines it up at the row's end edge.
        PriceDisplay(
            valueStyle = BoleroTheme.typography.priceDisplay.rowTrailing.trailingStyle,
            valueSupplier = remember(constituent) {
                // Remembered per constituent like the detail-line suppliers, but with its own
                // index.
                ConstituentValueSupplier(
                    constituent,
                    2
                )
            },
            currencySupplier = remember(constituent) {
                // The trailing currency supplier uses yet another index on the same constituent.
                ConstituentValueSupplier(
                    constituent,
                    3
                )
            },
            alignEnd = true
        )
    }
}
