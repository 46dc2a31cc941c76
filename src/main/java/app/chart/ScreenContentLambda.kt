/*
 * Dispatches one composable function object on an integer kind, using the two captured arguments
 * plus the call argument to build a Modifier, show a screen or component, or return a validation
 * result. Kinds 0, 1, 8 and 13, and any kind not listed, decorate the incoming Modifier. Kind 6
 * returns whatever validateAmount produces, and the other kinds show UI and return Unit. The roles
 * and order of firstArg and secondArg change from kind to kind, and every branch casts them, so a
 * kind paired with the wrong arguments fails with a ClassCastException when invoked.
 */
package app.chart

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.model.local.ipo.IpoBanner
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountTransferBalanceResponse
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioSummaryResponse
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.ui.component.Orientation
import com.elrodor.bolero.ui.component.modifier.TapOrPressModifierComposed
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.authentication.methods.cardreader.AuthenticationCardReaderScreen
import com.elrodor.bolero.ui.screen.auth.authentication.methods.cardreader.AuthenticationCardReaderViewModel
import com.elrodor.bolero.ui.screen.main.communication.CommunicationTab
import com.elrodor.bolero.ui.screen.main.communication.CommunicationViewModel
import com.elrodor.bolero.ui.screen.main.communication.corpactions.CorporateActionScreen
import com.elrodor.bolero.ui.screen.main.communication.inbox.InboxScreen
import com.elrodor.bolero.ui.screen.main.communication.inbox.showIpoBanner
import com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer.CashAccountTransferTab
import com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer.CashAccountTransferViewModel
import com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer.cashin.CashAccountTransferInScreen
import com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer.cashout.CashAccountTransferOutScreen
import com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer.cashout.validateAmount
import com.elrodor.bolero.ui.screen.main.home.portfolio.component.PortfolioBalanceComponent
import com.elrodor.bolero.ui.screen.main.home.portfolio.component.PortfolioBalanceCompactComponent
import com.elrodor.bolero.ui.screen.main.hotspot.GraphState
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.NewsViewModel
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.component.NewsFilterComponent
import com.elrodor.bolero.ui.screen.main.search.filter.SearchFilterViewModel
import com.elrodor.bolero.ui.screen.main.search.filter.etf.SearchFilterEtfBuilder
import com.elrodor.bolero.ui.screen.main.search.filter.etf.PerformanceContent
import com.elrodor.bolero.ui.screen.main.settings.personalize.hotspot.PersonalizeHotspotScreen
import com.elrodor.bolero.ui.screen.main.settings.personalize.hotspot.PersonalizeHotspotTab
import com.elrodor.bolero.ui.screen.main.settings.personalize.hotspot.PersonalizeHotspotViewModel
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage.ManageAlertsContent
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage.ManageAlertsViewModel
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * The constructor arguments have no fixed roles: kinds 2 and 12 take the view model first and the
 * controls second, while kinds 3, 5, 9 and 11 take the controls first and the view model second.
 */
