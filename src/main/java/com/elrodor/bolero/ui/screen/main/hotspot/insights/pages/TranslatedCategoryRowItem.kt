/*
 * Renders one allocation category as a row with its name translated through TranslationNameLookup
 * and its formatted percentage. The body is the same as CurrencyListContent's. Only the row
 * function differs: invoke hands this instance, the scope and the composer to
 * translatedCategoryRow.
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

class TranslatedCategoryRowItem(
    val nameLookup: TranslationNameLookup,
    val category: HotspotAssetAllocationResponse.Distribution.Category,
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = translatedCategoryRow(this, scope, composer)

    @Composable
    fun content(scope: RowScope) {
        // Weight 1f gives the translated name only the width left after the 8 dp spacer and the
        // percentage are measured, and maxLines 1 stops a long name from wrapping.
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
