/*
 * Packs up to five arguments into one parameterless composable and, when it runs, draws one of
 * many screens, sheets, headers or rows, chosen by the integer lambdaId. The arguments are kept in
 * five untyped fields. Each secondary constructor fixes a slot order, and most of them also fix an
 * id. The matching branch of invoke then casts the fields back to that composable's parameter
 * types. The primary constructor stores capturedE before capturedD, so a constructor and its
 * branch must agree on which slot holds which value. The private wrappers at the end narrow loose
 * captured types to the parameter types of the real composables. The file suppresses visibility
 * checks so it can reference declarations it could not otherwise see.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.callbacks

import androidx.compose.runtime.Composable
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import app.lambdas.MultiLambda
import app.ui.compose.DeferredUiAction
import com.elrodor.bolero.data.model.local.orders.CallPutType
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountConvertCurrenciesResponse
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountFreeBrokerageResponse
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountTransferBalanceResponse
import com.elrodor.bolero.data.model.responses.hotspot.HotspotHistoryResponse
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.data.model.responses.hotspot.options.HotspotOptionsResponse
import com.elrodor.bolero.data.model.responses.orders.form.OrderFormOperationCode
import com.elrodor.bolero.data.model.responses.orders.form.OrderFormResponse
import com.elrodor.bolero.data.model.responses.orders.form.OrderFormType
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioSummaryResponse
import com.elrodor.bolero.data.model.responses.sqm.SqmTokenResponse
import com.elrodor.bolero.ui.component.common.banner.BoleroBanner
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.AuthViewModel
import com.elrodor.bolero.ui.screen.auth.authentication.methods.AuthMethodsNavAction
import com.elrodor.bolero.ui.screen.auth.users.UserOverviewScreen
import com.elrodor.bolero.ui.screen.auth.users.UserOverviewViewModel
import com.elrodor.bolero.ui.screen.main.home.HomeViewModel
import com.elrodor.bolero.ui.screen.main.home.cashaccount.CashAccountHeader
import com.elrodor.bolero.ui.screen.main.home.cashaccount.CashAccountItems
import com.elrodor.bolero.ui.screen.main.home.cashaccount.CashAccountScreen
import com.elrodor.bolero.ui.screen.main.home.cashaccount.CashAccountViewModel
import com.elrodor.bolero.ui.screen.main.home.cashaccount.convert.CashAccountCurrencySelectionSheet
import com.elrodor.bolero.ui.screen.main.home.portfolio.PortfolioScreen
import com.elrodor.bolero.ui.screen.main.home.portfolio.PortfolioViewModel
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.evolution.PortfolioEvolutionViewModel
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.evolution.component.PortfolioGraphHeader
import com.elrodor.bolero.ui.screen.main.hotspot.GraphState
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotHeaderContent
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel
import com.elrodor.bolero.ui.screen.main.hotspot.component.HotspotGraphSection
import com.elrodor.bolero.ui.screen.main.hotspot.constituents.HotspotConstituentsScreen
import com.elrodor.bolero.ui.screen.main.hotspot.constituents.HotspotConstituentsViewModel
import com.elrodor.bolero.ui.screen.main.hotspot.history.detail.HotspotHistoryDetailSheet
import com.elrodor.bolero.ui.screen.main.hotspot.history.detail.HotspotHistoryDetailViewModel
import com.elrodor.bolero.ui.screen.main.hotspot.insights.HotspotInsight
import com.elrodor.bolero.ui.screen.main.hotspot.insights.HotspotInsightsScreen
import com.elrodor.bolero.ui.screen.main.hotspot.options.HotspotOptionsRow
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.IdeaDetailScreen
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.IdeaDetailViewModel
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.list.IdeaDetailListViewModel
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.updates.IdeaDetailUpdatesViewModel
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.updates.motivation.IdeaDetailMotivationScreen
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.updates.motivation.IdeaDetailMotivationViewModel
import com.elrodor.bolero.ui.screen.main.newsinspiration.NewsInspirationScreen
import com.elrodor.bolero.ui.screen.main.newsinspiration.NewsInspirationTab
import com.elrodor.bolero.ui.screen.main.newsinspiration.markets.MarketsViewModel
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.NewsViewModel
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.breakfastnews.BreakfastNewsNavAction
import com.elrodor.bolero.ui.screen.main.orders.dialog.OrderOptionActionTypeSheet
import com.elrodor.bolero.ui.screen.main.orders.dialog.OrderTypeSheet
import com.elrodor.bolero.ui.screen.main.orders.steps.OrderSheetSelectionHandler
import com.elrodor.bolero.ui.screen.main.orders.warnings.sqm.OrderSqmWarning
import com.elrodor.bolero.ui.screen.main.search.SearchDiscoverScreen
import com.elrodor.bolero.ui.screen.main.search.SearchDiscoverViewModel
import com.elrodor.bolero.ui.screen.main.search.SearchViewModel
import com.elrodor.bolero.ui.screen.main.search.filter.SearchFab
import com.elrodor.bolero.ui.screen.main.search.filter.SearchFilterBuilder
import com.elrodor.bolero.ui.screen.main.search.filter.SearchFilterViewModel
import com.elrodor.bolero.ui.screen.main.settings.newsletters.NewsletterToggleHandler
import com.elrodor.bolero.ui.screen.main.settings.newsletters.component.NewsletterCategory
import com.elrodor.bolero.ui.screen.main.settings.newsletters.state.NewsletterCategoryUi
import com.elrodor.bolero.ui.screen.main.sqm.SqmViewModel
import com.elrodor.bolero.ui.screen.main.sqm.SqmWebView
import com.elrodor.bolero.ui.screen.main.support.SupportOverviewViewModel
import com.elrodor.bolero.ui.screen.main.support.detail.SupportDetailScreen
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.WatchlistsAlertsScreen
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.WatchlistsAlertsTab
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.AlertInboxViewModel
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.WatchlistsViewModel
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.dialog.WatchlistWithCreateButtonSheetContent

/**
 * Lambda for the screen content
 *
 * The composable that is invoked is selected by [lambdaId].
 */
