/*
 * Holds two function objects: one places a selector horizontally so it is centred on the selected
 * x position yet clamped inside the container, the other sets accessibility semantics for a
 * dividend earnings amount.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component

import androidx.compose.runtime.State
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.model.responses.hotspot.HotspotDividendEarningsResponse
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.config.DecimalConfig

class SelectorOffsetLambda constructor(
    private val selectionOffsetX: () -> Float,
    private val containerWidth: Float,
    private val selectorWidth: State<Dp>,
) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        // The selection offset is treated as pixels and converted to dp before half the selector
        // width is subtracted, which centres the selector on the selection point.
        val offsetX = density.run {
            selectionOffsetX().toDp() - selectorWidth.value / 2
        }
        // Keep the selector inside the container bounds
        val correctOffset = minOf(offsetX.coerceAtLeast(0.dp), Dp(containerWidth - selectorWidth.value.value))
        // Example: with containerWidth 300 and selector 40.dp, an offsetX of -10.dp becomes 0.dp
        // and 280.dp becomes 260.dp. The result is converted back to pixels, truncated to Int, and
        // y is always 0.
        return IntOffset(
            x = density.run { correctOffset.toPx() }.toInt(),
            y = 0,
        )
    }
}

class DividendEarningsSemantics(
    private val resources: BoleroResources,
    private val row: HotspotDividendEarningsResponse.Row,
    private val amount: Float,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // The description is a localized label, then the amount formatted with price decimals and
        // the row's currency as suffix, joined by ", ".
        receiver.contentDescription = listOf(
            resources.getString(2131821580),
            AmountFormatter.formatAmount(amount, DecimalConfig.Price, suffix = " " + row.currency),
        ).joinToString(", ")
        // Within its traversal group, nodes with a lower traversalIndex are read first, so this
        // node comes after siblings at the default index 0.
        receiver.traversalIndex = 2f
    }
}
