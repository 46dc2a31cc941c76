/*
 * Runs one of many small UI actions as a single no-argument function, with caseIndex choosing the
 * action and captured cast to whatever type that action needs. The cases build a state holder with
 * a default tab, read a value off captured, forward a click, dismissal or finish, or start
 * fetching the next page on a view model. Any caseIndex from 29 up falls through to the IPO order
 * form check. An index paired with the wrong kind of captured value only fails when invoke runs
 * its cast.
 */
package app.tabs

import android.Manifest
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import com.google.accompanist.web.WebViewState
import com.elrodor.bolero.data.model.local.hotspot.HotspotAnalystRecommendationType
import com.elrodor.bolero.data.model.local.hotspot.options.OptionCrossData
import com.elrodor.bolero.data.model.local.hotspot.options.OptionStrike
import com.elrodor.bolero.data.model.local.orders.CallPutType
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountConvertCurrenciesResponse
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountTransferBalanceResponse
import com.elrodor.bolero.data.model.responses.hotspot.HotspotAnalystsResponse
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioAssetAllocationResponse
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioTransactionDetailResponse
import com.elrodor.bolero.data.provider.data.AlertNotificationsProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.PaginationState
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.ui.component.common.message.BoleroMessageController
import com.elrodor.bolero.ui.component.groups.title.TitleGroupAction
import com.elrodor.bolero.ui.screen.auth.AuthActivity
import com.elrodor.bolero.ui.screen.auth.onboarding.uscontracts.OnboardingUSContractsViewModel
import com.elrodor.bolero.ui.screen.main.communication.CommunicationTab
import com.elrodor.bolero.ui.screen.main.home.HomeTab
import com.elrodor.bolero.ui.screen.main.home.HomeViewModel
import com.elrodor.bolero.ui.screen.main.home.cashaccount.history.CashAccountHistoryViewModel
import com.elrodor.bolero.ui.screen.main.home.cashaccount.history.filter.CashAccountHistoryFilterBuilder
import com.elrodor.bolero.ui.screen.main.home.cashaccount.history.filter.CashAccountHistoryFilterViewModel
import com.elrodor.bolero.ui.screen.main.home.orderbook.filter.OrderBookFilterViewModel
import com.elrodor.bolero.ui.screen.main.home.orderbook.history.OrderBookHistoryViewModel
import com.elrodor.bolero.ui.screen.main.home.portfolio.history.PortfolioHistoryViewModel
import com.elrodor.bolero.ui.screen.main.home.portfolio.history.filter.PortfolioHistoryFilterBuilder
import com.elrodor.bolero.ui.screen.main.home.portfolio.history.filter.PortfolioHistoryFilterViewModel
import com.elrodor.bolero.ui.screen.main.hotspot.options.HotspotOptionsViewModel
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.updates.publications.IdeaPublicationOverviewViewModel
import com.elrodor.bolero.ui.screen.main.ipo.detail.IpoDetailViewModel
import com.elrodor.bolero.ui.screen.main.ipo.order.IpoOrderFormBuilder
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.WatchlistsAlertsTab
import com.elrodor.bolero.util.ext.findEntryByName
import kotlin.NoWhenBranchMatchedException
import kotlin.enums.EnumEntries

/**
 * captured is never checked when the object is built; only the branch picked by caseIndex casts
 * it.
 */
