/*
 * Packs the arguments of one of several unrelated composables into five untyped slots, a Boolean
 * and a kind code, then replays the call when invoked. Each constructor fills the slots in its own
 * order and fixes the kind, except the first, whose kind the caller supplies. invoke switches on
 * kind, casts each slot back to the type that branch expects and passes it on. Because slot order
 * differs per kind, a constructor and its matching branch must be changed together. A cast that
 * does not fit throws ClassCastException when invoke runs, not at construction.
 */
package app.screen.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountBalancesResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.onespan.model.DeviceUser
import com.elrodor.bolero.ui.component.Orientation
import com.elrodor.bolero.ui.component.blueprint.WatchlistTileComponent
import com.elrodor.bolero.ui.component.common.input.DalveZaFieldColors
import com.elrodor.bolero.ui.component.common.input.InputDecoration
import com.elrodor.bolero.ui.component.common.input.model.DalveZaFooter
import com.elrodor.bolero.ui.component.common.text.AnnotatedTextClickCallback
import com.elrodor.bolero.ui.component.layout.header.search.BoleroSearchHeader
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.authentication.methods.AuthMethodsNavAction
import com.elrodor.bolero.ui.screen.auth.users.CallbackLambda
import com.elrodor.bolero.ui.screen.auth.users.UserClickHandler
import com.elrodor.bolero.ui.screen.auth.users.UserLongClickCallback
import com.elrodor.bolero.ui.screen.auth.users.component.DeviceUserRow
import com.elrodor.bolero.ui.screen.main.home.cashaccount.CashAccountActions
import com.elrodor.bolero.ui.screen.main.home.cashaccount.component.CashAccountTotalComponent
import com.elrodor.bolero.ui.screen.main.hotspot.component.footer.ButtonState
import com.elrodor.bolero.ui.screen.main.hotspot.component.footer.ExpandableFooter
import com.elrodor.bolero.ui.screen.main.hotspot.component.footer.FooterLayout
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.LambdaDispatcher
import com.elrodor.bolero.ui.screen.main.orders.component.overview.OrderOverviewMifidSection
import com.elrodor.bolero.ui.screen.main.search.SearchCallbacks
import app.lambdas2.DispatchLambda

/**
 * Instances hold no Compose state; every recomposition of invoke reads the same constructor values
 * again.
 */
internal class ComponentContent {

    /**
     * Selects the branch in invoke: 0 search header, 1 watchlist tile, 2 expandable footer, 3
     * footer layout, 4 device user row, 5 cash account total, 6 input decoration. Every other
     * value, including the 7 set by the MIFID constructor, reaches the else branch.
     */
    private val kind: Int
    /**
     * The slots are typed Any? so one class can carry any branch's arguments, and what each holds
     * depends on kind. For example, thirdArg is a Function0<Boolean> for kinds 2 and 3 but a
     * Double? for kind 1.
     */
    private val firstArg: Any?
    private val secondArg: Any?
    private val thirdArg: Any?
    private val fourthArg: Any?
    private val fifthArg: Any?
    private val isSecondEnabled: Boolean
    private val changedFlags: Int

    /**
     * --- DEVICE USER ROW / CASH ACCOUNT TOTAL COMPONENT
     */
    constructor(
        modifier: Modifier,
        subject: Any?,
        flag: Boolean,
        payload: Any?,
        primaryAction: Function0<Unit>,
        secondaryAction: Function<*>,
        changedFlags: Int,
        kind: Int
    ) {
        // The caller must pass kind 4 or 5. For 4, subject becomes the DeviceUser, payload the
        // authenticate handler, primaryAction the long-click callback and secondaryAction the
        // remove callback. For 5, subject is the Orientation, payload the balances data,
        // primaryAction the transfer action and secondaryAction the convert action.
        this.firstArg = modifier
        this.secondArg = subject
        this.isSecondEnabled = flag
        this.fourthArg = payload
        // primaryAction goes to thirdArg although it is listed after payload, because both
        // branches 4 and 5 read it from thirdArg.
        this.thirdArg = primaryAction
        this.fifthArg = secondaryAction
        this.changedFlags = changedFlags
        this.kind = kind
    }

