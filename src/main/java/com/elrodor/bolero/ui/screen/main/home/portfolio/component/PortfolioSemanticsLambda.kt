package com.elrodor.bolero.ui.screen.main.home.portfolio.component

import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import com.elrodor.bolero.data.model.local.hotspot.HotspotAnalystRecommendationType
import com.elrodor.bolero.data.model.responses.hotspot.HotspotConstituentsResponse
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioHistoryResponse
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.PortfolioInsight
import com.elrodor.bolero.ui.screen.main.hotspot.insights.HotspotInsight

/**
 * One function object whose behaviour is chosen by caseIndex. Each index is a separate callback,
 * so the numbers must match the places that construct it. Renumbering a case changes what every
 * existing caller gets.
 */
class PortfolioSemanticsLambda(
    private val caseIndex: Int,
) : (Any?) -> Any? {
    /**
     * Each branch casts p1 to the type its case expects, so passing anything else throws
     * ClassCastException. Indices outside 0..28, and the Unit cases, do nothing and return Unit.
     */
    override fun invoke(p1: Any?): Any? =
        when (caseIndex) {
            0 -> {
                SemanticsPropertiesKt.s(p1 as SemanticsPropertyReceiver)
                Unit
            }
            1 -> {
                SemanticsPropertiesKt.t(p1 as SemanticsPropertyReceiver, 1.0f)
                Unit
            }
            2 -> {
                SemanticsPropertiesKt.t(p1 as SemanticsPropertyReceiver, 2.0f)
                Unit
            }
            // Unlike the semantics cases, this one returns a value: the insight's name.
            3 -> (p1 as PortfolioInsight).name
            4 -> Unit
            5 -> Unit
            6 -> {
                SemanticsPropertiesKt.s(p1 as SemanticsPropertyReceiver)
                Unit
            }
            7 -> {
                SemanticsPropertiesKt.t(p1 as SemanticsPropertyReceiver, 1.0f)
                Unit
            }
            8 -> {
                SemanticsPropertiesKt.t(p1 as SemanticsPropertyReceiver, 0.0f)
                Unit
            }
            // Builds a per-row key. For example, a row whose id is 42 gives
            // "portfolio-history-42".
            9 -> "portfolio-history-" + (p1 as PortfolioHistoryResponse.Row).id
            10 -> Unit
            11 -> {
                val builder = p1 as NavOptionsBuilder
                // Pops back to destination id 0, with case 12 of this same class as the pop-up
                // options block.
                builder.popUpTo(0, PortfolioSemanticsLambda(12))
                builder.b = true
                builder.c = true
                Unit
            }
            // Only reached as the popUpTo block created in case 11.
            12 -> {
                (p1 as PopUpToBuilder).b = false
                Unit
            }
            13 -> {
                SemanticsPropertiesKt.g(p1 as SemanticsPropertyReceiver)
                Unit
            }
            14 -> {
                (p1 as HotspotInsight).name
            }

            // The float comes from semanticsIndex() rather than a literal, so it follows that
            // function for each recommendation type.
            15 -> {
                SemanticsPropertiesKt.t(
                    p1 as SemanticsPropertyReceiver,
                    HotspotAnalystRecommendationType.UNDERPERFORM.semanticsIndex(),
                )
                Unit
            }
            16 -> {
                SemanticsPropertiesKt.t(
                    p1 as SemanticsPropertyReceiver,
                    HotspotAnalystRecommendationType.SELL.semanticsIndex(),
                )
                Unit
            }
            17 -> Unit
            18 -> Unit
            19 -> {
                SemanticsPropertiesKt.t(
                    p1 as SemanticsPropertyReceiver,
                    HotspotAnalystRecommendationType.BUY.semanticsIndex(),
                )
                Unit
            }
            20 -> {
                SemanticsPropertiesKt.t(
                    p1 as SemanticsPropertyReceiver,
                    HotspotAnalystRecommendationType.OUTPERFORM.semanticsIndex(),
                )
                Unit
            }
            21 -> {
                SemanticsPropertiesKt.t(
                    p1 as SemanticsPropertyReceiver,
                    HotspotAnalystRecommendationType.HOLD.semanticsIndex(),
                )
                Unit
            }
            22 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                // Both calls act on the same receiver, in this order.
                SemanticsPropertiesKt.f(receiver)
                SemanticsPropertiesKt.t(receiver, 2.0f)
                Unit
            }
            23 -> {
                SemanticsPropertiesKt.t(p1 as SemanticsPropertyReceiver, 18.0f)
                Unit
            }

            24 -> Unit
            25 -> {
                SemanticsPropertiesKt.t(p1 as SemanticsPropertyReceiver, 2.0f)
                Unit
            }
            26 -> {
                SemanticsPropertiesKt.t(p1 as SemanticsPropertyReceiver, 3.0f)
                Unit
            }
            27 -> {
                SemanticsPropertiesKt.t(p1 as SemanticsPropertyReceiver, 4.0f)
                Unit
            }
            // Per-constituent key. For example, id 7 gives "hotspot-constituent-7".
            28 -> "hotspot-constituent-" + (p1 as HotspotConstituentsResponse.Constituent).id
            else -> Unit
        }
}