class ScreenContentLambda(
    val capturedA: Any?,
    val capturedB: Any?,
    val capturedC: Any?,
    val capturedE: Any?,
    val capturedD: Any?,
    val changedFlags: Int,
    val lambdaId: Int,
) :
    @Composable () -> Unit {

    /**
     * Takes the same values as the primary constructor, but with capturedD listed before
     * capturedE. It passes them on so that each still ends up in the field of the same name, and
     * the modifier goes to capturedA. The caller supplies lambdaId here, so the id must name a
     * branch whose casts match these slots.
     */
    constructor(
        modifier: Modifier?,
        capturedB: Any?,
        capturedC: Any?,
        capturedD: (() -> Unit)?,
        capturedE: Function<*>?,
        changedFlags: Int,
        lambdaId: Int,
    ) : this(modifier, capturedB, capturedC, capturedE, capturedD, changedFlags, lambdaId)

    // Banner; the button label is fixed
    constructor(
        modifier: Modifier?,
        text: String?,
        title: String?,
        onButtonClick: (() -> Unit)?,
        changedFlags: Int,
    ) : this(modifier, text, title, "Button CTA", onButtonClick, changedFlags, 3)

    /**
     * Builds the id-19 instance for the search discover screen. The modifier is stored in
     * capturedA and the controls in capturedB, which is why branch 19 reads capturedB first. The
     * search model goes to capturedC, the discover model to capturedE and the navigation action to
     * capturedD.
     */
    constructor(
        controls: ScreenControls?,
        modifier: Modifier?,
        searchViewModel: SearchViewModel?,
        viewModel: SearchDiscoverViewModel?,
        onShowAllInspirationsClicked: BreakfastNewsNavAction?,
        changedFlags: Int,
    ) : this(modifier, controls, searchViewModel, viewModel, onShowAllInspirationsClicked, changedFlags, 19)

    /**
     * Builds the id-17 instance for the option action type sheet. The suppression allows a
     * parameter whose type is less visible than this constructor. operationCode is stored in
     * capturedE and orderFormTypes in capturedC, which matches the order in which branch 17 reads
     * them. The handler goes to capturedD.
     */
    @Suppress("EXPOSED_PARAMETER_TYPE")
    constructor(
        controls: ScreenControls?,
        dialog: BoleroComposeSheet?,
        operationCode: OrderFormOperationCode?,
        orderFormTypes: List<*>?,
        onTypePressed: OrderSheetSelectionHandler?,
        changedFlags: Int,
    ) : this(controls, dialog, orderFormTypes, operationCode, onTypePressed, changedFlags, 17)

    /**
     * Builds the id-23 watchlist picker sheet and reshuffles the three callbacks on the way in.
     * onWatchlistPressed goes to capturedC, onNewWatchlistPressed to capturedE and
     * onCloseButtonClicked to capturedD. Branch 23 then passes D, C, E, which yields close, pick
     * and create in the order the sheet takes them. For example, tapping close runs the value
     * stored in capturedD.
     */
    constructor(
        title: String?,
        items: List<*>?,
        onCloseButtonClicked: (() -> Unit)?,
        onWatchlistPressed: Function1<*, *>?,
        onNewWatchlistPressed: (() -> Unit)?,
        changedFlags: Int,
    ) : this(title, items, onWatchlistPressed, onNewWatchlistPressed, onCloseButtonClicked, changedFlags, 23)

    /**
     * Each time this lambda is composed, it emits exactly one composable, chosen by lambdaId. The
     * fields are read-only, so every composition sees the values given at construction.
     */
    @Composable
    override fun invoke() {
        // Each branch casts the untyped fields back to concrete types. If a slot holds a value of
        // another type, the branch throws ClassCastException when composed. A null in a slot cast
        // to a non-null type also throws. Only branches 0, 5 and 13 accept null in some of their
        // slots.
        when (lambdaId) {
            // Passes capturedE before capturedD. A caller that builds id 10 with the primary
            // constructor must therefore put the controls in its fourth argument and the String in
            // its fifth.
            10 -> {
                HotspotHeaderContent(
                    capturedA as HotspotViewModel,
                    capturedB as WatchlistsViewModel,
                    capturedC as GraphState,
                    capturedE as ScreenControls,
                    capturedD as String
                )
            }
            // Both trailing slots hold Strings. If capturedE and capturedD were swapped at
            // construction, every cast would still succeed and the two values would silently
            // change places.
            4 -> {
                UserOverviewScreen(
                    capturedA as ScreenControls,
                    capturedB as UserOverviewViewModel,
                    capturedC as AuthViewModel,
                    capturedE as String,
                    capturedD as String
                )
            }
            // Here capturedD comes before capturedE, unlike in branch 10. The callback in
            // capturedE is accepted as (Any) -> Unit and then narrowed by the private wrapper
            // below.
            11 -> {
                HotspotGraphSection(
                    capturedA as Modifier,
                    capturedB as HotspotViewModel,
                    capturedC as GraphState,
                    capturedD as () -> Unit,
                    capturedE as (Any) -> Unit
                )
            }
            // capturedC and capturedE hold two option rows of the same type, so the order used at
            // construction decides which row the composable receives first. The call/put type is
            // carried in capturedD.
            25 -> {
                HotspotOptionsRow(
                    capturedA as ScreenControls,
                    capturedB as String,
                    capturedC as HotspotOptionsResponse.OptionRow,
                    capturedE as HotspotOptionsResponse.OptionRow,
                    capturedD as CallPutType,
                )
            }
            // The header slot must hold a ComposableLambdaImpl rather than any composable function
            // type. The wrapper below calls it through that class with an explicit composer.
            1 -> {
                NewsletterCategory(
                    capturedA as androidx.compose.ui.Modifier,
                    capturedB as NewsletterCategoryUi,
                    capturedC as Map<*, *>,
                    capturedE as ComposableLambdaImpl,
                    capturedD as NewsletterToggleHandler,
                )
            }
            // Uses the same slot layout as branch 7: controls, the home model, the screen's own
            // model, padding in capturedE and a no-argument callback in capturedD.
            9 -> {
                PortfolioScreen(
                    capturedA as ScreenControls,
                    capturedB as HomeViewModel,
                    capturedC as PortfolioViewModel,
                    capturedE as PaddingValues,
                    capturedD as () -> Unit
                )
            }
            12 -> {
                HotspotConstituentsScreen(
                    capturedA as ScreenControls,
                    capturedB as HotspotViewModel,
                    capturedC as WatchlistsViewModel,
                    capturedE as HotspotConstituentsViewModel,
                    capturedD as String
                )
            }
            // The tag list arrives as ArrayList<*> and the wrapper narrows it to support tags.
            // That cast checks only that the value is an ArrayList, not what its elements are.
            22 -> {
                SupportDetailScreen(
                    capturedA as ScreenControls,
                    capturedB as SupportOverviewViewModel,
                    capturedC as String,
                    capturedE as String,
                    capturedD as ArrayList<*>
                )
            }
            // capturedA must be a ColumnScope, because CashAccountItems is an extension on it. The
            // list and the two handlers are narrowed by the private extension below.
            6 -> {
                (capturedA as ColumnScope).CashAccountItems(
                    capturedB as List<*>,
                    capturedC as String,
                    capturedE as MultiLambda,
                    capturedD as AuthMethodsNavAction,
                )
            }
            // Reading D, C, E here undoes the reshuffle done by the id-23 constructor above.
            23 -> {
                WatchlistWithCreateButtonSheetContent(
                    capturedA as String,
                    capturedB as List<*>,
                    capturedD as () -> Unit,
                    capturedC as (String) -> Unit,
                    capturedE as () -> Unit
                )
            }
            // Only capturedB may be null in this branch. The available-cash action is in capturedD
            // and the free-brokerage action is in capturedE.
            5 -> {
                CashAccountHeader(
                    capturedA as Modifier,
                    capturedB as CashAccountFreeBrokerageResponse?,
                    capturedC as PortfolioSummaryResponse,
                    capturedD as DeferredUiAction,
                    capturedE as AuthMethodsNavAction
                )
            }
            14 -> {
                HotspotInsightsScreen(
                    capturedA as ScreenControls,
                    capturedB as HotspotViewModel,
                    capturedC as WatchlistsViewModel,
                    capturedE as String,
                    capturedD as HotspotInsight
                )
            }
            // The callback in capturedD is taken as (Any?) -> Unit and handed to the sheet
            // unchanged. The row list in capturedE is narrowed by the wrapper.
            8 -> {
                CashAccountCurrencySelectionSheet(
                    capturedA as BoleroComposeSheet,
                    capturedB as CashAccountTransferBalanceResponse,
                    capturedC as CashAccountConvertCurrenciesResponse.Row,
                    capturedE as ArrayList<*>,
                    capturedD as (Any?) -> Unit
                )
            }
            7 -> {
                CashAccountScreen(
                    capturedA as ScreenControls,
                    capturedB as HomeViewModel,
                    capturedC as CashAccountViewModel,
                    capturedE as PaddingValues,
                    capturedD as () -> Unit
                )
            }
            // The screen controls come last here, from capturedD, whereas most other branches take
            // them from capturedA.
            20 -> {
                SearchFab(
                    capturedA as Modifier,
                    capturedB as SearchFilterBuilder,
                    capturedC as SearchFilterViewModel,
                    capturedE as SearchViewModel,
                    capturedD as ScreenControls
                )
            }
            // Sibling of branch 17, but it reads the slots in their declared order. The current
            // type is in capturedC and the typed list in capturedE.
            18 -> {
                OrderTypeSheet(
                    capturedA as ScreenControls,
                    capturedB as BoleroComposeSheet,
                    capturedC as OrderFormType,
                    capturedE as List<OrderFormType>,
                    capturedD as OrderSheetSelectionHandler
                )
            }
            // The selected tab arrives in capturedD. The else branch uses the same layout, with
            // padding in capturedB, for the news screen.
            2 -> {
                WatchlistsAlertsScreen(
                    capturedA as ScreenControls,
                    capturedB as PaddingValues,
                    capturedC as WatchlistsViewModel,
                    capturedE as AlertInboxViewModel,
                    capturedD as WatchlistsAlertsTab
                )
            }
            // Reads capturedE before capturedC to match the order chosen by the id-17 constructor.
            // The wrapper below then recasts the list to operation codes.
            17 -> {
                OrderOptionActionTypeSheet(
                    capturedA as ScreenControls,
                    capturedB as BoleroComposeSheet,
                    capturedE as OrderFormOperationCode,
                    capturedC as List<OrderFormType>,
                    capturedD as OrderSheetSelectionHandler
                )
            }
            // All three trailing slots hold Strings, so mixing up C, E and D at construction
            // passes every cast.
            16 -> {
                IdeaDetailMotivationScreen(
                    capturedA as ScreenControls,
                    capturedB as IdeaDetailMotivationViewModel,
                    capturedC as String,
                    capturedE as String,
                    capturedD as String
                )
            }
            15 -> {
                IdeaDetailScreen(
                    capturedA as ScreenControls,
                    capturedB as IdeaDetailViewModel,
                    capturedC as IdeaDetailListViewModel,
                    capturedE as IdeaDetailUpdatesViewModel,
                    capturedD as String
                )
            }
            // Both the form response and the operation code may be null here.
            0 -> {
                OrderSqmWarning(
                    capturedA as Modifier,
                    capturedB as ScrollState,
                    capturedC as OrderFormResponse?,
                    capturedE as OrderFormOperationCode?,
                    capturedD as () -> Unit
                )
            }
            // The wrapper narrows the topic list to List<String>. As with the other list casts,
            // the elements are not checked there.
            21 -> {
                SqmWebView(
                    capturedA as ScreenControls,
                    capturedB as SqmViewModel,
                    capturedC as List<*>,
                    capturedE as SqmTokenResponse,
                    capturedD as String
                )
            }
            19 -> {
                SearchDiscoverScreen(
                    capturedB as ScreenControls,
                    capturedA as Modifier,
                    capturedC as SearchViewModel,
                    capturedE as SearchDiscoverViewModel,
                    capturedD as BreakfastNewsNavAction
                )
            }
            // Built by the banner constructor, which puts the text in capturedB, the title in
            // capturedC and the click action in capturedD.
            3 -> {
                BoleroBanner(
                    capturedA as Modifier,
                    capturedB as String,
                    capturedC as String,
                    capturedD as () -> Unit
                )
            }
            // The summary in capturedE may be null. The detail view model comes from capturedD.
            13 -> {
                HotspotHistoryDetailSheet(
                    capturedA as ScreenControls,
                    capturedB as BoleroComposeSheet,
                    capturedC as HotspotHistoryResponse.Row,
                    capturedE as HotspotSummaryResponse?,
                    capturedD as HotspotHistoryDetailViewModel
                )
            }
            // The wrapper narrows the graph callback in capturedD to a function that returns
            // Boolean.
            24 -> {
                PortfolioGraphHeader(
                    capturedA as Modifier,
                    capturedB as ScreenControls,
                    capturedC as HomeViewModel,
                    capturedE as PortfolioEvolutionViewModel,
                    capturedD as () -> Unit
                )
            }
            else -> {
                // Any lambdaId outside 0 to 25 lands here. An unknown id therefore draws the news
                // screen rather than failing, as long as the slots hold the types this call
                // expects.
                NewsInspirationScreen(
                    capturedA as ScreenControls,
                    capturedB as PaddingValues,
                    capturedC as MarketsViewModel,
                    capturedE as NewsViewModel,
                    capturedD as NewsInspirationTab
                )
            }
        }
    }
}

