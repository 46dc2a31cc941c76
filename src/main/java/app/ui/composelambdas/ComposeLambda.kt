/*
 * Holds the arguments for one of 30 composable calls as four untyped slots, plus a set of Compose
 * changed flags and an index that selects the call, and exposes them as a plain
 * Function2<Composer, Int, Unit> value. The constructor only stores the values; nothing is checked
 * until invoke runs. On invoke, the index chooses a target, each slot is cast to that target's
 * parameter type, and the stored flags are adjusted and passed on with the caller's Composer. All
 * fields are read-only, so each invocation replays the same arguments. The file-level suppression
 * lets it reference non-public Compose runtime members such as ComposableLambdaImpl and
 * updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.composelambdas

import android.net.Uri
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.core.app.NotificationManagerCompat
import lambdas.ConstrainNavigationIcon
import app.tabs.ActionDispatcher
import com.elrodor.bolero.data.model.responses.alerts.AlertFormResponse
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountBalancesResponse
import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionDetailResponse
import com.elrodor.bolero.data.model.responses.ideacenter.MostTradedStocksResponse
import com.elrodor.bolero.data.provider.analytics.AnalyticsProvider
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.ui.component.common.charts.gauge.GaugeChartLabels
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.component.common.message.BoleroSystemMessage
import com.elrodor.bolero.ui.component.common.states.showCondensedEmptyState
import com.elrodor.bolero.ui.component.common.text.AnnotatedTextClickCallback
import com.elrodor.bolero.ui.component.common.upload.BoleroUploadAction
import com.elrodor.bolero.ui.component.layout.stickybottom.StickyHeaderLayout
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.AuthViewModel
import com.elrodor.bolero.ui.screen.auth.authentication.component.AuthenticationPinInput
import com.elrodor.bolero.ui.screen.auth.authentication.methods.AuthMethodsNavAction
import com.elrodor.bolero.ui.screen.auth.landing.AvailableSheetContent
import com.elrodor.bolero.ui.screen.auth.landing.component.LandingStepProgressBar
import com.elrodor.bolero.ui.screen.auth.users.pincode.PincodeLoginScreen
import com.elrodor.bolero.ui.screen.auth.users.pincode.PincodeLoginViewModel
import com.elrodor.bolero.ui.screen.main.alert.CreateAlertScreen
import com.elrodor.bolero.ui.screen.main.alert.CreateAlertViewModel
import com.elrodor.bolero.ui.screen.main.alert.NotificationChannelSettings
import com.elrodor.bolero.ui.screen.main.communication.CommunicationScreen
import com.elrodor.bolero.ui.screen.main.communication.CommunicationTab
import com.elrodor.bolero.ui.screen.main.communication.CommunicationViewModel
import com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.ColumnRootConstraints
import com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.component.GrandMeetingList
import com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.participation.CorporateActionParticipationScreen
import com.elrodor.bolero.ui.screen.main.communication.inbox.document.InboxDocumentScreen
import com.elrodor.bolero.ui.screen.main.communication.inbox.document.InboxDocumentViewModel
import com.elrodor.bolero.ui.screen.main.contact.ContactMessageViewModel
import com.elrodor.bolero.ui.screen.main.home.cashaccount.CashAccountBalances
import com.elrodor.bolero.ui.screen.main.home.cashaccount.CashAccountEmptyPanel
import com.elrodor.bolero.ui.screen.main.home.cashaccount.CashAccountViewModel
import com.elrodor.bolero.ui.screen.main.home.cashaccount.dialog.CashAccountCurrencySheet
import com.elrodor.bolero.ui.screen.main.home.orderbook.OrderBookScreen
import com.elrodor.bolero.ui.screen.main.home.orderbook.OrderBookViewModel
import com.elrodor.bolero.ui.screen.main.home.orderbook.detail.OrderDetailScreen
import com.elrodor.bolero.ui.screen.main.home.orderbook.detail.OrderDetailViewModel
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel
import com.elrodor.bolero.ui.screen.main.hotspot.component.blocks.CurrencyTileContent
import com.elrodor.bolero.ui.screen.main.hotspot.component.blocks.HotspotContentIfimawarComponent
import com.elrodor.bolero.ui.screen.main.hotspot.component.blocks.HotspotContentNewsComponent
import com.elrodor.bolero.ui.screen.main.hotspot.history.HotspotHistoryViewModel
import com.elrodor.bolero.ui.screen.main.hotspot.history.TransactionHistoryList
import com.elrodor.bolero.ui.screen.main.hotspot.insights.HotspotInsight
import com.elrodor.bolero.ui.screen.main.hotspot.insights.tiles.showDividendTile
import com.elrodor.bolero.ui.screen.main.hotspot.news.HotspotNewsScreen
import com.elrodor.bolero.ui.screen.main.hotspot.news.HotspotNewsViewModel
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.IdeaDetailTitleProvider
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.list.IdeaDetailListScreen
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.list.IdeaDetailListViewModel
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.updates.IdeaDetailPublicationsScreen
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.updates.IdeaDetailUpdatesViewModel
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.updates.publications.IdeaPublicationOverviewScreen
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.updates.publications.IdeaPublicationOverviewViewModel
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.mts.MostTradedStocksContent
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.mts.MostTradedStocksScreen
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.mts.MostTradedStocksViewModel
import com.elrodor.bolero.ui.screen.main.settings.newsletters.NewsletterToggleHandler
import com.elrodor.bolero.ui.screen.main.settings.newsletters.state.NewsletterCategoryUi
import kotlinx.collections.immutable.ImmutableList

/**
 * A concrete [(Composer, Int)] -> [Unit] implementation that stores 4 nullable capture slots and a
 * [lambdaIndex] selector in a single class.
 *
 * Each [lambdaIndex] value corresponds to a unique body implementation that pre-computes
 * [androidx.compose.runtime.updateChangedFlags] once and then calls the
 * appropriate target composable with all captured arguments forwarded.
 */
