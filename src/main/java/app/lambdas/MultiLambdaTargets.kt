package app.lambdas

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.onClick
import com.elrodor.bolero.data.model.local.graph.GraphPeriod
import com.elrodor.bolero.data.model.responses.hotspot.HotspotDividendEarningsResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.ui.component.common.dialog.BoleroDialogController
import com.elrodor.bolero.ui.screen.main.MainViewModel
import com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.component.CorporateActionCallbackLambda
import com.elrodor.bolero.ui.screen.main.communication.corpactions.filter.CorporateActionFilterBuilder
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.evolution.PortfolioEvolutionViewModel
import com.elrodor.bolero.ui.screen.main.hotspot.options.filter.HotspotOptionsFilterBuilder

/*
 * The targets of [MultiLambda] under the names and argument forms its cases use.
 */

/**
 * The request failure handler the main screen installs: dropped before logging out, so a second
 * failing request does not start a second logout.
 */
internal var ServiceRequestHandler.pendingRequest: Function1<*, *>?
    get() = errorHandler
    set(value) {
        errorHandler = value
    }

internal fun MainViewModel.logout(errorMessage: CharSequence?) = logout(error = errorMessage)

/** The text a message shows. */
internal val BoleroMessage.message: CharSequence get() = description

/** A click action given as a callback lambda returning whether the click was handled. */
internal fun SemanticsPropertyReceiver.onClick(label: String?, action: CorporateActionCallbackLambda) =
    onClick(label) { action() as Boolean }

/** The status group chosen in the corporate action filter. */
internal val CorporateActionFilterBuilder.corporateActionType get() = statusGroup

/** A sheet shown expanded (fullscreen) and tracked as the given screen. */
internal fun BoleroDialogController.showSheet(
    fullscreen: Boolean = false,
    analyticsScreen: AnalyticsScreen? = null,
    content: ComposableLambda,
) = showSheet(expandedOnLowDensity = fullscreen, screen = analyticsScreen, content = content)

/** A period picked with the period buttons always fetches anew. */
internal fun PortfolioEvolutionViewModel.fetchGraph(graphPeriod: GraphPeriod, fromBtn: Boolean) =
    fetchGraph(period = graphPeriod, force = fromBtn)

internal fun BoleroResources.getFormattedString(resource: Int, args: Array<String>): String =
    getFormattedString(resource, *args)

/** A dividend row's amount is its dividend. */
internal val HotspotDividendEarningsResponse.Row.amount: Float get() = dividend

/** The call/put choice of the options filter (kept in its expiry state, as the options screen reads it). */
@Suppress("UNCHECKED_CAST")
internal val HotspotOptionsFilterBuilder.callPutType: MutableState<Any?>
    get() = expiry as MutableState<Any?>
