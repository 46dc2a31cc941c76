/*
 * Holds up to three captured values and a case number, and when called with a Composer it replays
 * one of many screen or component composables, casting those values back to that composable's
 * parameter types. Callers build an instance through one of five constructors, which differ only
 * in which parameter lands in firstCapture, secondCapture or thirdCapture. invoke then switches on
 * caseIndex and passes the slots in the order that case expects. The file-level suppression of
 * INVISIBLE_MEMBER and INVISIBLE_REFERENCE is what lets this file reach the internal
 * invokeComposable of the Compose runtime. Correctness depends on each caller pairing a caseIndex
 * with values of the types that case casts to.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.screen.main.ipo.detail

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.invokeComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModel
import app.lambdas.MultiLambda
import app.ui.compose.DeferredUiAction
import com.elrodor.bolero.data.model.local.orders.CallPutType
import com.elrodor.bolero.data.model.local.security.SecurityType
import com.elrodor.bolero.data.model.responses.alerts.AlertsResponse
import com.elrodor.bolero.ui.component.common.doormat.BoleroDoormatAction
import com.elrodor.bolero.data.model.local.support.SupportTag
import com.elrodor.bolero.data.model.responses.hotspot.options.HotspotOptionsResponse
import com.elrodor.bolero.data.model.responses.ideacenter.IdeaPublicationMotivationsResponse
import com.elrodor.bolero.data.model.responses.ideacenter.IdeaPublicationUpdatesResponse
import com.elrodor.bolero.data.model.responses.koerst.KoerstInfoResponse
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioSummaryResponse
import com.elrodor.bolero.data.model.responses.search.SearchResponse
import com.elrodor.bolero.ui.component.common.container.headerWithAction
import com.elrodor.bolero.ui.component.common.currencyconverter.CurrencySelector
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.component.common.doormat.BoleroDoormat
import com.elrodor.bolero.ui.component.common.input.DalveZaFieldColors
import com.elrodor.bolero.ui.component.common.loader.BoleroLoader
import com.elrodor.bolero.ui.component.common.states.BoleroLoaderSize
import com.elrodor.bolero.ui.component.common.states.BoleroLoaderType
import com.elrodor.bolero.ui.component.common.text.AnnotatedTextClickCallback
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.users.SheetActionLambda
import com.elrodor.bolero.ui.screen.auth.users.dialog.UserOverviewMenuSheet
import com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.information.component.CorporateActionInformation
import com.elrodor.bolero.ui.screen.main.home.cashaccount.component.AvailableCashForOrders
import com.elrodor.bolero.ui.screen.main.home.dialog.account.AccountSwitcherSheet
import com.elrodor.bolero.ui.screen.main.home.dialog.account.AccountSwitcherViewModel
import com.elrodor.bolero.ui.screen.main.hotspot.options.component.CallPutHeader
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.updates.MotivationNavigationAction
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.updates.component.IdeaDetailMotivationRow
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.updates.component.IdeaDetailPublicationRow
import com.elrodor.bolero.ui.screen.main.ipo.order.IpoOrderScreen
import com.elrodor.bolero.ui.screen.main.ipo.order.IpoOrderViewModel
import com.elrodor.bolero.ui.screen.main.koerst.component.KoerstInfoContent
import com.elrodor.bolero.ui.screen.main.koerst.team.create.CreateKoerstTeamRowAction
import com.elrodor.bolero.ui.screen.main.koerst.team.create.component.KoerstCreateRunner
import com.elrodor.bolero.ui.screen.main.koerst.team.dialog.KoerstInfoDialog
import com.elrodor.bolero.ui.screen.main.koerst.team.dialog.KoerstInfoDialogViewModel
import com.elrodor.bolero.ui.screen.main.newsinspiration.markets.MarketsScreen
import com.elrodor.bolero.ui.screen.main.newsinspiration.markets.MarketsViewModel
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.NewsScreen
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.NewsViewModel
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.article.NewsArticleScreen
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.article.NewsArticleViewModel
import com.elrodor.bolero.ui.screen.main.orders.OrderViewModel
import com.elrodor.bolero.ui.screen.main.search.SearchViewModel
import com.elrodor.bolero.ui.screen.main.search.filter.ChipRow
import com.elrodor.bolero.ui.screen.main.search.filter.SearchFilterBuilder
import com.elrodor.bolero.ui.screen.main.search.filter.SearchFilterScreen
import com.elrodor.bolero.ui.screen.main.search.filter.SearchFilterTypeHandler
import com.elrodor.bolero.ui.screen.main.search.filter.SearchFilterViewModel
import com.elrodor.bolero.ui.screen.main.search.results.SearchResultScreen
import com.elrodor.bolero.ui.screen.main.sqm.SqmScreen
import com.elrodor.bolero.ui.screen.main.sqm.SqmViewModel
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.AlertInboxScreen
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.AlertInboxViewModel
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage.AlertsList
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage.ManageAlertsViewModel
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage.detail.ManageAlertsDetailScreen
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage.detail.ManageAlertsDetailViewModel
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.WatchlistsScreen
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.WatchlistsViewModel
import com.elrodor.bolero.ui.screen.shared.selection.dialog.aboutLibsSheet
import com.elrodor.bolero.ui.screen.shared.selection.dialog.informationSheet
import com.mikepenz.aboutlibraries.entity.Library

// Shared restart lambda: caseIndex selects which composable is re-invoked with the captured arguments.
class ComposableLambdaDispatcher : Function2<Composer, Int, Unit> {
    /**
     * Chooses the branch in invoke: 0 to 28 pick named cases, and any other value, negative or
     * above 28, falls to the KoerstCreateRunner branch.
     */
    val caseIndex: Int
    /**
     * The three slots are typed Any? so one class can carry arguments for unrelated composables;
     * the slot a value sits in, not the name of the constructor parameter that received it,
     * decides where it goes in invoke.
     */
    val firstCapture: Any?
    val secondCapture: Any?
    val thirdCapture: Any?
    val changed: Int

    /**
     * Fixed to case 12, where AlertsList receives viewModel, dataList and controls in that order.
     * dataList arrives as List<*> and is later cast to List<AlertsResponse.Alert>; because
     * generics are erased, only the List itself is checked, and a wrong element type would fail
     * only when an element is read.
     */
    constructor(viewModel: ManageAlertsViewModel, dataList: List<*>, controls: ScreenControls, changed: Int) {
        caseIndex = 12
        firstCapture = viewModel
        secondCapture = dataList
        thirdCapture = controls
        this.changed = changed
    }

    /**
     * Puts controls in thirdCapture and the ViewModel in secondCapture, matching cases whose
     * second slot is a view model. For example, caseIndex 7 yields SearchFilterScreen(controls,
     * first as SearchViewModel, viewModel as SearchFilterViewModel), and caseIndex 22 yields
     * AccountSwitcherSheet(controls, first as the sheet, viewModel).
     */
    constructor(first: Any?, controls: ScreenControls, viewModel: ViewModel, changed: Int, caseIndex: Int) {
        this.caseIndex = caseIndex
        firstCapture = first
        thirdCapture = controls
        secondCapture = viewModel
        this.changed = changed
    }

    /**
     * Fully generic form where each argument goes to the slot its name says, so only the caller
     * can match types to the chosen case. For caseIndex 3, third must be ScreenControls, first a
     * MarketsViewModel and second PaddingValues.
     */
    constructor(third: Any?, first: Any?, second: Any?, changed: Int, caseIndex: Int) {
        this.caseIndex = caseIndex
        thirdCapture = third
        firstCapture = first
        secondCapture = second
        this.changed = changed
    }

    /**
     * Stores the String in secondCapture, as cases 15 and 16 need: the sheet sits in third, the
     * String in second, and the Library or a second String in first.
     */
    constructor(third: Any?, title: String, first: Any?, changed: Int, caseIndex: Int) {
        this.caseIndex = caseIndex
        thirdCapture = third
        secondCapture = title
        firstCapture = first
        this.changed = changed
    }

    /**
     * Same slot mapping as the constructor above, with the String as the first parameter instead;
     * it suits cases such as 17 and 19, whose composables take that String as their first
     * argument.
     */
    constructor(title: String, third: Any?, first: Any?, changed: Int, caseIndex: Int) {
        this.caseIndex = caseIndex
        secondCapture = title
        thirdCapture = third
        firstCapture = first
        this.changed = changed
    }

    /**
     * Silences warnings from casts to generic and function types, such as
     * List<AlertsResponse.Alert> or () -> Unit, whose type arguments cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, force: Int) {
        // Each cast runs inside the lambda given to invokeComposable, so a slot holding the wrong
        // type throws ClassCastException during this composition pass, not when the instance was
        // built.
        when (caseIndex) {
            // Cases 0, 1, 5 and 13 share one shape: controls in thirdCapture, a view model in
            // firstCapture and a String in secondCapture. Cases 3, 4, 11 and 14 use the same shape
            // with PaddingValues in place of the String.
            0 -> invokeComposable(composer) { IpoDetailScreen(
                thirdCapture as ScreenControls,
                firstCapture as IpoDetailViewModel,
                secondCapture as String,
            ) }
            1 -> invokeComposable(composer) { IpoOrderScreen(
                thirdCapture as ScreenControls,
                firstCapture as IpoOrderViewModel,
                secondCapture as String,
            ) }
            // Here ScreenControls is the middle argument, while the sheet comes from firstCapture
            // and the view model from secondCapture.
            2 -> invokeComposable(composer) { KoerstInfoDialog(
                firstCapture as BoleroComposeSheet,
                thirdCapture as ScreenControls,
                secondCapture as KoerstInfoDialogViewModel,
            ) }
            3 -> invokeComposable(composer) { MarketsScreen(
                thirdCapture as ScreenControls,
                firstCapture as MarketsViewModel,
                secondCapture as PaddingValues,
            ) }
            4 -> invokeComposable(composer) { NewsScreen(
                thirdCapture as ScreenControls,
                firstCapture as NewsViewModel,
                secondCapture as PaddingValues,
            ) }
            5 -> invokeComposable(composer) { NewsArticleScreen(
                thirdCapture as ScreenControls,
                firstCapture as NewsArticleViewModel,
                secondCapture as String,
            ) }
            // Unlike the other branches, the three casts run before invokeComposable is entered,
            // so a type mismatch here throws before the composable body starts.
            6 -> {
                val viewModel = thirdCapture as OrderViewModel
                val builder = firstCapture as AnnotatedString.Builder
                val supportTag = secondCapture as SupportTag
                // appendSupportLink is a member of OrderViewModel taking the builder first.
                invokeComposable(composer) {
                    viewModel.appendSupportLink(builder, supportTag)
                }
            }
            7 -> invokeComposable(composer) { SearchFilterScreen(
                thirdCapture as ScreenControls,
                firstCapture as SearchViewModel,
                secondCapture as SearchFilterViewModel,
            ) }
            8 -> invokeComposable(composer) { ChipRow(
                thirdCapture as LazyListState,
                firstCapture as SearchFilterBuilder,
                secondCapture as (SecurityType?) -> Unit,
            ) }
            9 -> invokeComposable(composer) { SearchResultScreen(
                firstCapture as Modifier,
                thirdCapture as ScreenControls,
                secondCapture as SearchViewModel,
            ) }
            // secondCapture is cast to the nullable List<String>?, so a null value passes the cast
            // instead of throwing.
            10 -> invokeComposable(composer) { SqmScreen(
                thirdCapture as ScreenControls,
                firstCapture as SqmViewModel,
                secondCapture as List<String>?,
            ) }
            11 -> invokeComposable(composer) { AlertInboxScreen(
                thirdCapture as ScreenControls,
                firstCapture as AlertInboxViewModel,
                secondCapture as PaddingValues,
            ) }
            12 -> invokeComposable(composer) { AlertsList(
                firstCapture as ManageAlertsViewModel,
                secondCapture as List<AlertsResponse.Alert>,
                thirdCapture as ScreenControls,
            ) }
            13 -> invokeComposable(composer) { ManageAlertsDetailScreen(
                thirdCapture as ScreenControls,
                firstCapture as ManageAlertsDetailViewModel,
                secondCapture as String,
            ) }
            14 -> invokeComposable(composer) { WatchlistsScreen(
                thirdCapture as ScreenControls,
                firstCapture as WatchlistsViewModel,
                secondCapture as PaddingValues,
            ) }
            15 -> invokeComposable(composer) { aboutLibsSheet(
                thirdCapture as BoleroComposeSheet,
                secondCapture as String,
                firstCapture as Library,
            ) }
            16 -> invokeComposable(composer) { informationSheet(
                thirdCapture as BoleroComposeSheet,
                secondCapture as String,
                firstCapture as String,
            ) }
            // thirdCapture is cast to String?, so null is accepted there, while the title in
            // secondCapture must be a non-null String or the cast throws.
            17 -> invokeComposable(composer) { headerWithAction(
                secondCapture as String,
                thirdCapture as String?,
                firstCapture as () -> Unit,
            ) }
            18 -> invokeComposable(composer) { UserOverviewMenuSheet(
                thirdCapture as BoleroComposeSheet,
                firstCapture as SheetActionLambda,
                secondCapture as () -> Unit,
            ) }
            19 -> invokeComposable(composer) { CurrencySelector(
                secondCapture as String,
                thirdCapture as DalveZaFieldColors,
                firstCapture as () -> Unit,
            ) }
            20 -> invokeComposable(composer) { CorporateActionInformation(
                secondCapture as String,
                thirdCapture as AnnotatedString,
                firstCapture as AnnotatedTextClickCallback,
            ) }
            // The DeferredUiAction is not passed directly: a new lambda wraps it, so its cast and
            // invoke happen only when AvailableCashForOrders calls that lambda, and a wrong type
            // would fail at that later moment.
            21 -> invokeComposable(composer) { AvailableCashForOrders(
                thirdCapture as Modifier,
                firstCapture as PortfolioSummaryResponse,
                { (secondCapture as DeferredUiAction).invoke() },
            ) }
            22 -> invokeComposable(composer) { AccountSwitcherSheet(
                thirdCapture as ScreenControls,
                firstCapture as BoleroComposeSheet,
                secondCapture as AccountSwitcherViewModel,
            ) }
            23 -> invokeComposable(composer) { BoleroDoormat(
                thirdCapture as Modifier,
                secondCapture as String,
                firstCapture as List<BoleroDoormatAction>,
            ) }
            // Both the response and the CallPutType may be null, since each is cast to a nullable
            // type.
            24 -> invokeComposable(composer) { CallPutHeader(
                thirdCapture as HotspotOptionsResponse?,
                firstCapture as CallPutType?,
                secondCapture as MultiLambda,
            ) }
            25 -> invokeComposable(composer) { IdeaDetailMotivationRow(
                thirdCapture as Modifier,
                firstCapture as IdeaPublicationMotivationsResponse.Motivation,
                secondCapture as MotivationNavigationAction,
            ) }
            26 -> invokeComposable(composer) { IdeaDetailPublicationRow(
                thirdCapture as Modifier,
                firstCapture as IdeaPublicationUpdatesResponse.Publication,
                secondCapture as () -> Unit,
            ) }
            27 -> invokeComposable(composer) { KoerstInfoContent(
                thirdCapture as ScreenControls,
                firstCapture as Modifier,
                secondCapture as KoerstInfoResponse,
            ) }
            // Case 28 is the last explicit case. The else branch that follows treats any unmatched
            // caseIndex as KoerstCreateRunner, casting both firstCapture and secondCapture to
            // CreateKoerstTeamRowAction.
            28 -> invokeComposable(composer) { BoleroLoader(
                thirdCapture as Modifier,
                firstCapture as BoleroLoaderSize,
                secondCapture as BoleroLoaderType,
            ) }
            else -> invokeComposable(composer) { KoerstCreateRunner(
                thirdCapture as SearchResponse.Row,
                firstCapture as CreateKoerstTeamRowAction,
                secondCapture as CreateKoerstTeamRowAction,
            ) }
        }
    }
}