class ComposeLambda(
    private val capture1: Any?, private val capture2: Any?,
    private val capture3: Any?, private val capture4: Any?,
    private val changedFlags: Int, private val lambdaIndex: Int
) : Function2<Composer, Int, Unit> {

    // Body 13: the corporate action goes into the fourth slot, the meeting numbers into the third.
    constructor(
        controls: ScreenControls,
        messageViewModel: ContactMessageViewModel,
        corpAction: CorporateActionDetailResponse?,
        selectedMeetingNrs: List<Int?>,
        changedFlags: Int
    ) : this(controls, messageViewModel, selectedMeetingNrs, corpAction, changedFlags, 13)

    /**
     * The incoming changed argument is never read. Every branch derives its flags only from the
     * changedFlags given at construction, so repeated calls pass the same flags whatever the
     * caller supplies. The suppression covers casts to generic and function types, which the
     * runtime can check only against the erased class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Each branch ends in a call returning Unit, so the when yields Unit. Any index outside 0
        // to 28 falls through to the else branch instead of throwing.
        return when (lambdaIndex) {
                // If a slot holds the wrong type, the cast throws ClassCastException. If it holds
                // null where the cast is to a non-null type such as Modifier, it throws
                // NullPointerException. Both happen here at invoke, never when the object is
                // built.
                0 -> {
                // OR-ing with 0x1 sets the lowest bit before updateChangedFlags sees the value.
                // For example, stored flags 6 (binary 110) become 7, and stored 7 stays 7. The
                // result is recomputed on every invoke and never cached.
                val changedFlags = updateChangedFlags(this.changedFlags or 0x1)
                // Named arguments fix which slot feeds which parameter, so reordering the slots
                // means editing this mapping, not the call order.
                NewsletterSubcategory(
                    modifier = capture1 as Modifier,
                    category = capture2 as NewsletterCategoryUi?,
                    // List is covariant, so the erased slot fits any element type
                    items = capture3 as List<Nothing>,
                    onNewsletterCheckedChanged = capture4 as NewsletterToggleHandler,
                    composer = composer, changed = changedFlags, )
            }
                1 -> {
                val changedFlags = updateChangedFlags(this.changedFlags or 0x1)
                // Only modifier and description must be non-null here. A null title or onClick
                // passes the nullable casts unchanged.
                showCondensedEmptyState(
                    modifier = capture1 as Modifier,
                    title = capture2 as String?,
                    description = capture3 as AnnotatedString,
                    onClick = capture4 as AnnotatedTextClickCallback?,
                    composer = composer, changed = changedFlags, )
            }
                2 -> {
                val changedFlags = updateChangedFlags(this.changedFlags or 0x1)
                // The function-type casts check only that each slot is a Function0 instance,
                // because generics are erased. A lambda of another arity in either slot throws
                // here; a matching arity is accepted without further checks.
                BoleroUploadAction(
                    name = capture1 as String,
                    uri = capture2 as Uri,
                    onDeleteClicked = capture3 as () -> Unit,
                    onFileClicked = capture4 as () -> Unit,
                    composer = composer, changed = changedFlags, )
            }
                3 -> {
                val changedFlags = updateChangedFlags(this.changedFlags or 0x1)
                // All three labels are nullable, so slots 2 to 4 may legitimately be null. Only
                // the Modifier in slot 1 is required.
                GaugeChartLabels(
                    modifier = capture1 as Modifier,
                    topLabel = capture2 as String?,
                    title = capture3 as String?,
                    bottomLabel = capture4 as String?,
                    composer = composer, changed = changedFlags, )
            }
                4 -> {
                val changedFlags = updateChangedFlags(this.changedFlags or 0x1)
                // currentStep is passed as a function rather than an Int. The callee reads the
                // step by calling it, getting the value at that moment rather than at
                // construction.
                LandingStepProgressBar(
                    modifier = capture1 as Modifier,
                    steps = capture2 as ActionDispatcher,
                    currentStep = capture3 as () -> Int,
                    currentProgress = capture4 as AvailableSheetContent,
                    composer = composer, changed = changedFlags, )
            }
                5 -> {
                val changedFlags = updateChangedFlags(this.changedFlags or 0x1)
                // The message is required, while both callbacks may be null.
                BoleroSystemMessage(
                    modifier = capture1 as Modifier,
                    message = capture2 as BoleroMessage,
                    textClickCallback = capture3 as AnnotatedTextClickCallback?,
                    onActionClick = capture4 as (() -> Unit)?,
                    composer = composer, changed = changedFlags, )
            }
                6 -> {
                val changedFlags = updateChangedFlags(this.changedFlags or 0x1)
                // The three content slots must hold ComposableLambdaImpl instances specifically.
                // Any other function object fails these casts even if it has the right shape,
                // which is one reason this file needs access to that runtime class.
                StickyHeaderLayout(
                    modifier = capture1 as Modifier,
                    headerContent = capture2 as ComposableLambdaImpl,
                    stickyContent = capture3 as ComposableLambdaImpl,
                    content = capture4 as ComposableLambdaImpl,
                    composer = composer, changed = changedFlags, )
            }
                7 -> {
                val changedFlags = updateChangedFlags(this.changedFlags or 0x1)
                // The cast to (String) -> Boolean verifies only that the slot is a one-argument
                // function. A function expecting a different parameter type passes this cast and
                // fails later, when AuthenticationPinInput calls it.
                AuthenticationPinInput(
                    modifier = capture1 as Modifier,
                    analyticsProvider = capture2 as AnalyticsProvider,
                    validate = capture3 as (String) -> Boolean,
                    onPinEntered = capture4 as (String) -> Unit,
                    composer = composer, changed = changedFlags, )
            }
                8 -> {
                val changedFlags = updateChangedFlags(this.changedFlags or 0x1)
                // userId is cast to non-null String, so a null in slot 4 throws before the screen
                // is composed.
                PincodeLoginScreen(
                    controls = capture1 as ScreenControls,
                    viewModel = capture2 as PincodeLoginViewModel,
                    authViewModel = capture3 as AuthViewModel,
                    userId = capture4 as String,
                    composer = composer, changed = changedFlags, )
            }
                9 -> {
                val changedFlags = updateChangedFlags(this.changedFlags or 0x1)
                // Slot 3 must be non-null but slot 4 may be null. Both are Strings, so swapping
                // them is not caught by the casts.
                CreateAlertScreen(
                    controls = capture1 as ScreenControls,
                    viewModel = capture2 as CreateAlertViewModel,
                    iwNotation = capture3 as String,
                    isin = capture4 as String?,
                    composer = composer, changed = changedFlags, )
            }
                10 -> {
                val changedFlags = updateChangedFlags(this.changedFlags or 0x1)
                // All four slots are required and of distinct types. A misplaced value therefore
                // surfaces as a ClassCastException or NullPointerException at this point.
                NotificationChannelSettings(
                    controls = capture1 as ScreenControls,
                    alertState = capture2 as AlertFormResponse,
                    viewModel = capture3 as CreateAlertViewModel,
                    notificationManager = capture4 as NotificationManagerCompat,
                    composer = composer, changed = changedFlags, )
            }
                11 -> {
                val changedFlags = updateChangedFlags(this.changedFlags or 0x1)
                // initialTab may be null; the padding slot must hold a PaddingValues instance.
                CommunicationScreen(
                    controls = capture1 as ScreenControls,
                    containerPaddingValues = capture2 as PaddingValues,
                    viewModel = capture3 as CommunicationViewModel,
                    initialTab = capture4 as CommunicationTab?,
                    composer = composer, changed = changedFlags, )
            }
                12 -> {
                val changedFlags = updateChangedFlags(this.changedFlags or 0x1)
                // The cast targets ImmutableList, so a plain List that does not implement that
                // interface fails here. Body 13 accepts any List, so the same selected-numbers
                // value fits both bodies only when it is an ImmutableList.
                GrandMeetingList(
                    controls = capture1 as ScreenControls,
                    item = capture2 as CorporateActionDetailResponse,
                    selectedMeetingNrs = capture3 as ImmutableList<Int?>,
                    onMeetingSelected = capture4 as ColumnRootConstraints,
                    composer = composer, changed = changedFlags, )
            }
                13 -> {
                val changedFlags = updateChangedFlags(this.changedFlags or 0x1)
                // The arguments are written in parameter order, but slot 4 is read before slot 3,
                // matching the swap in the secondary constructor. Building body 13 through the
                // primary constructor requires putting the corporate action in capture4 and the
                // meeting numbers in capture3.
                CorporateActionParticipationScreen(
                    controls = capture1 as ScreenControls,
                    messageViewModel = capture2 as ContactMessageViewModel,
                    corpAction = capture4 as CorporateActionDetailResponse?,
                    selectedMeetingNrs = capture3 as List<Int?>,
                    composer = composer, changed = changedFlags, )
            }
                14 -> {
                val changedFlags = updateChangedFlags(this.changedFlags or 0x1)
                // documentId and title are both non-null Strings. Exchanging slots 3 and 4 runs
                // without error and simply passes the values swapped.
                InboxDocumentScreen(
                    controls = capture1 as ScreenControls,
                    viewModel = capture2 as InboxDocumentViewModel,
                    documentId = capture3 as String,
                    title = capture4 as String,
                    composer = composer, changed = changedFlags, )
            }
                15 -> {
                // Slot 1 is not an argument but the extension receiver, so it must hold the
                // ColumnScope of the enclosing column. Only three slots remain for the call's
                // parameters.
                val changedFlags = updateChangedFlags(this.changedFlags or 0x1)
                (capture1 as ColumnScope).CashAccountBalances(
                    controls = capture2 as ScreenControls,
                    accounts = capture3 as CashAccountBalancesResponse,
                    viewModel = capture4 as CashAccountViewModel,
                    composer = composer, changed = changedFlags, )
            }
                16 -> {
                val changedFlags = updateChangedFlags(this.changedFlags or 0x1)
                // Casting to Number accepts any boxed numeric type, such as Int, Long, Double or
                // BigDecimal. The panel receives it as a Number, not as a specific type.
                CashAccountEmptyPanel(
                    modifier = capture1 as Modifier,
                    totalAmount = capture2 as Number,
                    defaultClientCurrency = capture3 as String,
                    onTransferClick = capture4 as AuthMethodsNavAction,
                    composer = composer, changed = changedFlags, )
            }
                17 -> {
                val changedFlags = updateChangedFlags(this.changedFlags or 0x1)
                // Slot 3 must hold a single CashAccountBalancesResponse.Balance entry. Passing the
                // whole response fails the cast.
                CashAccountCurrencySheet(
                    dialog = capture1 as BoleroComposeSheet,
                    controls = capture2 as ScreenControls,
                    item = capture3 as CashAccountBalancesResponse.Balance,
                    initialRate = capture4 as String?,
                    composer = composer, changed = changedFlags, )
            }
                18 -> {
                val changedFlags = updateChangedFlags(this.changedFlags or 0x1)
                // Unlike most screens here, padding comes in slot 3 and the scroll callback in
                // slot 4. Its cast checks only that it is a zero-argument function.
                OrderBookScreen(
                    controls = capture1 as ScreenControls,
                    viewModel = capture2 as OrderBookViewModel,
                    padding = capture3 as PaddingValues,
                    notifyScroll = capture4 as () -> Unit,
                    composer = composer, changed = changedFlags, )
            }
                19 -> {
                val changedFlags = updateChangedFlags(this.changedFlags or 0x1)
                // orderId and iwNotation are both Strings in adjacent slots. A swap between
                // capture2 and capture3 passes every cast and reaches the screen with the
                // identifiers exchanged.
                OrderDetailScreen(
                    controls = capture1 as ScreenControls,
                    orderId = capture2 as String,
                    iwNotation = capture3 as String,
                    viewModel = capture4 as OrderDetailViewModel,
                    composer = composer, changed = changedFlags, )
            }
                20 -> {
                val changedFlags = updateChangedFlags(this.changedFlags or 0x1)
                // routeToMetaScreen may be null. When present, the cast checks only that it is a
                // one-argument function.
                HotspotContentIfimawarComponent(
                    controls = capture1 as ScreenControls,
                    viewModel = capture2 as HotspotViewModel,
                    iwNotation = capture3 as String,
                    routeToMetaScreen = capture4 as ((String) -> Unit)?,
                    composer = composer, changed = changedFlags, )
            }
                21 -> {
                val changedFlags = updateChangedFlags(this.changedFlags or 0x1)
                // Both identifiers are non-null Strings in slots 3 and 4. As with body 19, their
                // order is enforced only by the code that builds the object.
                HotspotContentNewsComponent(
                    controls = capture1 as ScreenControls,
                    viewModel = capture2 as HotspotViewModel,
                    iwNotation = capture3 as String,
                    isin = capture4 as String,
                    composer = composer, changed = changedFlags, )
            }
                22 -> {
                val changedFlags = updateChangedFlags(this.changedFlags or 0x1)
                // historyList uses the same List<Nothing> cast as body 0, so a list of any element
                // type passes here. Here the first slot is a String position id rather than a
                // Modifier or ScreenControls.
                TransactionHistoryList(
                    positionId = capture1 as String,
                    viewModel = capture2 as HotspotHistoryViewModel,
                    historyList = capture3 as List<Nothing>,
                    onTransactionSelected = capture4 as ConstrainNavigationIcon,
                    composer = composer, changed = changedFlags, )
            }
                23 -> {
                val changedFlags = updateChangedFlags(this.changedFlags or 0x1)
                // The tile receives a HotspotInsight type in slot 3, and its click handler must be
                // an instance of CurrencyTileContent.
                showDividendTile(
                    modifier = capture1 as Modifier,
                    viewModel = capture2 as HotspotViewModel,
                    type = capture3 as HotspotInsight,
                    onClick = capture4 as CurrencyTileContent,
                    composer = composer, changed = changedFlags, )
            }
                24 -> {
                val changedFlags = updateChangedFlags(this.changedFlags or 0x1)
                // Two different view model types sit in slots 2 and 3. Because the types differ,
                // swapping them raises ClassCastException rather than silently misrouting.
                HotspotNewsScreen(
                    controls = capture1 as ScreenControls,
                    hotspotViewModel = capture2 as HotspotViewModel,
                    viewModel = capture3 as HotspotNewsViewModel,
                    isin = capture4 as String,
                    composer = composer, changed = changedFlags, )
            }
                25 -> {
                val changedFlags = updateChangedFlags(this.changedFlags or 0x1)
                // Bodies 25 and 26 share the slot layout and differ only in the view model type.
                // In both, title is an IdeaDetailTitleProvider instead of a String.
                IdeaDetailListScreen(
                    controls = capture1 as ScreenControls,
                    viewModel = capture2 as IdeaDetailListViewModel,
                    uuid = capture3 as String,
                    title = capture4 as IdeaDetailTitleProvider,
                    composer = composer, changed = changedFlags, )
            }
                26 -> {
                val changedFlags = updateChangedFlags(this.changedFlags or 0x1)
                // A view model built for body 25 fails the cast here, because
                // IdeaDetailUpdatesViewModel is checked.
                IdeaDetailPublicationsScreen(
                    controls = capture1 as ScreenControls,
                    viewModel = capture2 as IdeaDetailUpdatesViewModel,
                    uuid = capture3 as String,
                    title = capture4 as IdeaDetailTitleProvider,
                    composer = composer, changed = changedFlags, )
            }
                27 -> {
                val changedFlags = updateChangedFlags(this.changedFlags or 0x1)
                // Here title precedes uuid, the reverse of bodies 25, 26 and 28. Both are Strings,
                // so mixing up the order between these bodies goes undetected.
                IdeaPublicationOverviewScreen(
                    controls = capture1 as ScreenControls,
                    publicationViewModel = capture2 as IdeaPublicationOverviewViewModel,
                    title = capture3 as String,
                    uuid = capture4 as String,
                    composer = composer, changed = changedFlags, )
            }
                28 -> {
                val changedFlags = updateChangedFlags(this.changedFlags or 0x1)
                // uuid is in slot 3 and title in slot 4, the opposite of body 27.
                MostTradedStocksScreen(
                    controls = capture1 as ScreenControls,
                    viewModel = capture2 as MostTradedStocksViewModel,
                    uuid = capture3 as String,
                    title = capture4 as String,
                    composer = composer, changed = changedFlags, )
            }
                else -> {
                // Every index that is not 0 to 28, including negatives and values from 29 upward,
                // lands here. An out-of-range index fails only if its slots do not fit this call's
                // types.
                val changedFlags = updateChangedFlags(this.changedFlags or 0x1)
                // This call shares controls and view model types with body 28, but needs the
                // loaded MostTradedStocksResponse in slot 3 and a String title in slot 4.
                MostTradedStocksContent(
                    controls = capture1 as ScreenControls,
                    viewModel = capture2 as MostTradedStocksViewModel,
                    data = capture3 as MostTradedStocksResponse,
                    ideaTitle = capture4 as String,
                    composer = composer, changed = changedFlags, )
            }
        }
    }
}