// The screens as the branches above hold their arguments: the captured values keep only their
// erased types, so each form casts them back to what the screen takes.

@Composable
private fun HotspotGraphSection(
    modifier: Modifier,
    model: HotspotViewModel,
    graphState: GraphState,
    graphSelection: () -> Unit,
    onGraphStateChanged: (Any) -> Unit,
) = com.elrodor.bolero.ui.screen.main.hotspot.component.HotspotGraphSection(
    modifier, model, graphState, graphSelection as () -> GraphState, onGraphStateChanged as (GraphState) -> Unit,
)

/**
 * Wraps the stored header in a new composable lambda. That lambda calls the ComposableLambdaImpl
 * with its receiver, the current composer and 0 as the changed flags. The map is recast to
 * category keys and subscription lists with an unchecked cast.
 */
@Composable
private fun NewsletterCategory(
    modifier: Modifier,
    category: NewsletterCategoryUi,
    map: Map<*, *>,
    header: ComposableLambdaImpl,
    toggleHandler: NewsletterToggleHandler,
) = com.elrodor.bolero.ui.screen.main.settings.newsletters.component.NewsletterCategory(
    modifier,
    category,
    map as Map<NewsletterCategoryUi?, List<com.elrodor.bolero.ui.screen.main.settings.newsletters.state.NewsletterSubscriptionUiState>>,
    { header.invoke(this, androidx.compose.runtime.currentComposer, 0) },
    toggleHandler,
)

