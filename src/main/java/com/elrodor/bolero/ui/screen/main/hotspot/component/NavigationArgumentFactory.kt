/*
 * Runs one of 30 small UI actions, chosen by an integer index, on two captured arguments, and is
 * used as a no-argument function object. Each call to invoke casts both arguments to the types
 * that index expects, then navigates, opens a sheet or dialog, starts a page load, logs an
 * analytics event, or computes a value. Every branch returns Unit or a computed value: a Double, a
 * Boolean, a String, or whatever a wrapped callback returns. The index and the argument types must
 * agree when the object is built, because a mismatch only surfaces as a ClassCastException when it
 * is invoked. In cases 3 and 14 the two arguments are in the reverse order.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.FragmentActivity
import com.elrodor.bolero.data.model.error.BoleroErrorCode
import com.elrodor.bolero.data.model.local.graph.GraphPeriod
import com.elrodor.bolero.data.model.local.support.SupportTag
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.data.model.responses.koerst.KoerstTeamResponse
import com.elrodor.bolero.data.model.responses.market.MarketResponse
import com.elrodor.bolero.data.model.responses.news.NewsArticlesResponse
import com.elrodor.bolero.data.model.responses.pagepart.PagePartResponse
import com.elrodor.bolero.data.provider.analytics.AnalyticsEvent
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsEventParameters
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.PaginationState
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeDialog
import com.elrodor.bolero.ui.component.common.text.AnnotatedTextClickCallback
import com.elrodor.bolero.ui.ext.isScrolledToEnd
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.AuthDestination
import com.elrodor.bolero.ui.screen.main.MainDestination
import com.elrodor.bolero.ui.screen.main.hotspot.GraphState
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel
import com.elrodor.bolero.ui.screen.main.hotspot.coredetails.HotspotCoreDetailsType
import com.elrodor.bolero.ui.screen.main.hotspot.history.HotspotHistoryViewModel
import com.elrodor.bolero.ui.screen.main.hotspot.news.HotspotNewsViewModel
import com.elrodor.bolero.ui.screen.main.ipo.detail.IpoDetailViewModel
import com.elrodor.bolero.ui.screen.main.ipo.order.IpoOrderFormBuilder
import com.elrodor.bolero.ui.screen.main.ipo.order.IpoOrderViewModel
import com.elrodor.bolero.ui.screen.main.koerst.info.KoerstInfoViewModel
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.NewsViewModel
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.component.NewsSourceSelectionSheet
import com.elrodor.bolero.ui.screen.main.orders.OrderViewModel
import com.elrodor.bolero.ui.screen.main.search.SearchViewModel
import com.elrodor.bolero.ui.screen.main.sign.SignViewModel
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage.DeleteAlertsDialogContent
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage.ManageAlertsViewModel
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.WatchlistDetailViewModel
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.edit.WatchlistDetailEditViewModel
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.sort.WatchlistDetailSortSheet
import com.elrodor.bolero.ui.screen.shared.SharedDestination
import com.elrodor.bolero.ui.screen.shared.selection.dialog.TileSelectionItem

/**
 * Runs one of several small UI actions, chosen by [caseIndex], on the two captured arguments.
 */
