/*
 * Renders one allocation category as a row: a localized label on the left and its formatted
 * percentage on the right. invoke hands this instance, the scope and the composer to balanceRow,
 * while content holds the two texts and the spacer that make up the row body.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights.pages

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.model.responses.hotspot.HotspotAssetAllocationResponse
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*
import kotlin.Function3
import kotlin.Unit

class BalanceClickAction(
    val category: HotspotAssetAllocationResponse.Distribution.Category,
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = balanceRow(this, scope, composer)

    @Composable
    fun content(scope: RowScope) {
        // With weight 1f the label gets whatever width remains after the 8 dp spacer and the
        // unweighted percentage are measured, and maxLines 1 keeps a long label on one line. If
        // toAllocationType or labelRes gives null, the label falls back to an empty string.
        Text(
            modifier = with(scope) { Modifier.weight(1f) },
            text = category.toAllocationType()?.labelRes?.let { stringResource(id = it) }.orEmpty(),
            style = BoleroTheme.typography.body.regular,
            maxLines = 1,
        )
        Spacer(Modifier.width(8.dp))
        Text(
            text = AmountFormatter.formatPercentage(category.value, displayPlusSign = false),
            style = BoleroTheme.typography.body.small,
        )
    }
}
