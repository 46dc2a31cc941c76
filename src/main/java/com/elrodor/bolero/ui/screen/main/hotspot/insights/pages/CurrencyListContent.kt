/*
 * Renders one allocation category as a row whose label is the category name run through
 * TranslationNameLookup, followed by the formatted percentage. invoke forwards this instance, the
 * scope and the composer to currencyListRow, and content emits the row body.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights.pages

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.model.responses.hotspot.HotspotAssetAllocationResponse
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*
import com.elrodor.bolero.util.namelookup.TranslationNameLookup
import kotlin.Function3
import kotlin.Unit

class CurrencyListContent(
    val nameLookup: TranslationNameLookup,
    val category: HotspotAssetAllocationResponse.Distribution.Category,
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = currencyListRow(this, scope, composer)

    @Composable
    fun content(scope: RowScope) {
        // With weight 1f the name takes only the width left once the 8 dp spacer and the
        // unweighted percentage are measured, so a long name gives way to the percentage. maxLines
        // 1 keeps a long translated name to one line.
        Text(
            modifier = with(scope) { Modifier.weight(1f) },
            text = nameLookup.translate(category.name),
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
