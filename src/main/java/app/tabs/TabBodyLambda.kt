/*
 * Renders screen content and user-row modifiers from one composable function object whose integer
 * variant picks the branch, and binds a tab row to an enum-valued state. Variant 0 and every other
 * value outside 0 to 2 take a tab enum and show one of two screens, passing shared controls and
 * padding. Variants 1 and 2 take a Modifier and add border, click and semantics behaviour for a
 * device user. The four constructor slots are untyped, and each branch casts them itself, so a
 * caller must fill them with the types that variant expects. TransferAccountsContent turns the
 * state's constant into a selected index and turns tapped indexes back into constants.
 */
package app.tabs

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.onespan.model.DeviceUser
import com.elrodor.bolero.ui.component.modifier.dashedBorder
import com.elrodor.bolero.ui.screen.ScreenControls
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.screen.auth.users.UserClickHandler
import com.elrodor.bolero.ui.screen.main.newsinspiration.NewsInspirationTab
import com.elrodor.bolero.ui.screen.main.newsinspiration.markets.MarketsScreen
import com.elrodor.bolero.ui.screen.main.newsinspiration.markets.MarketsViewModel
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.NewsScreen
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.NewsViewModel
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.WatchlistsAlertsTab
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.AlertInboxScreen
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.AlertInboxViewModel
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.WatchlistsScreen
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.WatchlistsViewModel
import com.elrodor.bolero.ui.theme.BoleroTheme
import deviceusers.DeviceUserAction
import deviceusers.DeviceUserSemantics
import androidx.compose.runtime.MutableState
import com.elrodor.bolero.ui.component.groups.tab.BoleroTabItem
import com.elrodor.bolero.ui.component.groups.tab.TabRow

// One class backs several composable bodies; [variant] selects which one runs.
class TabBodyLambda(
    val sharedArg: Any?,
    val primaryArg: Any?,
    val paddingArg: Any?,
    val secondaryArg: Any?,
    val variant: Int,
) : @Composable (Any?) -> Any? {
    /**
     * The opt-in covers combinedClickable, which only variant 2 calls.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    override fun invoke(p1: Any?): Any? = when (variant) {
        0 -> {
            val targetTab = p1 as WatchlistsAlertsTab
            @Suppress("UNCHECKED_CAST")
            val padding = paddingArg as PaddingValues
            @Suppress("UNCHECKED_CAST")
            val controls = sharedArg as ScreenControls
            when (targetTab) {
                // The enum match is exhaustive; watchlists read only primaryArg and the inbox
                // reads only secondaryArg, so the other view model is not touched.
                WatchlistsAlertsTab.WATCHLISTS -> WatchlistsScreen(controls, primaryArg as WatchlistsViewModel, padding)
                WatchlistsAlertsTab.ALERT_INBOX -> AlertInboxScreen(controls, secondaryArg as AlertInboxViewModel, padding)
            }
        }

        // The incoming Modifier gets a 1 dp dashed border in the highlight colour, shaped by
        // sharedArg, and then a single merged semantics node built from the resources, a per-user
        // callback and the user.
        1 -> {
            (p1 as Modifier).dashedBorder(
                strokeWidth = 1.dp,
                color = BoleroTheme.colors.highlight,
                shape = sharedArg as RoundedCornerShape,
            ).semantics(
                mergeDescendants = true,
                properties = DeviceUserSemantics(primaryArg as BoleroResources, paddingArg as (DeviceUser) -> Unit, secondaryArg as DeviceUser, 0),
            )
        }

        2 -> {
            // In this variant paddingArg holds the DeviceUser rather than padding, and primaryArg
            // is read twice: once for the action and once for the semantics.
            val user = paddingArg as DeviceUser
            val action = DeviceUserAction(
                primaryArg as UserClickHandler,
                user,
                3
            )
            // Remembering the source keeps one interaction source across recompositions, so the
            // press state that drives the ripple is not reset.
            val resources = remember { MutableInteractionSource() }
            val ripple = ripple(
                bounded = true,
                color = BoleroTheme.colors.highlight,
            )
            // A long press calls sharedArg directly, while a short tap runs the DeviceUserAction
            // built above.
            @Suppress("UNCHECKED_CAST")
            val clickable = (p1 as Modifier).combinedClickable(
                interactionSource = resources,
                indication = ripple,
                onLongClick = sharedArg as () -> Unit,
                onClick = { action() },
            )
            // Unlike variant 1, descendants keep their own semantics nodes here because merging is
            // off.
            clickable.semantics(
                mergeDescendants = false,
                properties = DeviceUserSemantics(secondaryArg as BoleroResources, primaryArg as UserClickHandler, user, 1),
            )
        }

        else -> {
            // Any variant besides 0, 1 and 2, for example 3, lands here and expects a
            // NewsInspirationTab.
            val targetTab = p1 as NewsInspirationTab
            @Suppress("UNCHECKED_CAST")
            val padding = paddingArg as PaddingValues
            @Suppress("UNCHECKED_CAST")
            val controls = sharedArg as ScreenControls
            when (targetTab) {
                NewsInspirationTab.NEWS -> NewsScreen(controls, primaryArg as NewsViewModel, padding)
                NewsInspirationTab.MARKETS -> MarketsScreen(controls, secondaryArg as MarketsViewModel, padding)
            }
        }
    }
}

/**
 * Tab row of a screen header: one tab per item, the selected one being the ordinal of the enum
 * constant the state holds; a tap stores the constant of the tapped position.
 */
class TransferAccountsContent(
    private val contentTabItems: List<BoleroTabItem>,
    private val tabState: MutableState<*>,
    private val kind: Int = 0,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The state must hold a non-null enum constant, or this cast fails.
        val current = tabState.value as Enum<*>
        // The selected index is the ordinal, so a state holding the second constant selects tab 1;
        // a tap at index i stores the i-th constant of the same enum, so items should line up with
        // the constant order.
        TabRow(
            items = contentTabItems,
            selected = current.ordinal,
            onTabSelected = { index ->
                @Suppress("UNCHECKED_CAST")
                (tabState as MutableState<Any?>).value = current.javaClass.enumConstants[index]
            },
        )
    }
}