class ScreenContentLambda(
    private val firstArg: Any?,
    private val kind: Int,
    private val secondArg: Any?,
) : @Composable (Any?) -> Any? {

    @Composable
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val modifier = p1 as Modifier
                val isPressed = secondArg as MutableState<Any?>
                // Remembered without keys, so the same setter survives recompositions; it stores
                // whatever press value it receives into the shared state.
                val onStart: (Any?) -> Unit = remember { { isPressed.value = it } }
                // Kind 0 expects a three-parameter selection callback, and on cancel each
                // parameter receives null.
                val onSelect = firstArg as (Any?, Any?, Any?) -> Any?
                // Clears the press state and reports that nothing is selected anymore
                val onCancel: () -> Unit = remember(onSelect) {
                    {
                        // The press state is reset before the selection callback runs; because the
                        // lambda is keyed on onSelect, a new callback gets a new cancel lambda.
                        isPressed.value = null
                        onSelect(null, null, null)
                    }
                }
                // composed builds the modifier separately for each element it is applied to, and
                // the cancel handler is passed before the start handler.
                return modifier.composed(factory = TapOrPressModifierComposed(onCancel, onStart))
            }
            // Same as kind 0, but the selection callback takes two parameters and receives two
            // nulls on cancel.
            1 -> {
                val modifier = p1 as Modifier
                val isPressed = secondArg as MutableState<Any?>
                val onStart: (Any?) -> Unit = remember { { isPressed.value = it } }
                val onSelect = firstArg as (Any?, Any?) -> Any?
                // Clears the press state and reports that nothing is selected anymore
                val onCancel: () -> Unit = remember(onSelect) {
                    {
                        isPressed.value = null
                        onSelect(null, null)
                    }
                }
                return modifier.composed(factory = TapOrPressModifierComposed(onCancel, onStart))
            }
            2 -> {
                val vm = firstArg as AuthenticationCardReaderViewModel
                val controls = secondArg as ScreenControls
                // Success is handled by an empty callback, so this lambda adds no action after
                // authentication.
                AuthenticationCardReaderScreen(controls, vm, onAuthenticationSuccess = {})
                return Unit
            }
            3 -> {
                val vm = secondArg as CommunicationViewModel
                val controls = firstArg as ScreenControls
                // Ordinal 0 shows the inbox and 1 shows the corporate actions; any other ordinal
                // throws NoWhenBranchMatchedException.
                when ((p1 as CommunicationTab).ordinal) {
                    0 -> InboxScreen(controls, vm)
                    1 -> CorporateActionScreen(controls, vm)
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            4 -> {
                // The call argument is unused here; both inputs come from the captured arguments.
                showIpoBanner(firstArg as ScreenControls, secondArg as IpoBanner)
                return Unit
            }
            5 -> {
                val vm = secondArg as CashAccountTransferViewModel
                val controls = firstArg as ScreenControls
                // Ordinal 0 shows the transfer-in screen and 1 the transfer-out screen; any other
                // ordinal throws.
                when ((p1 as CashAccountTransferTab).ordinal) {
                    0 -> CashAccountTransferInScreen(controls, vm)
                    1 -> CashAccountTransferOutScreen(controls, vm)
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            6 -> {
                // This is the only branch that returns a computed value instead of a Modifier or
                // Unit, with p1 as the raw amount text.
                return validateAmount(
                    p1 as String,
                    firstArg as CashAccountTransferBalanceResponse,
                    secondArg as BoleroResources,
                )
            }
            7 -> {
                val response = secondArg as PortfolioSummaryResponse
                // The layout is chosen from the captured Orientation, not from p1: ordinal 0 gives
                // the full balance component and 1 the compact one.
                when ((firstArg as Orientation).ordinal) {
                    0 -> PortfolioBalanceComponent(response)
                    1 -> PortfolioBalanceCompactComponent(response)
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            8 -> {
                val modifier = p1 as Modifier
                val graphState = secondArg as GraphState
                // Scrolling is enabled only while the graph is COLLAPSED. In any other state, user
                // scroll gestures are turned off but the same ScrollState stays attached.
                return modifier.verticalScroll(
                    firstArg as ScrollState,
                    graphState == GraphState.COLLAPSED,
                )
            }
            9 -> {
                val vm = secondArg as NewsViewModel
                val controls = firstArg as ScreenControls
                NewsFilterComponent(controls, vm)
                return Unit
            }
            10 -> {
                val vm = secondArg as SearchFilterViewModel
                PerformanceContent(firstArg as SearchFilterEtfBuilder, vm)
                return Unit
            }
            11 -> {
                val controls = firstArg as ScreenControls
                val vm = secondArg as PersonalizeHotspotViewModel
                // The tab comes from p1, so one lambda renders whichever tab the caller passes in.
                PersonalizeHotspotScreen(controls, vm, p1 as PersonalizeHotspotTab)
                return Unit
            }
            12 -> {
                val vm = firstArg as ManageAlertsViewModel
                val controls = secondArg as ScreenControls
                ManageAlertsContent(null, vm, controls)
                return Unit
            }
            13 -> {
                val modifier = p1 as Modifier
                // Reading the State value during composition subscribes this call, so a colour
                // change recomposes and draws a new 1 dp border in the captured shape.
                val borderColor = (secondArg as State<Color>).value
                return modifier.border(1.dp, borderColor, firstArg as RoundedCornerShape)
            }
            else -> {
                // Any kind not listed above lands here and makes the Modifier clickable, with
                // secondArg as the long-press action.
                val modifier = p1 as Modifier
                // Remembered so the same interaction source, and the press and ripple state it
                // tracks, persists across recompositions.
                val interactionSource = remember { MutableInteractionSource() }
                val onHold = secondArg as (() -> Unit)
                return modifier.combinedClickable(
                    interactionSource = interactionSource,
                    indication = ripple(color = BoleroTheme.colors.primary),
                    enabled = true,
                    onClick = firstArg as (() -> Unit)? ?: {},
                    onLongClick = onHold,
                    onDoubleClick = null,
                )
            }
        }
    }
}
