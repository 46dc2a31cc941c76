/*
 * Bundles many small UI and networking callbacks into one function object whose behaviour is
 * chosen by an integer case number. Each instance stores the case number and two captured slots.
 * invoke casts the single argument and both slots back to the concrete types that case expects,
 * then works on them: setting accessibility semantics, updating view-model or Compose state,
 * tracking analytics, opening or dismissing sheets, navigating, placing layout children or
 * configuring an OkHttp client. A slot or argument of the wrong type makes the cast throw
 * ClassCastException, so the case number and the captured values must always be chosen together.
 * Cases 3 and 21 and the fallback branch return a value; every other path returns Unit.
 */
package app.lambdas

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.text
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import androidx.constraintlayout.compose.NavGraphSteps
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraphBuilder
import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.error.toBoleroMessage
import com.elrodor.bolero.data.model.local.corpactions.CorporateActionFilterStatusGroup
import com.elrodor.bolero.data.model.local.graph.GraphPeriod
import com.elrodor.bolero.data.model.local.markets.MarketChangeType
import com.elrodor.bolero.data.model.local.orders.CallPutType
import com.elrodor.bolero.data.model.local.portfolio.PortfolioPositionPeriod
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountBalancesResponse
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountCreatableCurrenciesResponse
import com.elrodor.bolero.data.model.responses.help.contact.ContactTopicsResponse
import com.elrodor.bolero.data.model.responses.hotspot.HotspotChartResponse
import com.elrodor.bolero.data.model.responses.hotspot.HotspotDividendEarningsResponse
import com.elrodor.bolero.data.model.responses.hotspot.HotspotHistoryResponse
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.data.model.responses.hotspot.HotspotYieldResponse
import com.elrodor.bolero.data.model.responses.watchlists.WatchlistRow
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.provider.analytics.AnalyticsEvent
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsEventParameters
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsScreenParameters
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.data.util.format.DateFormatter
import com.elrodor.bolero.ui.component.common.charts.line.data.BoleroLineChartEntry
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeFullScreenDialog
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.config.DecimalConfig
import com.elrodor.bolero.ui.screen.BoleroDestination
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.authentication.methods.AuthMethodsNavAction
import com.elrodor.bolero.ui.screen.main.MainActivity
import com.elrodor.bolero.ui.screen.main.MainDestination
import com.elrodor.bolero.ui.screen.main.MainNavigateHandler
import com.elrodor.bolero.ui.screen.main.MainViewModel
import com.elrodor.bolero.ui.screen.main.ScreenLambda
import com.elrodor.bolero.ui.screen.main.addMainDestinations
import com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.component.CorporateActionCallbackLambda
import com.elrodor.bolero.ui.screen.main.communication.corpactions.filter.CorporateActionFilterBuilder
import com.elrodor.bolero.ui.screen.main.contact.ContactMessageViewModel
import com.elrodor.bolero.ui.screen.main.home.cashaccount.CurrencySheetLambda
import com.elrodor.bolero.ui.screen.main.home.cashaccount.add.AddCashAccountViewModel
import com.elrodor.bolero.ui.screen.main.home.cashaccount.add.ItemContentLambda
import com.elrodor.bolero.ui.screen.main.home.cashaccount.add.ItemKeyLambda
import com.elrodor.bolero.ui.screen.main.home.cashaccount.add.ItemTypeLambda
import com.elrodor.bolero.ui.screen.main.home.cashaccount.add.ItemTypeWrapper
import com.elrodor.bolero.ui.screen.main.home.portfolio.PortfolioViewModel
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.evolution.PortfolioEvolutionViewModel
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel
import com.elrodor.bolero.ui.screen.main.hotspot.component.HotspotChartHelper
import com.elrodor.bolero.ui.screen.main.hotspot.history.HistoryDetailSheetContent
import com.elrodor.bolero.ui.screen.main.hotspot.options.HotspotOptionsViewModel
import com.elrodor.bolero.ui.screen.main.settings.newsletters.state.NewsletterSubscriptionUiState
import com.elrodor.bolero.ui.screen.shared.AuthenticationState
import com.elrodor.bolero.ui.screen.shared.addSharedDestinations
import com.elrodor.bolero.ui.screen.shared.biometrics.BiometricsViewModel
import kotlinx.collections.immutable.ImmutableList
import util.ListFactory
import okhttp3.CertificatePinner
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient

