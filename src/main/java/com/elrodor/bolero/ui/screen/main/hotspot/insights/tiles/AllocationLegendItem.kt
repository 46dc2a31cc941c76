/*
 * Draws one legend row for an asset allocation category inside a row: the category's type label
 * stretched across the spare width, an 8 dp gap, then the category value formatted as a
 * percentage. It runs as a composable row body with the row scope, composer and change flags, and
 * skips all drawing when the composer allows it.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights.tiles

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.model.responses.hotspot.HotspotAssetAllocationResponse
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.component.common.text.Text as BoleroText
import com.elrodor.bolero.ui.theme.BoleroTheme

/** Legend row of the asset allocation tile: the allocation type label and its percentage. */
class AllocationLegendItem(
    val category: HotspotAssetAllocationResponse.Distribution.Category,
) : Function3<RowScope, Composer, Int, Unit> {

    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // The composer is asked whether the scope changed only when the caller left those low bits
        // of changed unset; the answer goes into dirty as 4 or 2.
        val dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
        // The row is skipped only when the dirty bits match the unchanged pattern and the composer
        // is skipping; otherwise both texts and the gap are drawn again.
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // A weight of 1 with fill set makes the label take all remaining width, which pushes
            // the percentage to the row's end.
            val labelModifier = with(scope) { Modifier.weight(1.0f, true) }
            val category = this.category
            val type = category.type
            // A category with no type, or a type whose label resource is null, leaves label null,
            // and the label is then drawn as an empty string.
            var label: String? = null
            val labelRes: Int? = type?.labelRes
            if (labelRes != null) {
                label = stringResource(labelRes, composer, 0)
            }
            BoleroText(
                labelModifier, label ?: "", BoleroTheme.getTypography(composer).textStyles.labelStyle, 1, 0,
                null, null, null, null, composer, 3072, 496
            )
            Spacer(Modifier.size(8.dp), composer, 0)
            // The percentage has no modifier, so it keeps its natural width after the gap and uses
            // the value style.
            BoleroText(
                null, AmountFormatter.formatPercentage(category.value, false),
                BoleroTheme.getTypography(composer).textStyles.valueStyle, 0, 0,
                null, null, null, null, composer, 0, 505
            )
        }
    }
}
