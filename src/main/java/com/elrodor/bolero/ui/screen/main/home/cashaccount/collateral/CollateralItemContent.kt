/*
 * Draws one entry of the collateral list for a lazy list. The list calls invoke with an index, and
 * the matching Row is looked up in items. The row shows a currency flag avatar, the currency text
 * across the free width, and a price display, followed by a gap. The amount and currency reach
 * PriceDisplay as getter objects built from the item.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.collateral

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountCollateralResponse
import com.elrodor.bolero.ui.component.common.avatar.AvatarComponent
import com.elrodor.bolero.ui.component.common.avatar.AvatarSize
import com.elrodor.bolero.ui.component.common.pricedisplay.PriceDisplay
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.L
import com.elrodor.bolero.ui.theme.M
import com.elrodor.bolero.ui.theme.Md
import com.elrodor.bolero.util.CurrencyUtil

class CollateralItemContent(
    val items: List<CashAccountCollateralResponse.Row>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or the lookup throws IndexOutOfBoundsException.
        val item = items[index]
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The flag image is chosen from the row's currency string.
            AvatarComponent(
                image = CurrencyUtil.getCurrencyFlagResource(item.currency),
                size = AvatarSize.MEDIUM,
                // Placeholder drawable resource
                icon = 2131230974
            )
            Spacer(modifier = Modifier.width(12.dp))
            // The weight makes the currency text take all width left over, which pushes the price
            // to the end of the row.
            Text(
                modifier = Modifier.weight(1f),
                text = item.currency,
                style = BoleroTheme.typography.paragraph.L.Md
            )
            Spacer(modifier = Modifier.width(24.dp))
            PriceDisplay(
                style = BoleroTheme.typography.price.M.Md,
                value = remember(item) { CollateralRowFirstGetter(item) } as () -> Number,
                currency = remember(item) { CollateralRowSecondGetter(item) } as () -> String
            )
        }
        // This sits outside the Row, so every entry, including the last, gets 16dp of space below
        // it.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
