/*
 * Re-invokes one of eleven screen composables with a single captured argument when Compose calls
 * this object as a (Composer, Int) -> Unit. The variant picks the composable, and the argument is
 * cast to that composable's parameter type. Every branch also receives the captured changed flags
 * with their lowest bit set, run through updateChangedFlags. Whoever builds an instance has to
 * pair each variant with an argument of the matching type.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package screen.lambdas

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountFreeBrokerageResponse
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.data.model.responses.market.MarketPerformanceTopicsResponse
import com.elrodor.bolero.data.model.responses.orders.OrderResponse
import com.elrodor.bolero.data.model.responses.orders.form.OrderFormOperationCode
import com.elrodor.bolero.data.model.responses.orders.form.OrderFormResponse
import com.elrodor.bolero.ui.screen.auth.landing.LandingHint
import com.elrodor.bolero.ui.screen.auth.landing.LandingPageContent
import com.elrodor.bolero.ui.screen.main.home.cashaccount.freebrokerage.component.FreeBrokerageRow
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.evolution.PortfolioEvolutionViewModel
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.evolution.component.ErrorContent
import com.elrodor.bolero.ui.screen.main.hotspot.GraphState
import com.elrodor.bolero.ui.screen.main.hotspot.component.LoadingContent
import com.elrodor.bolero.ui.screen.main.ideacenter.IdeaGrid
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.mts.EmptyContent
import com.elrodor.bolero.ui.screen.main.newsinspiration.markets.TopicItem
import com.elrodor.bolero.ui.screen.main.orders.component.overview.OrderOverviewFeePanel
import com.elrodor.bolero.ui.screen.main.orders.steps.hotspotSummary
import com.elrodor.bolero.ui.screen.main.orders.warnings.approp.OrderAppropWarningContent
import com.elrodor.bolero.ui.screen.main.orders.warnings.targetmarket.OrderTargetMarketWarningContent

/**
 * Recompose callback shared by several screen composables; [variant] selects which composable
 * is invoked again with the captured [argument] and its [changed] flags.
 */
class ScreenContentLambda(
    val argument: Any?,
    val changed: Int,
    val variant: Int
) : (Composer, Int) -> Unit {

    /**
     * A variant paired with an argument of the wrong type fails only when invoke runs, with a
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, flags: Int) {
        // The flags parameter is ignored in every branch; only the captured changed value is used.
        when (variant) {
            0 -> OrderAppropWarningContent(argument as OrderFormResponse, composer, updateChangedFlags(changed or 1))
            1 -> {
                val updatedFlags = updateChangedFlags(changed or 1)
                // Variants 1 and 7 cast to nullable types and accept a null argument. The other
                // branches cast to non-null types and throw on null.
                OrderTargetMarketWarningContent(argument as OrderFormOperationCode?, composer, updatedFlags)
            }
            2 -> LandingPageContent(argument as LandingHint, composer, updateChangedFlags(changed or 1))
            3 -> LoadingContent(argument as GraphState, composer, updateChangedFlags(changed or 1))
            // Because of type erasure, this cast only checks that the argument is a one-argument
            // function.
            4 -> IdeaGrid(argument as (Any?) -> Unit, composer, updateChangedFlags(changed or 1))
            // Variant 5 uses the argument as the BoxScope receiver of the EmptyContent extension.
            5 -> (argument as BoxScope).EmptyContent(composer, updateChangedFlags(changed or 1))
            6 -> TopicItem(
                argument as MarketPerformanceTopicsResponse.Group.Topic,
                composer,
                updateChangedFlags(changed or 1)
            )
            7 -> {
                val updatedFlags = updateChangedFlags(changed or 1)
                hotspotSummary(argument as HotspotSummaryResponse?, composer, updatedFlags)
            }
            8 -> FreeBrokerageRow(
                argument as CashAccountFreeBrokerageResponse.Row,
                composer,
                updateChangedFlags(changed or 1)
            )
            // Every variant not handled above, including negative values and values above 10,
            // falls to OrderOverviewFeePanel.
            9 -> ErrorContent(argument as PortfolioEvolutionViewModel, composer, updateChangedFlags(changed or 1))
            else -> OrderOverviewFeePanel(argument as OrderResponse, composer, updateChangedFlags(changed or 1))
        }
    }
}