class NavigationArgumentFactory(
    private val firstArg: Any?,
    private val caseIndex: Int,
    private val secondArg: Any?,
) : Function0<Any?> {
    /**
     * Keeps no state between calls, so each invocation repeats its action in full against the same
     * two captured objects.
     */
    override fun invoke(): Any? {
        // First arg
        val viewModel = firstArg
        // Second arg
        val latestResponse = secondArg

        // Any index outside 0 to 28, including a negative one, falls to the else branch. The value
        // of the chosen branch becomes the return value of invoke.
        return when (caseIndex) {
            0 -> {
                val vm = viewModel as HotspotViewModel
                // The summary may be null. In that case the one-day branch yields null, not zero.
                val response = latestResponse as HotspotSummaryResponse?
                when (vm.selectedPeriod) {
                    // For the one-day period the change comes from the summary's daily percentage.
                    // Any other period reads changePct from the chart state, which gives null
                    // unless that state is a success.
                    GraphPeriod.ONE_DAY -> response?.dailyChangePct?.value as Double?
                    else -> vm.chartState.asSuccess()?.data?.changePct
                }
            }

            1 -> {
                // Toggles the graph between its expanded and default state
                val state = viewModel as (GraphState) -> Unit
                // The state getter is called at invoke time, so the toggle starts from the current
                // state, not from the state when this object was built.
                val currentState = latestResponse as () -> GraphState
                state(
                    when (currentState()) {
                        // Only EXPANDED collapses to DEFAULT. Any other state, DEFAULT included,
                        // becomes EXPANDED.
                        GraphState.EXPANDED -> GraphState.DEFAULT
                        else -> GraphState.EXPANDED
                    },
                )
            }

            2 -> {
                val screenControls = viewModel as ScreenControls
                val article = latestResponse as NewsArticlesResponse.Row
                screenControls.navController.navigate(
                    route = MainDestination.NewsInspiration.News.Article(article.articleId),
                )
            }

            3 -> {
                // Here the row is the first argument and the controls are the second, the reverse
                // of most other branches.
                val screenControls = secondArg as ScreenControls
                (firstArg as MarketResponse.Row).iwNotation?.let {
                    screenControls.navController.navigate(MainDestination.Hotspot(it))
                }
                Unit
            }

            4 -> {
                val screenControls = viewModel as ScreenControls
                val type = latestResponse as HotspotCoreDetailsType
                // Only the IwNotation subtype is accepted here. Any other subtype throws a
                // ClassCastException, and a null iwNotation throws a NullPointerException.
                screenControls.navController.navigate(
                    MainDestination.Hotspot((type as HotspotCoreDetailsType.IwNotation).iwNotation!!),
                )
            }

            5 -> {
                // Loads the next page once the current one has loaded and more can be fetched
                val hotspotHistoryViewModel = viewModel as HotspotHistoryViewModel
                val positionId = latestResponse as String
                // These two early returns make a trigger do nothing while the history has not
                // loaded successfully or while pagination is busy, so repeated scroll events start
                // at most one fetch.
                if (hotspotHistoryViewModel.networkState.value !is NetworkDataState.Success) return Unit
                if (!hotspotHistoryViewModel.pagination.isIdle) return Unit
                // The state keeps the page number from pagination.page and only raises the
                // loadingNextPage flag before fetchHistory runs.
                hotspotHistoryViewModel._paginationState.value =
                    PaginationState.Id(hotspotHistoryViewModel.pagination.page, loadingNextPage = true)
                hotspotHistoryViewModel.fetchHistory(positionId)
                Unit
            }

            6 -> {
                // Loads the next page once the current one has loaded and more can be fetched
                val viewModel = viewModel as HotspotNewsViewModel
                val isin = latestResponse as String
                // These are the same two guards as in the history branch: the news must be a
                // success and the index idle, or nothing happens.
                if (viewModel.newsState.value !is NetworkDataState.Success) return Unit
                if (!viewModel.paginationIndex.value.isIdle) return Unit
                // This requests the page after the current one. For example, current page 3 gives
                // Index(4, loadingNextPage = true).
                viewModel.paginationIndex.value =
                    PaginationState.Index(viewModel.paginationIndex.value.page + 1, loadingNextPage = true)
                // The index is written before fetchNews is called, so the new page number is
                // already in state when the fetch starts.
                viewModel.fetchNews(isin)
                Unit
            }

            7 -> {
                // iwNotation of the selected tab, falling back to the first one
                val iwNotations = viewModel as List<String>
                val tabIndex = latestResponse as MutableIntState
                // With tabs ["A", "B"] and a tab index of 5, getOrNull gives null, so "A" is
                // returned. With an empty list the call throws IllegalStateException.
                iwNotations.getOrNull(index = tabIndex.intValue)
                    ?: iwNotations.firstOrNull()
                    ?: error("No iwNotations found")
            }

            8 -> {
                val scrollState = viewModel as ScrollState
                val ipoDetailViewModel = latestResponse as IpoDetailViewModel
                // This is true only when the view is scrolled to the end, the detail state is a
                // success with non-empty pageParts, and the scroll offset is above zero. At offset
                // 0 the result is false, whatever the other checks say.
                scrollState.isScrolledToEnd() && !ipoDetailViewModel.ipoDetailState.value.asSuccess()?.data?.pageParts.isNullOrEmpty() && scrollState.value > 0
            }

            9 -> {
                val screenControls = viewModel as ScreenControls
                val pagePart = latestResponse as PagePartResponse
                // A null media url or a null title is passed on as an empty string, not skipped.
                screenControls.navController.navigate(
                    route =
                    SharedDestination.PdfView(
                        pagePart.attributes.media?.url.orEmpty(),
                        pagePart.attributes.title.orEmpty(),
                        true,
                    ),
                )
            }

            10 -> {
                val dialog = viewModel as BoleroComposeDialog
                val viewModel = latestResponse as IpoOrderViewModel
                // The dialog is dismissed first. Then the back stack is popped down to the
                // Communication destination with inclusive false, so Communication itself stays on
                // top.
                dialog.dismiss()
                viewModel.controls.navController.popBackStack(MainDestination.Communication(), false)
                Unit
            }

            11 -> {
                val screenControls = viewModel as ScreenControls
                val ipoOrderFormBuilder = latestResponse as IpoOrderFormBuilder
                // The builder is captured by the sheet content lambda, so the sheet reads the
                // builder instance held here.
                screenControls.dialogController.showSheet(true) {
                    IpoOrderFormSheet(ipoOrderFormBuilder, it)
                }
                Unit
            }

            12 -> {
                val scrollState = viewModel as ScrollState
                val koerstInfoViewModel = latestResponse as KoerstInfoViewModel
                // This uses the same three conditions as the IPO detail check, applied to the
                // koerst info state's pageParts.
                scrollState.isScrolledToEnd() && !koerstInfoViewModel.state.value.asSuccess()?.data?.pageParts.isNullOrEmpty() && scrollState.value > 0
            }

            13 -> {
                val dialog = viewModel as BoleroComposeDialog
                // The dialog is dismissed before onConfirm runs, and the result of invoke is
                // whatever onConfirm returns.
                val onConfirm = latestResponse as () -> Unit
                dialog.dismiss()
                onConfirm()
            }

            14 -> {
                // The controls are the second argument and the runner is the first, the reverse of
                // the usual order.
                val screenControls = latestResponse as ScreenControls
                val runner = viewModel as KoerstTeamResponse.Runner
                // An offline runner opens an explanatory sheet instead of navigating. Only online
                // runners lead to their hotspot.
                if (runner.isOffline) {
                    screenControls.dialogController.showSheet {
                        KoersteDisabledSheet(screenControls, it)
                    }
                } else {
                    screenControls.navController.navigate(
                        route = MainDestination.Hotspot(runner.iwNotation),
                    )
                }
                Unit
            }

            15 -> {
                val screenControls = viewModel as ScreenControls
                val viewModel = latestResponse as NewsViewModel
                screenControls.dialogController.showSheet(true) {
                    NewsSourceSelectionSheet(viewModel, screenControls).invoke(this, it, currentComposer, 0)
                }
                Unit
            }

            16 -> {
                val viewModel = viewModel as OrderViewModel
                val errorCode = latestResponse as BoleroErrorCode
                // 2131821277 is a string resource id
                val title = viewModel.controls.resources.getString(2131821277)
                viewModel.controls.navController.navigate(
                    route =
                    SharedDestination.WebView(
                        viewModel.controls.resources.getString(errorCode.urlRes!!),
                        title,
                        false,
                    ),
                )
            }

            17 -> {
                val viewModel = viewModel as OrderViewModel
                val supportTag = latestResponse as SupportTag
                // The tag is passed unchanged to the support navigation controller.
                viewModel.controls.inAppSupportNavigationController.navigateToSupport(supportTag)
                Unit
            }

            18 -> {
                val viewModel = viewModel as OrderViewModel
                val dialog = latestResponse as BoleroComposeDialog
                // The cancel event is tracked first. Then the dialog is dismissed and the view
                // model navigates back, so the event is logged even if navigation fails.
                viewModel.controls.analyticsProvider.trackEvent(
                    AnalyticsEvent.OrderCancelEvent(),
                )
                dialog.dismiss()
                viewModel.navigateBack()
                Unit
            }

            19 -> {
                val controls = viewModel as ScreenControls
                val viewModel = latestResponse as SearchViewModel
                // The search text is read at click time and sent as the "keyword" parameter, so
                // the event records what is typed when the filter is opened.
                val searchText = viewModel.filterBuilder.searchText.text
                controls.analyticsProvider.trackEvent(
                    AnalyticsEvent.SearchFilterClickEvent(
                        "search_filter",
                        listOf(
                            AnalyticsEventParameters.EventParameters.Parameter(
                                "keyword",
                                searchText,
                            ),
                        ),
                    ),
                )
                // Navigation happens only after the event is tracked.
                controls.navController.navigate(
                    MainDestination.Search.Filter,
                )
            }

            20 -> {
                val viewModel = viewModel as SignViewModel
                val activity = latestResponse as FragmentActivity
                // The activity is passed in because biometric prompts need a FragmentActivity
                // host.
                viewModel.authenticateWithBiometrics(activity)
                Unit
            }

            21 -> {
                val dialog = viewModel as BoleroComposeDialog
                val viewModel = latestResponse as SignViewModel
                // The dialog closes before the view model's navigator opens the forgot-pincode
                // flow for the current user's id.
                dialog.dismiss()
                viewModel.navigator.navigate(AuthDestination.ForgotPincode(viewModel.user.userId))
                Unit
            }

            22 -> {
                val screenControls = viewModel as ScreenControls
                val viewModel = latestResponse as ManageAlertsViewModel
                screenControls.dialogController.showDialog {
                    // The composable is invoked directly with the current composer and 0 as its
                    // changed flags, inside the dialog content lambda.
                    DeleteAlertsDialogContent(screenControls, viewModel).invoke(this, it, currentComposer, 0)
                }
                Unit
            }

            23 -> {
                val controls = viewModel as ScreenControls
                val viewModel = latestResponse as WatchlistDetailViewModel
                // The sort event is tracked when the sheet is requested. The screen passed to
                // showSheet separately names the sheet for screen tracking.
                controls.analyticsProvider.trackEvent(
                    AnalyticsEvent.SortWatchlistEvent(),
                )
                controls.dialogController.showSheet(
                    screen = AnalyticsScreen.TrackWatchlistDetailSortScreen(),
                ) {
                    WatchlistDetailSortSheet(it, viewModel)
                }
                Unit
            }

            24 -> {
                val onSaveCompleted = latestResponse as () -> Unit
                val viewModel = viewModel as WatchlistDetailEditViewModel
                // onSaveCompleted is only handed over. When, or whether, it runs is decided by
                // onSaveButtonClicked.
                viewModel.onSaveButtonClicked(onSaveCompleted)
                Unit
            }

            25 -> {
                val handler = viewModel as (TileSelectionItem) -> Unit
                val item = latestResponse as TileSelectionItem
                // The handler's own return value becomes the result of invoke.
                handler(item)
            }

            26 -> {
                val onSaveClicked = viewModel as (List<Any?>) -> Unit
                val selectionInternal = latestResponse as SnapshotStateList<Any?>
                // toList copies the snapshot list, so later edits to the selection do not change
                // the list the callback received.
                onSaveClicked(selectionInternal.toList())
            }

            27 -> {
                // Share
                val context = viewModel as Context
                val url = latestResponse as String
                // This wraps a plain-text send intent carrying the url in a chooser with no title,
                // and starts it from the given context.
                context.startActivity(
                    Intent.createChooser(
                        Intent().apply {
                            action = Intent.ACTION_SEND
                            putExtra(Intent.EXTRA_TEXT, url)
                            type = "text/plain"
                        },
                        null,
                    ),
                )
            }

            28 -> {
                val screenControls = viewModel as ScreenControls
                val route = latestResponse as SharedDestination.WebView
                // inclusive true removes the given WebView destination itself along with
                // everything above it.
                screenControls.navController.popBackStack(route, true)
                Unit
            }

            else -> {
                // This catch-all branch forwards the clicked annotated string to the callback.
                val onAnnotatedTextClickCallback = viewModel as AnnotatedTextClickCallback
                val annotatedString = latestResponse as AnnotatedString
                onAnnotatedTextClickCallback.onAnnotatedTextClick(annotatedString)
                Unit
            }
        }
    }
}