class ActionDispatcher(val caseIndex: Int, val captured: Any?) : Function0<Any?> {
    /**
     * The result type is Any? because the branches return Unit, Boolean, Long, Int, Double, state
     * holders and other values.
     */
    override fun invoke(): Any? = when (caseIndex) {
        // Each call creates a new holder; a null captured tab starts it on WATCHLISTS.
        0 -> mutableStateOf((captured as WatchlistsAlertsTab?) ?: WatchlistsAlertsTab.WATCHLISTS)
        1 -> (captured as TitleGroupAction).onClick()
        // Counts unread alerts, giving 0 when the flow is not in a success state or carries no
        // data; three alerts with one read give 2.
        2 -> (captured as AlertNotificationsProvider).alertsFlow.value.asSuccess()?.data?.run {
            // An empty list takes the isEmpty branch and yields 0, the same as counting would.
            if (isEmpty()) 0L else count {
                !it.read
            }.toLong()
        } ?: 0L
        3 -> (captured as BoleroMessageController).dismissAll()
        4 -> (captured as WebViewState).isLoading
        // Gives the number of entries of whichever enum captured holds.
        5 -> (captured as EnumEntries<*>).size
        6 -> (captured as MutableIntState).intValue
        7 -> (captured as OnboardingUSContractsViewModel).onSignButtonClicked()
        8 -> (captured as AuthActivity).finish()
        9 -> {
            // The notification permission is only requested on API 33 and above; older devices get
            // Unit and nothing is launched.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                (captured as ManagedActivityResultLauncher<String, *>).launch(Manifest.permission.POST_NOTIFICATIONS)
            }
            else Unit
        }
        // A null captured tab starts the new holder on Inbox.
        10 -> mutableStateOf((captured as CommunicationTab?) ?: CommunicationTab.Inbox)
        // A null captured tab starts the new holder on PORTFOLIO.
        11 -> mutableStateOf((captured as HomeTab?) ?: HomeTab.PORTFOLIO)
        // Returns captured unchanged, only cast to Number.
        12 -> captured as Number
        // Gives 0.0 when there is no transfer balance or it has no balance value.
        13 -> (captured as CashAccountTransferBalanceResponse.TransferBalance?)?.balance?.value ?: 0.0
        14 -> (captured as CashAccountConvertCurrenciesResponse.Row).currency
        15 -> (captured as CashAccountHistoryViewModel).let {
            // The next page is fetched only after a successful load and while pagination reports
            // idle; otherwise nothing happens and Unit is returned. The loading flag is set before
            // fetchHistory, so the state already shows a page loading when the fetch starts.
            if (it.historyState.value is NetworkDataState.Success && it.getPaginationState().isIdle) {
                it.paginationState.value = it.getPaginationState().copy(loadingNextPage = true)
                it.fetchHistory()
            }
        }
        16 -> (captured as CashAccountHistoryFilterViewModel).let {
            // A new builder starts with every field unset; its amount bounds are empty text
            // rather than null.
            it.filterBuilder = CashAccountHistoryFilterBuilder()
        }
        17 -> (captured as OrderBookFilterViewModel).let {
            it.resetFilter()
        }
        18 -> (captured as OrderBookHistoryViewModel).let {
            // Uses the same guard as the cash account history, but reads and writes the pagination
            // state directly.
            if (it.dataState.value is NetworkDataState.Success && it.pagination.value.isIdle) {
                it.pagination.value = it.pagination.value.copy(loadingNextPage = true)
                it.fetchHistory()
            }
        }
        19 -> (captured as HomeViewModel).summaryState
        20 -> (captured as PortfolioHistoryViewModel).let {
            // Uses the same success-and-idle guard before marking the next page as loading and
            // fetching.
            if (it.portfolioHistoryState.value is NetworkDataState.Success && it.paginationState.isIdle) {
                it.portfolioHistoryPaginationState.value = it.paginationState.copy(loadingNextPage = true)
                it.fetchHistory()
            }
        }
        21 -> (captured as PortfolioHistoryFilterViewModel).let {
            it.filterBuilder = PortfolioHistoryFilterBuilder()
        }
        // Returns the raw actual value of the allocation.
        22 -> (captured as PortfolioAssetAllocationResponse.Allocation).actualValue.value
        23 -> captured as PaddingValues
        // Gives null when there is no analysis text; otherwise the recommendation entry that
        // findEntryByName returns for it.
        24 -> (captured as HotspotAnalystsResponse).kbcAnalysis?.let {
            HotspotAnalystRecommendationType.entries.findEntryByName(it)
        }
        25 -> (captured as PortfolioTransactionDetailResponse.Fee).currency
        26 -> (captured as HotspotOptionsViewModel).run {
            optionsState.value.asSuccess()?.data?.let { response ->
                // One call/put pair per strike and symbol
                val perPair = response.rows.value.groupBy { it.strike to it.symbol }.map {
                    it.value.firstOrNull { row -> CallPutType.fromValue(row.callPut) == CallPutType.CALL } to it.value.firstOrNull { row -> CallPutType.fromValue(row.callPut) == CallPutType.PUT }
                }.sortedBy { it.first?.strike ?: it.second?.strike }
                val transformed = perPair.map {
                    OptionCrossData.Entry(it.first, it.second)
                }
                val halfListSize = 2
                // true: strike above the last price, false: at or below it
                val tradedOnSplit = transformed.groupBy {
                    // A pair with no strike counts as 0, which lands in the at-or-below list
                    // whenever the last price is zero or more.
                    val callStrike = it.call?.strike ?: it.put?.strike ?: 0f
                    callStrike > response.lastPrice.value
                }
                // The first list holds strikes at or below the last price and the second those
                // above it. A missing group becomes an empty list. With the AT filter and more
                // than two rows, each list keeps the two rows nearest the last price: the last two
                // below it and the first two above it. Since the rows are sorted by ascending
                // strike, strikes 90, 95 and 100 with a last price of 100 keep 95 and 100.
                OptionCrossData(
                    tradedOnSplit.entries.firstOrNull { !it.key }?.value
                        ?.let { rows ->
                            if (filterBuilder.getSelectedStrike() == OptionStrike.AT && rows.size > 2) rows.takeLast(halfListSize) else rows
                        } ?: emptyList(),
                    tradedOnSplit.entries.firstOrNull { it.key }?.value
                        ?.let { rows ->
                            if (filterBuilder.getSelectedStrike() == OptionStrike.AT && rows.size > 2) rows.take(halfListSize) else rows
                        } ?: emptyList(),
                )
            } ?: OptionCrossData(emptyList(), emptyList())
        }
        27 -> (captured as IdeaPublicationOverviewViewModel).let {
            if (it.networkState.value is NetworkDataState.Success && it.currentPagination().isIdle) {
                // The guard matches the other paging cases; the new state moves the page index up
                // by one from the current pagination.
                it.pagination.value = PaginationState.Index(it.currentPagination().page + 1, false, true)
                it.fetchPublications()
            }
        }
        28 -> (captured as IpoDetailViewModel).let {
            // True only while the order sheet is shown and the model is busy at the same time.
            it.showOrderSheet.value && it.isBusy.value
        }
        else -> (captured as IpoOrderFormBuilder).run {
            // On the first step, the form counts when either quantity or price has text, so
            // quantity "5" with an empty price gives true. The second step is always true, and any
            // later step throws.
            when (step.ordinal) {
                0 -> quantity.text.isNotEmpty() || price.text.isNotEmpty()
                1 -> true
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
