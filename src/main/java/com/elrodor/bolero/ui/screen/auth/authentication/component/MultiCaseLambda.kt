/*
 * Builds either a PIN entry and confirm step or the rows of several lazy lists (portfolio, hotspot
 * news, hotspot options), all from one function object whose integer case picks the behaviour. A
 * constructor fills six untyped slots, and invoke casts them back according to the case. The PIN
 * case reads and writes shared MutableState holders so the screen recomposes between the two entry
 * stages, while the list cases add keyed items to the LazyListScope passed in as the argument.
 * Each list item wraps a content object in ComposableLambdaImpl, an internal Compose runtime class
 * that the file-level suppression makes reachable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.screen.auth.authentication.component

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.text.intl.Locale
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.language.BoleroLanguage
import com.elrodor.bolero.data.model.responses.news.NewsArticlesResponse
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioPositionsResponse
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.HomeViewModel
import com.elrodor.bolero.ui.screen.main.home.portfolio.PortfolioBalanceItem
import com.elrodor.bolero.ui.screen.main.home.portfolio.PortfolioBodyItem
import com.elrodor.bolero.ui.screen.main.home.portfolio.PortfolioContentLambda
import com.elrodor.bolero.ui.screen.main.home.portfolio.PortfolioDoormatItem
import com.elrodor.bolero.ui.screen.main.home.portfolio.PortfolioErrorItem
import com.elrodor.bolero.ui.screen.main.home.portfolio.PortfolioErrorItem2
import com.elrodor.bolero.ui.screen.main.home.portfolio.PortfolioFilterItem
import com.elrodor.bolero.ui.screen.main.home.portfolio.PortfolioInfoTileItem
import com.elrodor.bolero.ui.screen.main.home.portfolio.PortfolioIntroTileItem
import com.elrodor.bolero.ui.screen.main.home.portfolio.PortfolioActionItem
import com.elrodor.bolero.ui.screen.main.home.portfolio.PortfolioScreenComposableSingletons
import com.elrodor.bolero.ui.screen.main.home.portfolio.PortfolioViewModel
import com.elrodor.bolero.ui.screen.main.home.portfolio.PositionsListContentType
import com.elrodor.bolero.ui.screen.main.home.portfolio.PositionsListDefaultContentType
import com.elrodor.bolero.ui.screen.main.home.portfolio.PositionsListItem
import com.elrodor.bolero.ui.screen.main.home.portfolio.PositionsListKey
import com.elrodor.bolero.ui.screen.main.hotspot.coredetails.CoreDetailsLambda
import com.elrodor.bolero.ui.screen.main.hotspot.news.EmptyNewsItem
import com.elrodor.bolero.ui.screen.main.hotspot.news.HotspotNewsComposableSingletons
import com.elrodor.bolero.ui.screen.main.hotspot.news.HotspotNewsContentType
import com.elrodor.bolero.ui.screen.main.hotspot.news.HotspotNewsDefaultContentType
import com.elrodor.bolero.ui.screen.main.hotspot.news.HotspotNewsItem
import com.elrodor.bolero.ui.screen.main.hotspot.news.HotspotNewsKey
import com.elrodor.bolero.ui.screen.main.hotspot.news.HotspotNewsViewModel
import com.elrodor.bolero.ui.screen.main.hotspot.news.NewsListItem
import com.elrodor.bolero.ui.screen.main.hotspot.options.HotspotLastPriceContentType
import com.elrodor.bolero.ui.screen.main.hotspot.options.HotspotLastPriceDefaultContentType
import com.elrodor.bolero.ui.screen.main.hotspot.options.HotspotLastPriceItem
import com.elrodor.bolero.ui.screen.main.hotspot.options.HotspotLastPriceKey
import com.elrodor.bolero.ui.screen.main.hotspot.options.HotspotOptionsContentType
import com.elrodor.bolero.ui.screen.main.hotspot.options.HotspotOptionsDefaultContentType
import com.elrodor.bolero.ui.screen.main.hotspot.options.HotspotOptionsItem
import com.elrodor.bolero.ui.screen.main.hotspot.options.HotspotOptionsKey
import com.elrodor.bolero.ui.screen.main.hotspot.options.HotspotOptionsViewModel
import com.elrodor.bolero.ui.screen.main.hotspot.options.HotspotPriceSummaryItem
import com.elrodor.bolero.ui.screen.main.ScreenLambda
import kotlin.NoWhenBranchMatchedException

// One callback class shared by the PIN entry and several LazyColumn contents; caseIndex selects the behaviour.
class MultiCaseLambda : (Any?) -> Any? {
    /**
     * Chooses the branch in invoke: 0 is PIN handling, 1 is the portfolio list, 2 is the news
     * list, and any other value falls through to the options list.
     */
    val caseIndex: Int
    /**
     * The six slots hold different objects in each case, so a slot's meaning depends on caseIndex
     * and has to match the casts in the matching branch of invoke.
     */
    val primary: Any?
    val secondary: Any?
    val tertiary: Any?
    val quaternary: Any?
    val quinary: Any?
    val senary: Any?

    constructor(
        viewModel: PortfolioViewModel,
        controls: ScreenControls,
        positionsState: State<*>,
        homeViewModel: HomeViewModel,
        portfolioStateState: MutableState<PortfolioViewModel.PortfolioState?>,
        pagerState: LazyListState
    ) {
        // Portfolio list case: the slots are filled in the same order the branch for case 1 reads
        // them back.
        this.caseIndex = 1
        this.primary = viewModel
        this.secondary = controls
        this.tertiary = positionsState
        this.quaternary = homeViewModel
        this.quinary = portfolioStateState
        this.senary = pagerState
    }

    /**
     * General constructor for cases 2 and up; quinary comes before quaternary in the parameter
     * list, so callers must pass arguments in this order and not in field-declaration order.
     */
    constructor(
        primary: Any?,
        secondary: Any?,
        tertiary: Any?,
        quinary: Any?,
        quaternary: Any?,
        senary: Any?,
        caseIndex: Int
    ) {
        this.caseIndex = caseIndex
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.quinary = quinary
        this.quaternary = quaternary
        this.senary = senary
    }

    /**
     * PIN case: resources goes into tertiary and validate into secondary, which is the reverse of
     * the parameter order, and case 0 reads them back from those same slots.
     */
    constructor(
        onPinEntered: (String) -> Unit,
        resources: BoleroResources,
        validate: (String) -> Boolean,
        isInConfirmationMode: MutableState<Boolean>,
        pinToConfirm: MutableState<String?>,
        error: MutableState<String?>
    ) {
        this.caseIndex = 0
        this.primary = onPinEntered
        this.tertiary = resources
        this.secondary = validate
        this.quinary = isInConfirmationMode
        this.quaternary = pinToConfirm
        this.senary = error
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?): Any? {
        // Every branch returns Unit; the work is done through the side effects on the states or on
        // the list scope.
        when (this.caseIndex) {
            0 -> {
                // The argument must be the entered PIN as a String; anything else fails the cast.
                val pin = argument as String
                val onPinEntered = this.primary as (String) -> Unit
                val resources = this.tertiary as BoleroResources
                val validate = this.secondary as (String) -> Boolean
                val isInConfirmationMode = this.quinary as MutableState<Boolean>
                val pinToConfirm = this.quaternary as MutableState<String?>
                val error = this.senary as MutableState<String?>
                // First stage: a PIN that passes validate is stored and the flow moves to
                // confirmation, so entering a valid "1234" leaves pinToConfirm as "1234" with the
                // mode set to true.
                if (!isInConfirmationMode.value) {
                    if (validate.invoke(pin)) {
                        error.value = null
                        pinToConfirm.value = pin
                        isInConfirmationMode.value = true
                    } else {
                        // A PIN that fails validate stays in the first stage and only sets the
                        // weak-PIN error; nothing else changes.
                        error.value = resources.getString(R.string.weak_pin_error)
                    }
                } else if (pinToConfirm.value == pin) {
                    // The confirming entry matched, so the PIN is passed on; the confirmation
                    // state is left as it is here.
                    onPinEntered.invoke(pin)
                } else {
                    // On a mismatch, such as "1243" after "1234", everything resets to the first
                    // stage and the user has to pick a new PIN.
                    isInConfirmationMode.value = false
                    pinToConfirm.value = null
                    error.value = resources.getString(R.string.mismatched_pin_error)
                }
                return Unit
            }
            1 -> {
                // The argument is the LazyColumn content scope, and items appear in the order they
                // are added below.
                val scope = argument as LazyListScope
                val viewModel = this.primary as PortfolioViewModel
                val controls = this.secondary as ScreenControls
                val positionsState = this.tertiary as State<*>
                val homeViewModel = this.quaternary as HomeViewModel
                val portfolioStateState = this.quinary as MutableState<PortfolioViewModel.PortfolioState?>
                val pagerState = this.senary as LazyListState
                // The balances row always comes first, whatever the portfolio state is.
                scope.item(key = "balances", content = ComposableLambdaImpl(-445490870, true, PortfolioBalanceItem(homeViewModel)))
                // Copies the view model's current state into the shared holder during list
                // building; the branches below read the holder, and a state that is null or of any
                // other type adds nothing between balances and the bottom spacer.
                portfolioStateState.value = viewModel.portfolioState.value
                if (portfolioStateState.value is PortfolioViewModel.PortfolioState.Error) {
                    val state = portfolioStateState.value as PortfolioViewModel.PortfolioState.Error
                    scope.item(key = "error", content = ComposableLambdaImpl(50871890, true, PortfolioErrorItem(state)))
                } else if (portfolioStateState.value is PortfolioViewModel.PortfolioState.NewUser) {
                    scope.item(key = "new-user-tile", content = ComposableLambdaImpl(-2139538774, true, PortfolioInfoTileItem(controls)))
                    scope.item(key = "new-user-inspiration", content = ComposableLambdaImpl(220872481, true, PortfolioBodyItem(controls, viewModel)))
                } else if (portfolioStateState.value is PortfolioViewModel.PortfolioState.Default) {
                    val value = portfolioStateState.value as PortfolioViewModel.PortfolioState.Default
                    // Default state: tiles come first, then the filter only when there are
                    // positions, then the positions section chosen by the network state.
                    scope.item(key = "tiles", content = ComposableLambdaImpl(1096347978, true, PortfolioContentLambda(controls, viewModel, pagerState, 0)))
                    val hasPositions = value.hasPositions
                    if (hasPositions) {
                        scope.item(key = "position-filter", content = ComposableLambdaImpl(1766854223, true, PortfolioFilterItem(controls, viewModel)))
                    }
                    val positions = positionsState.value
                    if (positions is NetworkDataState.Loading) {
                        scope.item(key = "position-loader", content = PortfolioScreenComposableSingletons.positionLoader)
                    } else if (positions is NetworkDataState.Success<*>) {
                        // The success payload is expected to be a PortfolioPositionsResponse; any
                        // other type fails this cast.
                        val response = positions.data as PortfolioPositionsResponse
                        // Keep only the first position for each row id
                        val distinctPositions = ArrayList<Any?>()
                        val seenRowIds = HashSet<Any?>()
                        for (element in response.rows.value) {
                            val it = element as PortfolioPositionsResponse.Row
                            // HashSet.add returns false for a rowId already seen, so rows with ids
                            // 1, 2, 1 give a list of only the first two rows.
                            if (seenRowIds.add(it.rowId)) {
                                distinctPositions.add(element)
                            }
                        }
                        // Count, key provider, content-type provider and item content all use the
                        // same deduplicated list, so indexes line up across them.
                        scope.items(
                            distinctPositions.size,
                            PositionsListKey(ScreenLambda(26), distinctPositions),
                            PositionsListContentType(distinctPositions, PositionsListDefaultContentType.INSTANCE),
                            ComposableLambdaImpl(-632812321, true, PositionsListItem(distinctPositions, value.defaultCurrency, viewModel, value.personalization, controls))
                        )
                        // Checks the raw rows, which are non-empty exactly when the deduplicated
                        // list is non-empty, so the support action appears only when at least one
                        // position exists.
                        if (!response.rows.value.isEmpty()) {
                            scope.item(key = "in-app-support", content = ComposableLambdaImpl(-1823338001, true, PortfolioActionItem(controls)))
                        }
                    } else if (positions is NetworkDataState.Error<*>) {
                        scope.item(key = "positions - error", content = ComposableLambdaImpl(2052162675, true, PortfolioErrorItem2(positions)))
                    } else {
                        // A positions value that is not Loading, Success or Error ends list
                        // building with this exception.
                        throw NoWhenBranchMatchedException()
                    }
                    // The intro tile is added after the positions section, so when hasPositions is
                    // false it follows the loader, list or error.
                    if (!hasPositions) {
                        scope.item(key = "no-positions", content = ComposableLambdaImpl(-1231163464, true, PortfolioIntroTileItem(controls)))
                    }
                    if (value.hasHistory) {
                        scope.item(key = "doormat", content = ComposableLambdaImpl(1419855063, true, PortfolioDoormatItem(controls)))
                    }
                }
                // Bottom spacer is added last in every portfolio state.
                scope.item(key = "bottom-spacer", content = PortfolioScreenComposableSingletons.bottomSpacer)
                return Unit
            }
            2 -> {
                val scope = argument as LazyListScope
                // State is kept untyped here and is cast to Success below; a non-Success value in
                // this slot makes the branch throw.
                val state = this.primary
                val viewModel = this.secondary as HotspotNewsViewModel
                val sourceState = this.tertiary as LazyListState
                val newsSourceOptions = this.quinary as List<*>
                val isin = this.quaternary as String
                val controls = this.senary as ScreenControls
                // The news-source picker is shown for every app language except English, based on
                // the current Compose locale.
                if (BoleroLanguage.fromLocale(Locale.current) != BoleroLanguage.EN) {
                    scope.item(key = "news-source", content = ComposableLambdaImpl(1058460463, true, NewsListItem(sourceState, newsSourceOptions, viewModel, isin)))
                }
                // The Success data must be a collection of NewsArticlesResponse.Row; a
                // non-collection fails the cast on the next line.
                val articles = (state as NetworkDataState.Success<*>).data
                if ((articles as Collection<*>).isEmpty()) {
                    // With no articles only the empty-state row is added, and the pagination
                    // spacer and loader are skipped.
                    scope.item(key = "empty-state", content = ComposableLambdaImpl(586315439, true, EmptyNewsItem(viewModel)))
                } else {
                    // Keep only the first article for each article id
                    val distinctArticles = ArrayList<Any?>()
                    val seenArticleIds = HashSet<Any?>()
                    for (element in articles) {
                        val it = element as NewsArticlesResponse.Row
                        // Only the first article for each articleId is kept, in original order,
                        // the same way positions are deduplicated.
                        if (seenArticleIds.add(it.articleId)) {
                            distinctArticles.add(element)
                        }
                    }
                    scope.items(
                        distinctArticles.size,
                        HotspotNewsKey(CoreDetailsLambda(22), distinctArticles),
                        HotspotNewsContentType(distinctArticles, HotspotNewsDefaultContentType.INSTANCE),
                        ComposableLambdaImpl(-632812321, true, HotspotNewsItem(distinctArticles, state, controls))
                    )
                    // Spacer and loader are decided by separate flags, so both can be added, with
                    // the spacer placed above the loader.
                    if (viewModel.paginationIndex.showBottomSpacer) {
                        scope.item(key = "bottom-spacer", content = HotspotNewsComposableSingletons.bottomSpacer)
                    }
                    if (viewModel.paginationIndex.showBottomLoader) {
                        scope.item(key = "bottom-loader", content = HotspotNewsComposableSingletons.bottomLoader)
                        return Unit
                    }
                }
                return Unit
            }
            else -> {
                // Options case, used for any caseIndex other than 0, 1 or 2: the lower list is
                // shown, then a last-price summary, then the higher list.
                val scope = argument as LazyListScope
                val lower = this.primary as List<*>
                val higher = this.secondary as List<*>
                val controls = this.tertiary as ScreenControls
                val iwNotation = this.quinary as String
                val viewModel = this.quaternary as HotspotOptionsViewModel
                val state = this.senary
                scope.items(
                    lower.size,
                    HotspotOptionsKey(CoreDetailsLambda(24), lower),
                    HotspotOptionsContentType(lower, HotspotOptionsDefaultContentType.INSTANCE),
                    ComposableLambdaImpl(-632812321, true, HotspotOptionsItem(lower, controls, iwNotation, viewModel))
                )
                // The summary sits between the two option lists; senary must hold a
                // NetworkDataState.Success or this cast throws.
                scope.item(key = "lastPrice", content = ComposableLambdaImpl(-1253457651, true, HotspotPriceSummaryItem(state as NetworkDataState.Success<*>)))
                // The higher list uses its own key and content-type providers, separate from those
                // of the lower list, while sharing controls, iwNotation and the view model.
                scope.items(
                    higher.size,
                    HotspotLastPriceKey(CoreDetailsLambda(25), higher),
                    HotspotLastPriceContentType(higher, HotspotLastPriceDefaultContentType.INSTANCE),
                    ComposableLambdaImpl(-632812321, true, HotspotLastPriceItem(higher, controls, iwNotation, viewModel))
                )
                return Unit
            }
        }
    }
}