/**
 * Forwards all five values in order, and only the tag list is recast.
 */
@Composable
private fun SupportDetailScreen(controls: ScreenControls, model: SupportOverviewViewModel, faqId: String, title: String, tags: ArrayList<*>) =
    com.elrodor.bolero.ui.screen.main.support.detail.SupportDetailScreen(
        controls, model, faqId, title, tags as ArrayList<com.elrodor.bolero.data.model.local.support.SupportTag>,
    )

/**
 * Wraps onSeeAvailableCash in a new lambda that calls it. This turns the handler object into the
 * plain function type the items composable takes. The balance list cast is unchecked.
 */
@Composable
private fun ColumnScope.CashAccountItems(data: List<*>, defaultCurrency: String, tileContentOnClick: MultiLambda, onSeeAvailableCash: AuthMethodsNavAction) =
    CashAccountItems(
        data as List<com.elrodor.bolero.data.model.responses.cashaccount.CashAccountBalancesResponse.Balance>,
        defaultCurrency, tileContentOnClick, { onSeeAvailableCash() },
    )

/**
 * Narrows the item list to watchlist rows and the pick callback to a function that takes a row.
 * Both casts are unchecked.
 */
@Composable
private fun WatchlistWithCreateButtonSheetContent(
    title: String,
    items: List<*>,
    onCloseButtonClicked: () -> Unit,
    onWatchlistPressed: (String) -> Unit,
    onCreateClicked: () -> Unit,
) = com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.dialog.WatchlistWithCreateButtonSheetContent(
    title,
    items as List<com.elrodor.bolero.data.model.responses.watchlists.WatchlistRow>,
    onCloseButtonClicked,
    onWatchlistPressed as (com.elrodor.bolero.data.model.responses.watchlists.WatchlistRow) -> Unit,
    onCreateClicked,
)

