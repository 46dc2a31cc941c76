/*
 * Draws a compact estimation bar as one row split into three equal-weight cells: a label, the net
 * amount with its currency, and a text action that calls `onAction`. The amount and currency are
 * pulled from `estimation` through `EstimationValueProvider`, with selector 0 for the value and 1
 * for the currency. The price is masked with a placeholder while ordering is not possible.
 */
package com.elrodor.bolero.ui.screen.main.orders

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.elrodor.bolero.R.string as RString
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.common.pricedisplay.PriceDisplay
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.ext.placeholder
import com.elrodor.bolero.ui.screen.main.orders.state.EstimationUiState
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*

@Composable
fun ColumnScope.EstimationBottomBar(
    canOrder: Boolean,
    estimation: EstimationUiState,
    onAction: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier.weight(1f),
            text = stringResource(id = RString.alert_over_regular),
            style = BoleroTheme.typography.text.label
        )

        // Each of the three cells has weight 1, so the middle price cell gets a third of the row
        // whatever its content.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.Center
        ) {
            // The provider returns `Any?`, so the casts need `netClient.value` to be a non-null
            // `Number` and `currency` to be a non-null `String` when `PriceDisplay` calls these
            // lambdas.
            PriceDisplay(
                modifier = Modifier.fillMaxWidth().placeholder(!canOrder),
                value = { EstimationValueProvider(0, estimation)() as Number },
                style = BoleroTheme.typography.priceDisplay.primary.small,
                currency = { EstimationValueProvider(1, estimation)() as String },
                textAlign = TextAlign.Center
            )
        }

        // `CenterEnd` pushes the action to the right edge of its third of the row.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.CenterEnd
        ) {
            BoleroAction(
                type = BoleroActionType.Text(stringResource(id = 2131821115)),
                onClick = onAction
            )
        }
    }

}
