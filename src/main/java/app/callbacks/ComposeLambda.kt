/*
 * Replays one of seven composables as a restart lambda: the runtime calls invoke with a Composer,
 * switchIndex picks the target, and the two captured objects are cast back to that target's
 * parameter types. The boolean goes to each target's flag parameter. The stored changedFlags, not
 * the changed value passed to invoke, become that target's flags. The object holds no mutable
 * state, so invoking it again repeats the same call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.callbacks

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.navigation.NavDestination
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountConvertCurrenciesResponse
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountTransferBalanceResponse
import com.elrodor.bolero.data.model.responses.hotspot.HotspotAnalystsResponse
import com.elrodor.bolero.data.model.responses.search.SearchFilter
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.MainActivity
import com.elrodor.bolero.ui.screen.main.home.HomeScreen
import com.elrodor.bolero.ui.screen.main.home.HomeViewModel
import com.elrodor.bolero.ui.screen.main.home.cashaccount.convert.CashAccountCurrencyItem
import com.elrodor.bolero.ui.screen.main.hotspot.component.custom.HotspotAnalystsContent
import com.elrodor.bolero.ui.screen.main.orders.warnings.sqm.SqmTopicsList
import com.elrodor.bolero.ui.screen.main.search.filter.component.EntryRow
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage.EmptyAlertsState
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage.ManageAlertsViewModel

/**
 * first and second are untyped so that one class can carry every target's arguments; switchIndex
 * decides how they are read.
 */
class ComposeLambda(
    private val first: Any?,
    private val second: Any?,
    private val flag: Boolean,
    private val changedFlags: Int,
    private val switchIndex: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Stores the same fields with flag before second, for call sites that supply arguments in that
     * order.
     */
    constructor(
        first: Any?,
        flag: Boolean,
        second: Any?,
        changedFlags: Int,
        switchIndex: Int
    ) : this(first, second, flag, changedFlags, switchIndex)

    override fun invoke(composer: Composer, changed: Int) {
        // Each branch sets the lowest bit of the captured flags before updateChangedFlags. If
        // switchIndex and the captured values disagree, the casts throw ClassCastException when
        // invoke runs, not at construction. The List<String> cast checks only that second is a
        // List.
        when (switchIndex) {
            0 -> SqmTopicsList(
                first as BoleroResources,
                flag,
                second as List<String>,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            1 -> EntryRow(
                first as (SearchFilter.Entry) -> Unit,
                second as SearchFilter.Entry,
                flag,
                composer,
                updateChangedFlags(changedFlags or 1)
            )

            // Index 2 calls a member of the activity, so first must be the MainActivity instance
            // itself.
            2 -> (first as MainActivity).setupExpandedContent(
                second as NavDestination,
                flag,
                composer,
                updateChangedFlags(changedFlags or 1)
            )

            3 -> HomeScreen(
                first as Modifier,
                flag,
                second as HomeViewModel,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            4 -> CashAccountCurrencyItem(
                first as CashAccountConvertCurrenciesResponse.Row,
                second as CashAccountTransferBalanceResponse,
                flag,
                composer,
                updateChangedFlags(changedFlags or 1)
            )

            5 -> HotspotAnalystsContent(
                first as Modifier,
                second as HotspotAnalystsResponse,
                flag,
                composer,
                updateChangedFlags(changedFlags or 1)
            )

            else -> EmptyAlertsState(
                first as ManageAlertsViewModel,
                second as ScreenControls,
                flag,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
        }
    }
}
