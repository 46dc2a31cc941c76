/*
 * Semantics block that gives the price bubble a spoken description built from the recommendation
 * type's label, the amount and the currency, and sets its traversal index from the type's stroke
 * offset plus one.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.custom

import androidx.compose.runtime.State
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.traversalIndex

import com.elrodor.bolero.R as CoreR
import com.elrodor.bolero.data.model.local.hotspot.HotspotAnalystRecommendationType
import com.elrodor.bolero.data.provider.BoleroResources

class MotivationRowAction(
    val offsetType: State<HotspotAnalystRecommendationType?>,
    val resources: BoleroResources,
    val amount: Double,
    val currency: String,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // The State is read when the semantics are applied, and if it holds null neither property
        // is set. The amount and currency are joined with a space, so 12.5 and EUR give "12.5
        // EUR".
        offsetType.value?.let { type ->
            receiver.contentDescription = resources.getFormattedString(
                CoreR.string.a11y_hotspot_stroke_legend_item,
                resources.getString(type.label),
                listOf(amount, currency).joinToString(separator = " "),
            )
            receiver.traversalIndex = type.strokeOffset + 1f
        }
    }
}