/**
 * Turns both handler objects into no-argument lambdas that call them, matching the function types
 * the header takes. The free-brokerage response may stay null.
 */
@Composable
private fun CashAccountHeader(
    modifier: Modifier,
    freeBrokerageResponse: CashAccountFreeBrokerageResponse?,
    cashAccountData: PortfolioSummaryResponse,
    onOpenAvailableCashInfo: DeferredUiAction,
    onOpenFreeBrokerage: AuthMethodsNavAction,
) = com.elrodor.bolero.ui.screen.main.home.cashaccount.CashAccountHeader(
    modifier, freeBrokerageResponse, cashAccountData, { onOpenAvailableCashInfo() }, { onOpenFreeBrokerage() },
)

/**
 * Only the row list is recast. onItemSelected is passed through unchanged as (Any?) -> Unit.
 */
@Composable
private fun CashAccountCurrencySelectionSheet(
    dialog: BoleroComposeSheet,
    balance: CashAccountTransferBalanceResponse,
    selection: CashAccountConvertCurrenciesResponse.Row,
    data: ArrayList<*>,
    onItemSelected: (Any?) -> Unit,
) = com.elrodor.bolero.ui.screen.main.home.cashaccount.convert.CashAccountCurrencySelectionSheet(
    dialog, balance, selection, data as ArrayList<CashAccountConvertCurrenciesResponse.Row>, onItemSelected,
)