    /**
     * --- ORDER OVERVIEW MIFID SECTION
     */
    constructor(
        columnScope: ColumnScope,
        orderState: NetworkDataState,
        productsState: NetworkDataState,
        flag: Boolean,
        controls: ScreenControls,
        onDownloadButtonClicked: Function0<Unit>,
        changedFlags: Int
    ) {
        // The ColumnScope is stored so the else branch can call OrderOverviewMifidSection as an
        // extension on it; the two network states sit in secondArg and fourthArg.
        this.firstArg = columnScope
        this.secondArg = orderState
        this.fourthArg = productsState
        this.isSecondEnabled = flag
        this.fifthArg = controls
        this.thirdArg = onDownloadButtonClicked
        this.changedFlags = changedFlags
        // 7 has no case of its own in invoke, so it relies on else; adding a case 7 or changing
        // the else branch must keep this constructor routed to the MIFID section.
        this.kind = 7
    }

    /**
     * --- WATCHLIST TILE COMPONENT
     */
    constructor(
        modifier: Modifier,
        instrumentId: Long?,
        lastPrice: Double?,
        lastPriceCurrency: String?,
        percentageChange: Double?,
        flag: Boolean,
        changedFlags: Int
    ) {
        // The values are kept in parameter order and cast back as nullable types, so a null
        // instrumentId, price, currency or change passes through without a cast failure.
        this.firstArg = modifier
        this.secondArg = instrumentId
        this.thirdArg = lastPrice
        this.fourthArg = lastPriceCurrency
        this.fifthArg = percentageChange
        this.isSecondEnabled = flag
        this.changedFlags = changedFlags
        this.kind = 1
    }

    /**
     * --- HOTSPOT FOOTER
     */
    constructor(
        modifier: Modifier,
        flag: Boolean,
        buyButton: ButtonState,
        sellButton: ButtonState,
        expanded: Function0<Boolean>,
        onExpansionStateChange: Function1<Boolean, Unit>,
        changedFlags: Int
    ) {
        // Buy goes in secondArg and sell in fifthArg, which leaves thirdArg and fourthArg for the
        // expansion getter and callback, the same slots kind 3 uses for them.
        this.firstArg = modifier
        this.secondArg = buyButton
        this.thirdArg = expanded
        this.fifthArg = sellButton
        this.fourthArg = onExpansionStateChange
        this.isSecondEnabled = flag
        this.changedFlags = changedFlags
        this.kind = 2
    }

    /**
     * --- BUTTONS CONTAINER (Buy/Sell/Option)
     */
    constructor(
        flag: Boolean,
        buyButton: ButtonState,
        sellButton: ButtonState,
        optionButton: ButtonState,
        expanded: Function0<Boolean>,
        onExpansionStateChange: Function1<Boolean, Unit>,
        changedFlags: Int
    ) {
        // With no modifier, buy and sell move to firstArg and secondArg, and the option button
        // takes fifthArg.
        this.firstArg = buyButton
        this.secondArg = sellButton
        this.fifthArg = optionButton
        this.thirdArg = expanded
        this.fourthArg = onExpansionStateChange
        this.isSecondEnabled = flag
        this.changedFlags = changedFlags
        this.kind = 3
    }

    /**
     * --- SEARCH FIELD
     */
    constructor(
        value: TextFieldValue,
        flag: Boolean,
        focusRequester: FocusRequester,
        onBackClicked: LambdaDispatcher,
        onFocusChange: SearchCallbacks,
        onValueChange: DispatchLambda,
        changedFlags: Int
    ) {
        // Each callback keeps its own type in its slot so invoke can cast it back directly. value
        // must be non-null, since the cast to TextFieldValue is non-nullable.
        this.firstArg = value
        this.secondArg = focusRequester
        this.thirdArg = onBackClicked
        this.fourthArg = onFocusChange
        this.fifthArg = onValueChange
        this.isSecondEnabled = flag
        this.changedFlags = changedFlags
        this.kind = 0
    }

    /**
     * --- INPUT DECORATION / FOOTER
     */
    constructor(
        footer: DalveZaFooter?,
        footerText: AnnotatedString?,
        flag: Boolean,
        color: Color?,
        colors: DalveZaFieldColors,
        onTextClick: AnnotatedTextClickCallback?,
        changedFlags: Int
    ) {
        // color is placed in thirdArg although it is listed fourth. footer, footerText, color and
        // onTextClick may be null because branch 6 casts them to nullable types, but colors may
        // not.
        this.firstArg = footer
        this.secondArg = footerText
        this.fourthArg = colors
        this.fifthArg = onTextClick
        this.thirdArg = color
        this.isSecondEnabled = flag
        this.changedFlags = changedFlags
        this.kind = 6
    }