/**
 * Shared [Function1] implementation: [caseId] selects which of the captured lambda bodies runs,
 * with [capturedFirst] and [capturedSecond] holding the values that lambda captured.
 */
class MultiLambda(
    val capturedFirst: Any?,
    val caseId: Int,
    val capturedSecond: Any?,
) : Function1<Any?, Any?> {

    /**
     * Fixes the case to 12, the focus handler, and takes its arguments in the reverse order of the
     * primary constructor: the current TextFieldValue first, then the change callback that goes
     * into the first slot.
     */
    constructor(capturedSecond: TextFieldValue, capturedFirst: (Any?) -> Any?):
        this(capturedFirst, 12, capturedSecond)

    /**
     * Picks the branch by caseId; any number outside 0 to 28 falls through to the last branch.
     */
    override fun invoke(input: Any?): Any? {
        when(this.caseId) {
            // Selection toggle: the Boolean argument is cast but never read, so every call passes
            // the captured item to the captured callback, whatever the checked state.
            0 -> {
                input as Boolean
                val onItemSelected = this.capturedFirst as (Any?) -> Any?
                onItemSelected(this.capturedSecond)
            }

            // Joins the optional label and the field's current text with ", "; a null label is
            // replaced by an empty string first. The result replaces the receiver's text semantics
            // as one AnnotatedString.
            1 -> {
                val receiver = input as SemanticsPropertyReceiver
                val value = this.capturedSecond as TextFieldValue
                val text = this.capturedFirst as String?

                val description = NavGraphSteps.join(text ?: "", ", ", value.annotatedString.text)
                receiver.text = AnnotatedString(description)
            }

            // Forwards the newsletter's id together with the new checked state, so the callback
            // learns which subscription changed.
            2 -> {
                input as Boolean
                val onNewsletterCheckedChanged = this.capturedFirst as (Any?, Any?) -> Any?
                val newsletter = this.capturedSecond as NewsletterSubscriptionUiState

                onNewsletterCheckedChanged(newsletter.id, input)
            }

            // Pins the given certificate hashes to the host of the service URL only. toHttpUrl
            // throws IllegalArgumentException on a malformed URL. The same builder is returned so
            // the caller can keep chaining.
            3 -> {
                val builder = input as OkHttpClient.Builder
                val serviceUrl = this.capturedFirst as String
                val pins = this.capturedSecond as Array<String>

                // Pin the certificates for the host of the service url
                val pinner = CertificatePinner.Builder()
                    .add(serviceUrl.toHttpUrl().host, *pins)
                    .build()
                builder.certificatePinner(pinner)
                return builder
            }

            // The chosen watchlist row is ignored; the inner sheet is dismissed before the sheet
            // that holds it.
            4 -> {
                input as WatchlistRow?
                val innerDialog = this.capturedFirst as BoleroComposeSheet
                val sheet = this.capturedSecond as BoleroComposeSheet
                innerDialog.dismiss()
                sheet.dismiss()
            }

            // Places the two children side by side on the same top edge: the banner starts where
            // the left column ends. For example, a left column 120 px wide puts the banner at x =
            // 120.
            5 -> {
                val scope = input as Placeable.PlacementScope
                val leftColumnPlaceable = this.capturedFirst as Placeable
                val bannerImagePlaceable = this.capturedSecond as Placeable
                with(scope) { leftColumnPlaceable.place(0, 0) }
                with(scope) { bannerImagePlaceable.place(leftColumnPlaceable.width, 0) }
            }

            // The save callback gets the argument before the dialog closes.
            6 -> {
                val onSaveClicked = this.capturedFirst as (Any?) -> Any?
                val dialog = this.capturedSecond as BoleroComposeFullScreenDialog

                onSaveClicked(input)
                dialog.dismiss()
            }

            // Analytics are tracked only when biometrics are switched on, but the view model is
            // updated for both states.
            7 -> {
                input as Boolean
                val controls = this.capturedFirst as ScreenControls
                val viewModel = this.capturedSecond as BiometricsViewModel

                if (input) controls.analyticsProvider.trackEvent(AnalyticsEvent.FaceIdEvent())
                viewModel.updateBiometricActivation(enabled = input)
            }

            // Compares the requested route's fully qualified class name with the route of the
            // current destination and of each of its parents. A null current destination always
            // navigates.
            8 -> {
                val route = input as BoleroDestination
                val activity = this.capturedSecond as MainActivity

                val routeToNavigate = route::class.qualifiedName
                val currentDestination = this.capturedFirst as NavDestination?
                // Already somewhere inside the requested destination: nothing to navigate
                if (currentDestination != null && currentDestination.hierarchy.any { it.route == routeToNavigate }) return Unit

                // Navigation goes through the activity's own nav controller, with a
                // MainNavigateHandler built from case 2 and the activity.
                activity.controls.navController.navigate(route, MainNavigateHandler(2, activity))
            }

            // Fills the authenticated nav graph: the shared destinations, with the Authenticated
            // state, are added before the main ones, and the main ones get the container padding.
            9 -> {
                val builder = input as NavGraphBuilder
                val activity = this.capturedFirst as MainActivity
                val paddingValues = this.capturedSecond as PaddingValues

                builder.addSharedDestinations(
                    activity.controls,
                    AuthenticationState.Authenticated.INSTANCE
                )
                builder.addMainDestinations(
                    activity.controls,
                    activity.viewModel,
                    containerPaddingValues = paddingValues
                )
            }

            // Clears the pending request on the request handler first, then logs out with the
            // message the error maps to through the app resources.
            10 -> {
                val error = input as BoleroServiceError
                val viewModel = this.capturedFirst as MainViewModel
                val controls = this.capturedSecond as ScreenControls

                viewModel.serviceRequestHandler.pendingRequest = null
                viewModel.logout(errorMessage = error.toBoleroMessage(controls.resources).message)
            }

            // Marks the node as a heading and adds a click action labelled from resources. The
            // action wraps the captured callback in a CorporateActionCallbackLambda with case 0;
            // that cast throws if the callback is not an AuthMethodsNavAction.
            11 -> {
                val receiver = input as SemanticsPropertyReceiver
                val controls = this.capturedFirst as ScreenControls
                val moreInfoAction = this.capturedSecond as Function0<*>

                receiver.heading()
                val label = controls.resources.getString(2131821277)
                receiver.onClick(
                    label,
                    CorporateActionCallbackLambda(moreInfoAction as AuthMethodsNavAction, 0)
                )
            }

            // Only the two exact cases shown change the value. A focused "0" becomes "" with the
            // cursor at 0. An unfocused "" becomes "0" with the cursor at 1, after the digit.
            // Texts such as "05", or "0" when focus is lost, are left alone.
            12 -> {
                val focusState = input as FocusState
                val currentValue = this.capturedSecond as TextFieldValue
                val onValueChanged = this.capturedFirst as (Any?) -> Any?

                val focused = focusState.isFocused
                val text = currentValue.annotatedString.text
                // Clear a lone "0" on focus, put it back when leaving an empty field
                when {
                    focused && text == "0" ->
                        onValueChanged(
                            TextFieldValue(
                                text = "",
                                selection = TextRange(0, 0)
                            )
                        )
                    !focused && text.isEmpty() ->
                        onValueChanged(
                            TextFieldValue(
                                text = "0",
                                selection = TextRange(1, 1)
                            )
                        )
                }
            }

            // The checked flag is not read, so every call selects the captured status group as the
            // filter's type.
            13 -> {
                input as Boolean
                val newFilter = this.capturedFirst as CorporateActionFilterBuilder
                val statusGroup = this.capturedSecond as CorporateActionFilterStatusGroup

                newFilter.corporateActionType.value = statusGroup
            }

            // A null row is stored as is, which clears the selected topic, and the picker sheet is
            // then dismissed.
            14 -> {
                val row = input as ContactTopicsResponse.Row?
                val viewModel = this.capturedFirst as ContactMessageViewModel
                val dialog = this.capturedSecond as BoleroComposeSheet

                viewModel.selectedTopic.value = row
                dialog.dismiss()
            }

            // Opens a full-screen currency detail sheet. It is tracked under the cash_details
            // screen with the tapped balance's currency as its one parameter, and the sheet
            // content gets that balance and the accounts' default client currency.
            15 -> {
                val balance = input as CashAccountBalancesResponse.Balance
                val controls = this.capturedFirst as ScreenControls
                val accounts = this.capturedSecond as CashAccountBalancesResponse

                controls.dialogController.showSheet(
                    fullscreen = true,
                    analyticsScreen = AnalyticsScreen.TrackCashDetailsScreen(
                        "cash_details",
                        arrayListOf<AnalyticsScreenParameters.ScreenParameters>(AnalyticsScreenParameters.CurrencyParameter(
                            key = "currency",
                            value = balance.currency
                        ))
                    ),
                    content = composableLambdaInstance(
                        -2116981451,
                        true,
                        CurrencySheetLambda(controls, balance, accounts.defaultClientCurrency)
                    ),
                )
            }

            // Callers must reach this case only with a Success state; any other NetworkDataState
            // fails the cast.
            16 -> {
                val scope = input as LazyListScope
                val state = this.capturedFirst as NetworkDataState<*>
                val viewModel = this.capturedSecond as AddCashAccountViewModel
                val success = state as NetworkDataState.Success<CashAccountCreatableCurrenciesResponse>
                val content = success.data.rows

                // The item count, keys, content types and item content all read the same rows
                // list, so they stay in step by index.
                scope.items(
                    count = content.size,
                    key = ItemKeyLambda(ScreenLambda(12), content),
                    contentType = ItemTypeWrapper(content, ItemTypeLambda),
                    itemContent = ItemContentLambda(content, viewModel)
                )
            }

            // The index follows the declaration order of PortfolioPositionPeriod.entries; an index
            // outside that range throws IndexOutOfBoundsException. Only a switch to START is
            // tracked.
            17 -> {
                val index = input as Int
                val viewModel = this.capturedFirst as PortfolioViewModel
                val controls = this.capturedSecond as ScreenControls

                val newPeriod = PortfolioPositionPeriod.entries[index]
                viewModel.selectedPeriod.value = newPeriod

                if (newPeriod == PortfolioPositionPeriod.START) {
                    controls.analyticsProvider.trackEvent(AnalyticsEvent.ToggleSinceStartEvent())
                }
            }

            // A null content becomes "". A null timestamp gives an empty date, but the separator
            // stays, so a null content with no date reads ", ".
            18 -> {
                val receiver = input as SemanticsPropertyReceiver
                val content = this.capturedFirst as String? ?: ""
                val millis = this.capturedSecond as Long?
                val date = if (millis != null) SharedSteps.dateLabel(millis, DateFormatter, false) else null

                receiver.contentDescription = listOf(content, date ?: "").joinToString(", ")
            }

            // Tracks the switch with the period's enum name as the only parameter, then fetches
            // the graph marked as started from the button.
            19 -> {
                val period = input as GraphPeriod
                val controls = this.capturedFirst as ScreenControls
                val viewModel = this.capturedSecond as PortfolioEvolutionViewModel

                controls.analyticsProvider.trackEvent(
                    AnalyticsEvent.GraphTimeSwitchEvent(
                        "graph_time_switch",
                        parameters = ListFactory.of(AnalyticsEventParameters.EventParameters.Parameter(
                            key = "period",
                            value = period.name
                        ))
                    )
                )
                viewModel.fetchGraph(graphPeriod = period, fromBtn = true)
            }

            // Reads as "label, percentage", for example "Yield, 3.2%".
            20 -> {
                val receiver = input as SemanticsPropertyReceiver
                val label = this.capturedFirst as String
                val formattedPercentage = this.capturedSecond as String

                receiver.contentDescription = listOf(label, formattedPercentage).joinToString(", ")
            }

            // The State is read again at each access, so entries and the minimum both come from
            // the current list. Each entry's data must be a HotspotChartResponse.Value. An empty
            // list makes minBy throw NoSuchElementException.
            21 -> {
                val position = input as Float
                val viewModel = this.capturedFirst as HotspotViewModel
                val graphData by this.capturedSecond as State<ImmutableList<BoleroLineChartEntry<*>>>
                val entries = graphData
                val selectedPeriod = viewModel.selectedPeriod
                val firstTimestamp = (graphData.minBy { (it.data as HotspotChartResponse.Value).datetime }.data as HotspotChartResponse.Value).datetime

                // Returns the label text for the chart position, formatted relative to the
                // earliest timestamp and the view model's selected period.
                return HotspotChartHelper.formatEntryLabel(entries, position, selectedPeriod, firstTimestamp)
            }

            // Tracks the CUSTOM shortcut, then opens alert creation for the captured notation with
            // no second argument.
            22 -> {
                input as Boolean
                val controls = this.capturedFirst as ScreenControls
                val iwNotation = this.capturedSecond as String

                controls.analyticsProvider.trackEvent(
                    AnalyticsEvent.HotspotAlertShortcutClickEvent(
                        shortcutParameter = AnalyticsEventParameters.HotspotAlertShortcutParameter.CUSTOM
                    )
                )
                controls.navController.navigate(MainDestination.CreateAlert(iwNotation, null))
            }

            // The state is written before the check, so the event fires only when YTD is the new
            // value, including a repeated tap on YTD.
            23 -> {
                val index = input as Int
                val controls = this.capturedFirst as ScreenControls
                val changeType = this.capturedSecond as MutableState<MarketChangeType>

                changeType.value = MarketChangeType.entries[index]
                if (changeType.value == MarketChangeType.YTD) {
                    controls.analyticsProvider.trackEvent(AnalyticsEvent.HotspotIndexToggleYTDEvent())
                }
            }

            // Reports the horizontal centre of the node in root coordinates, in dp. Example: left
            // edge at 100 px and width 60 px give 130 px, which is 65 dp at density 2. The width
            // is halved as an Int first, so a width of 61 counts as 30.
            24 -> {
                val coordinates = input as LayoutCoordinates
                val density = this.capturedSecond as Density

                val bounds = coordinates.boundsInRoot()
                val halfWidth = (coordinates.size.width / 2).toFloat()

                val x = with(density) { (bounds.left + halfWidth).toDp() }
                val callback = this.capturedFirst as (Any?) -> Any?
                callback(x)
            }

            // Shows the history row in a full-screen sheet; the summary may be null and is passed
            // on unchanged.
            25 -> {
                val item = input as HotspotHistoryResponse.Row
                val controls = this.capturedFirst as ScreenControls
                val hotspotSummary = this.capturedSecond as HotspotSummaryResponse?

                controls.dialogController.showSheet(
                    fullscreen = true,
                    content = composableLambdaInstance(
                        2067410584,
                        true,
                        HistoryDetailSheetContent(
                            controls,
                            item,
                            hotspotSummary
                        )
                    )
                )
            }

            // Sets the description from a formatted resource string whose only argument is the
            // yield entry's value as a percentage.
            26 -> {
                val receiver = input as SemanticsPropertyReceiver
                val resources = this.capturedFirst as BoleroResources
                val entry = this.capturedSecond as HotspotYieldResponse.Year.Return

                receiver.contentDescription = resources.getFormattedString(
                        resource = 2131821394,
                        args = arrayOf(AmountFormatter.formatPercentage(entry.value))
                    )
            }

            // Joins the title and the price-formatted amount with its currency as a suffix, for
            // example a currency "USD" gives an amount ending in " USD".
            27 -> {
                val receiver = input as SemanticsPropertyReceiver
                val resources = this.capturedFirst as BoleroResources
                val title = resources.getString(2131821575)
                val selectedItem = this.capturedSecond as HotspotDividendEarningsResponse.Row
                receiver.contentDescription = listOf(
                        title,
                        AmountFormatter.formatAmount(selectedItem.amount, DecimalConfig.Price, suffix = " ${selectedItem.currency}")
                    ).joinToString(", ")
                // Orders this node among its siblings for accessibility traversal; nodes with
                // lower indices are visited first.
                receiver.traversalIndex = 3.0f
            }

            // Only CALL and PUT are tracked. A null type still reaches the filter, where it clears
            // the call/put selection.
            28 -> {
                val type = input as CallPutType?
                val controls = this.capturedFirst as ScreenControls
                val viewModel = this.capturedSecond as HotspotOptionsViewModel

                when (type) {
                    CallPutType.CALL ->
                        controls.analyticsProvider.trackEvent(AnalyticsEvent.HotspotOptionCallDetailEvent())
                    CallPutType.PUT ->
                        controls.analyticsProvider.trackEvent(AnalyticsEvent.HotspotOptionPutDetailEvent())
                    else -> Unit
                }
                viewModel.filterBuilder.callPutType.value = type
            }

            else -> {
                // Fallback for every other case number: builds the option history destination,
                // with a one-item notation list read from the State when invoked.
                val positionId = input as String
                val underlyingIwNotation = this.capturedFirst as String
                val iwNotation by this.capturedSecond as State<String>

                return MainDestination.Hotspot.Options.Detail.History(
                    underlyingIwNotation = underlyingIwNotation,
                    positionId = positionId,
                    iwNotations = ListFactory.of(iwNotation)
                )
            }
        }
        // Shared result for every branch that does not return on its own.
        return Unit
    }
}
