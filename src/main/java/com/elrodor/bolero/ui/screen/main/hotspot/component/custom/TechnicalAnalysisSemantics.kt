/*
 * Works as a semantics callback that sets one content description: the header string, then the
 * summary formatted with upgrades and countTotal.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.custom

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.BoleroResources

class TechnicalAnalysisSemantics(private val resources: BoleroResources, private val headerRes: Int, private val upgrades: Int, private val countTotal: Int) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // The parts are joined with ", " and the header comes first, so it is announced before the
        // counts.
        receiver.contentDescription = listOf(
            resources.getString(headerRes),
            resources.getFormattedString(R.string.hotspot_technical_analysis_summary, upgrades.toString(), countTotal.toString()),
        ).joinToString(separator = ", ")
    }
}
