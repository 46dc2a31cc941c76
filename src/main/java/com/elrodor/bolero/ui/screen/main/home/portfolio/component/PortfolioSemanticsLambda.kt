/*
 * Gathers many small single-argument callbacks into one class and picks the body by caseIndex.
 * Every cast assumes the caller passes the matching type, so a wrong or null argument fails at the
 * cast. Most cases set accessibility semantics such as traversal groups, traversal order, headings
 * and hiding. Others build prefixed string ids from row ids, return an insight's name or set
 * navigation options, and several do nothing.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.component

import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import com.elrodor.bolero.data.model.local.hotspot.HotspotAnalystRecommendationType
import com.elrodor.bolero.data.model.responses.hotspot.HotspotConstituentsResponse
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioHistoryResponse
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.PortfolioInsight
import com.elrodor.bolero.ui.screen.main.hotspot.insights.HotspotInsight

class PortfolioSemanticsLambda(
    private val caseIndex: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =
        when (caseIndex) {
            // Marks the node as a traversal group, so screen readers order its children among
            // themselves before moving on.
            0 -> {
                (p1 as SemanticsPropertyReceiver).isTraversalGroup = true
                Unit
            }
            // Traversal indices order siblings within one traversal group, with lower values read
            // first, so this node comes before one given 2.0 in case 2.
            1 -> {
                (p1 as SemanticsPropertyReceiver).traversalIndex = 1.0f
                Unit
            }
            2 -> {
                (p1 as SemanticsPropertyReceiver).traversalIndex = 2.0f
                Unit
            }
            3 -> (p1 as PortfolioInsight).name
            4 -> Unit
            5 -> Unit
            // Repeats case 0; cases 7, 25, 26 and 27 likewise reuse indices set elsewhere, and
            // each caseIndex needs its own instance.
            6 -> {
                (p1 as SemanticsPropertyReceiver).isTraversalGroup = true
                Unit
            }
            7 -> {
                (p1 as SemanticsPropertyReceiver).traversalIndex = 1.0f
                Unit
            }
            8 -> {
                (p1 as SemanticsPropertyReceiver).traversalIndex = 0.0f
                Unit
            }
            // Example: a row with rowId 42 yields "portfolio-history-42".
            9 -> "portfolio-history-" + (p1 as PortfolioHistoryResponse.Row).rowId
            10 -> Unit
            11 -> {
                val builder = p1 as NavOptionsBuilder
                // The nested instance with case 12 serves as the popUpTo block, so popping to id 0
                // saves no state, while restoreState below still restores any state saved earlier.
                builder.popUpTo(0, PortfolioSemanticsLambda(12) as PopUpToBuilder.() -> Unit)
                // launchSingleTop stops a second copy of the destination from being pushed when it
                // is already on top.
                builder.launchSingleTop = true
                builder.restoreState = true
                Unit
            }
            12 -> {
                (p1 as PopUpToBuilder).saveState = false
                Unit
            }
            13 -> {
                (p1 as SemanticsPropertyReceiver).hideFromAccessibility()
                Unit
            }
            14 -> {
                (p1 as HotspotInsight).name
            }

            // Cases 15, 16, 19, 20 and 21 take their index from each recommendation type's
            // semanticsIndex(), so their reading order follows that function, not these case
            // numbers.
            15 -> {
                (p1 as SemanticsPropertyReceiver).traversalIndex = HotspotAnalystRecommendationType.UNDERPERFORM.semanticsIndex()
                Unit
            }
            16 -> {
                (p1 as SemanticsPropertyReceiver).traversalIndex = HotspotAnalystRecommendationType.SELL.semanticsIndex()
                Unit
            }
            17 -> Unit
            18 -> Unit
            19 -> {
                (p1 as SemanticsPropertyReceiver).traversalIndex = HotspotAnalystRecommendationType.BUY.semanticsIndex()
                Unit
            }
            20 -> {
                (p1 as SemanticsPropertyReceiver).traversalIndex = HotspotAnalystRecommendationType.OUTPERFORM.semanticsIndex()
                Unit
            }
            21 -> {
                (p1 as SemanticsPropertyReceiver).traversalIndex = HotspotAnalystRecommendationType.HOLD.semanticsIndex()
                Unit
            }
            22 -> {
                // Marks the node as a heading, which lets screen-reader users jump to it, and
                // places it at index 2 in its group.
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.heading()
                receiver.traversalIndex = 2.0f
                Unit
            }
            23 -> {
                (p1 as SemanticsPropertyReceiver).traversalIndex = 18.0f
                Unit
            }

            // Cases 4, 5, 10, 17, 18 and 24, and any index not listed, including negative ones, do
            // nothing and return Unit.
            24 -> Unit
            25 -> {
                (p1 as SemanticsPropertyReceiver).traversalIndex = 2.0f
                Unit
            }
            26 -> {
                (p1 as SemanticsPropertyReceiver).traversalIndex = 3.0f
                Unit
            }
            27 -> {
                (p1 as SemanticsPropertyReceiver).traversalIndex = 4.0f
                Unit
            }
            // Example: a constituent with rowId 7 yields "hotspot-constituent-7".
            28 -> "hotspot-constituent-" + (p1 as HotspotConstituentsResponse.Constituent).rowId
            else -> Unit
        }
}
