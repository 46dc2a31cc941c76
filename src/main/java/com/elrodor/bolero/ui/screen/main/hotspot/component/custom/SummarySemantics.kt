/*
 * Supplies accessibility semantics for one analysts summary value: the variant picks the formatted
 * description and a traversal index of 13, 14 or 15, so the three descriptions are read in a fixed
 * order. Being a function on SemanticsPropertyReceiver, an instance can be handed over as a
 * semantics block.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.custom

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.traversalIndex

import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.hotspot.HotspotAnalystsResponse
import com.elrodor.bolero.data.provider.BoleroResources

class SummarySemantics(
    private val resources: BoleroResources,
    private val ratio: Double,
    private val response: HotspotAnalystsResponse,
    private val variant: Int
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Each variant reads its own description and sits at its own traversal position
        when (variant) {
            0 -> {
                // The format argument is the ratio and currency joined by one space, e.g. ratio
                // 1.5 with currency EUR gives 1.5 EUR, the Double printed by its default toString.
                receiver.contentDescription = resources.getFormattedString(
                        2131821563,
                        (listOf(ratio, response.currency).joinToString(separator = " "))
                    )
                receiver.traversalIndex = 13f
            }

            1 -> {
                receiver.contentDescription = resources.getFormattedString(
                        2131821559,
                        (listOf(ratio, response.currency).joinToString(separator = " "))
                    )
                receiver.traversalIndex = 14f
            }

            else -> {
                // Any variant other than 0 or 1, negative ones included, lands here and is read
                // last.
                receiver.contentDescription = resources.getFormattedString(
                        R.string.hotspot_detail_analystsOverview_rating_accessibility,
                        (listOf(ratio, response.currency).joinToString(separator = " "))
                    )
                receiver.traversalIndex = 15f
            }
        }
    }
}