    /**
     * Each call reads the stored slots, casts them and emits exactly one composable, so the output
     * depends only on what was passed at construction.
     */
    @Composable
    operator fun invoke() {
        when (kind) {
            // The search header gets isSecondEnabled as its second positional argument, right
            // after value.
            0 -> {
                // Search
                BoleroSearchHeader(
                    value = firstArg as TextFieldValue,
                    isSecondEnabled,
                    focusRequester = secondArg as FocusRequester,
                    onBackClicked = thirdArg as LambdaDispatcher,
                    onFocusChange = fourthArg as SearchCallbacks,
                    onValueChange = fifthArg as DispatchLambda
                )
            }
            // The arguments after modifier are positional, so the slot order must match
            // WatchlistTileComponent's parameters: id, price, currency, change, then the flag.
            1 -> {
                // WatchlistTile
                WatchlistTileComponent(
                    modifier = firstArg as Modifier,
                    secondArg as Long?,
                    thirdArg as Double?,
                    fourthArg as String?,
                    fifthArg as Double?,
                    isSecondEnabled
                )
            }
            // The generic casts are unchecked: only Function0 and Function1 are verified at
            // runtime. A lambda of the wrong parameter or return type therefore fails later, when
            // it is called.
            2 -> {
                // Footer
                ExpandableFooter(
                    modifier = firstArg as Modifier,
                    isSecondEnabled,
                    buyButton = secondArg as ButtonState,
                    sellButton = fifthArg as ButtonState,
                    expanded = thirdArg as Function0<Boolean>,
                    onExpansionStateChange = fourthArg as Function1<Boolean, Unit>
                )
            }
            // Reads the expansion getter and callback from the same slots as kind 2; only the
            // buttons shift, with buy in firstArg and sell in secondArg.
            3 -> {
                // Buy/sell/option buttons
                FooterLayout(
                    isSecondEnabled,
                    buyButton = firstArg as ButtonState,
                    sellButton = secondArg as ButtonState,
                    optionButton = fifthArg as ButtonState,
                    expanded = thirdArg as Function0<Boolean>,
                    onExpansionStateChange = fourthArg as Function1<Boolean, Unit>
                )
            }
            // The cast on secondArg is non-nullable, so a null subject throws here. The slots come
            // from the first constructor: payload in fourthArg, primaryAction in thirdArg and
            // secondaryAction in fifthArg.
            4 -> {
                // Device User Row
                DeviceUserRow(
                    firstArg as Modifier,
                    user = secondArg as DeviceUser,
                    isSecondEnabled,
                    onAuthenticateClicked = fourthArg as UserClickHandler,
                    onLongClick = thirdArg as UserLongClickCallback,
                    onRemoveClicked = fifthArg as CallbackLambda
                )
            }
            // Uses the same first-constructor layout as kind 4, but secondArg must be an
            // Orientation and fourthArg a non-null balances response.
            5 -> {
                // Cash account total
                CashAccountTotalComponent(
                    firstArg as Modifier,
                    secondArg as Orientation,
                    isSecondEnabled,
                    data = fourthArg as CashAccountBalancesResponse,
                    onTransferClick = thirdArg as CashAccountActions,
                    onConvertClick = fifthArg as AuthMethodsNavAction
                )
            }
            // Every slot except fourthArg is cast as nullable, matching the nullable parameters of
            // the input decoration constructor.
            6 -> {
                // Input Decoration
                InputDecoration(
                    firstArg as DalveZaFooter?,
                    secondArg as AnnotatedString?,
                    isSecondEnabled,
                    thirdArg as Color?,
                    colors = fourthArg as DalveZaFieldColors,
                    fifthArg as AnnotatedTextClickCallback?
                )
            }
            else -> {
                (firstArg as ColumnScope).OrderOverviewMifidSection(
                    secondArg as NetworkDataState,
                    fourthArg as NetworkDataState,
                    isSecondEnabled,
                    controls = fifthArg as ScreenControls,
                    onDownloadButtonClicked = thirdArg as Function0<Unit>
                )
            }
        }
    }
}
