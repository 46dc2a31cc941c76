/*
 * Builds accessibility semantics for a summary value, with mode choosing which string resource
 * fills in and how extra is read. Either way the value and extra are joined with one space into a
 * single format argument, and traversalIndex orders the node among its siblings.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.custom

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.traversalIndex
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.data.provider.BoleroResources

class HotspotSummarySemantics(
    val resources: BoleroResources,
    val value: Double,
    val extra: Any?,
    val mode: Int,
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        when (mode) {
            0 -> {
                // Mode 0 expects extra to be a HotspotSummaryResponse or null; any other type
                // makes this cast throw ClassCastException.
                val summary = extra as HotspotSummaryResponse?
                receiver.apply {
                    // A null summary or currency is joined as the text "null", so value 3.5 with
                    // no summary reads "3.5 null".
                    contentDescription = resources.getFormattedString(
                        R.string.hotspot_page_insight_focus_summary,
                        *arrayOf(
                            listOf(value, summary?.currency)
                                .joinToString(" ")
                        ),
                    )
                    // Mode 0 gets index 16 and every other mode gets 17, so within the same
                    // container the focus summary is traversed before the trend summary.
                    traversalIndex = 16f
                }
            }

            else -> {
                val score = value
                // Every non-zero mode reads extra as a String or null. For example, score 72.0
                // with bucket "high" gives the argument "72.0 high".
                val bucket = extra as String?
                receiver.apply {
                    contentDescription = resources.getFormattedString(
                        R.string.hotspot_page_page_trend_summary,
                        *arrayOf(
                            listOf(score, bucket)
                                .joinToString(" ")
                        ),
                    )
                    traversalIndex = 17f
                }
            }
        }
    }
}
