@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package screen.lambdas

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.invokeComposable
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountFreeBrokerageResponse
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.data.model.responses.market.MarketPerformanceTopicsResponse
import com.elrodor.bolero.data.model.responses.orders.OrderResponse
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

/*
 * The compiled forms of the composables the restart lambda of this package calls again with an
 * explicit composer: the argument it captured, then the composer and the changed flags, which the
 * composables work out again themselves.
 */

internal fun OrderAppropWarningContent(form: OrderFormResponse, composer: Composer, changed: Int): Unit =
    invokeComposable(composer) { OrderAppropWarningContent(form) }

internal fun LandingPageContent(hint: LandingHint, composer: Composer, changed: Int): Unit =
    invokeComposable(composer) { LandingPageContent(hint) }

internal fun LoadingContent(state: GraphState, composer: Composer, changed: Int): Unit =
    invokeComposable(composer) { LoadingContent(state) }

@Suppress("UNCHECKED_CAST")
internal fun IdeaGrid(content: (Any?) -> Unit, composer: Composer, changed: Int): Unit =
    invokeComposable(composer) { IdeaGrid(content as LazyGridScope.() -> Unit) }

internal fun BoxScope.EmptyContent(composer: Composer, changed: Int): Unit =
    invokeComposable(composer) { EmptyContent(this) }

internal fun TopicItem(topic: MarketPerformanceTopicsResponse.Group.Topic, composer: Composer, changed: Int): Unit =
    invokeComposable(composer) { TopicItem(topic) }

internal fun hotspotSummary(response: HotspotSummaryResponse?, composer: Composer, changed: Int): Unit =
    invokeComposable(composer) { hotspotSummary(response) }

internal fun FreeBrokerageRow(row: CashAccountFreeBrokerageResponse.Row, composer: Composer, changed: Int): Unit =
    invokeComposable(composer) { FreeBrokerageRow(row) }

internal fun ErrorContent(model: PortfolioEvolutionViewModel, composer: Composer, changed: Int): Unit =
    invokeComposable(composer) { ErrorContent(model) }

internal fun OrderOverviewFeePanel(data: OrderResponse, composer: Composer, changed: Int): Unit =
    invokeComposable(composer) { OrderOverviewFeePanel(data) }