/**
 * Passes orderFormTypes on as a list of operation codes. The cast is unchecked, so the same list
 * object reaches the sheet and its elements are not checked.
 */
@Composable
private fun OrderOptionActionTypeSheet(
    controls: ScreenControls,
    dialog: BoleroComposeSheet,
    currentType: OrderFormOperationCode,
    orderFormTypes: List<OrderFormType>,
    onTypePressed: OrderSheetSelectionHandler,
) = com.elrodor.bolero.ui.screen.main.orders.dialog.OrderOptionActionTypeSheet(
    controls, dialog, currentType, orderFormTypes as List<OrderFormOperationCode>, onTypePressed,
)

/**
 * Forwards its arguments in order, with the topic list cast to List<String> without checking its
 * elements.
 */
@Composable
private fun SqmWebView(controls: ScreenControls, model: SqmViewModel, topics: List<*>, tokenResponse: SqmTokenResponse, clientAccountId: String) =
    com.elrodor.bolero.ui.screen.main.sqm.SqmWebView(controls, model, topics as List<String>, tokenResponse, clientAccountId)

/**
 * The graph callback, stored as () -> Unit, is passed where the header expects () -> Boolean. At
 * run time the cast checks only that the value is a function of no arguments.
 */
@Composable
private fun PortfolioGraphHeader(
    modifier: Modifier,
    controls: ScreenControls,
    orderOverviewModel: HomeViewModel,
    model: PortfolioEvolutionViewModel,
    graphSelection: () -> Unit,
) = com.elrodor.bolero.ui.screen.main.home.portfolio.insights.evolution.component.PortfolioGraphHeader(
    modifier, controls, orderOverviewModel, model, graphSelection as () -> Boolean,
)
