/*
 * Holds one of four fixed argument sets in eight untyped slots, tagged with a kind, and replays
 * the matching composable call when invoked. Each public constructor fixes the kind (0 to 3) and
 * the order in which its parameters fill argument1 to argument8. The branch for that kind in
 * invoke casts each slot back to the type the constructor took. The slot order in a constructor
 * must therefore match the cast order in its branch, or composition fails with a
 * ClassCastException.
 */
package app.ui.screens

import com.elrodor.bolero.data.model.responses.watchlists.WatchlistItemsResponse

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.elrodor.bolero.data.model.local.orders.TransactionType
import com.elrodor.bolero.data.model.local.security.SecurityType
import com.elrodor.bolero.data.model.requests.normal.watchlists.TransferWatchlistRowsRequest
import com.elrodor.bolero.data.model.responses.search.SearchFilter
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeFullScreenDialog
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.MainDestination
import com.elrodor.bolero.ui.screen.main.orders.OrderFormBuilder
import com.elrodor.bolero.ui.screen.main.orders.OrderFormScreen
import com.elrodor.bolero.ui.screen.main.orders.OrderViewModel
import com.elrodor.bolero.ui.screen.main.orders.warnings.OrderNonBlockingWarning
import com.elrodor.bolero.ui.screen.main.orders.warnings.kid.OrderKidWarningViewModel
import com.elrodor.bolero.ui.screen.main.search.filter.component.RadioSelectDialog
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.transfer.WatchlistDetailTransferSheet
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.transfer.WatchlistDetailTransferViewModel

/**
 * Calls one of several composables again with the arguments it was created with;
 * [kind] selects which one.
 */
class ComposeDispatchLambda private constructor(
    private val kind: Int,
    private val argument1: Any?,
    private val argument2: Any?,
    private val argument3: Any?,
    private val argument4: Any?,
    private val argument5: Any?,
    private val argument6: Any?,
    private val argument7: Any?,
    private val argument8: Any?,
) {

    /**
     * Kind 0, replayed as RadioSelectDialog. The eight values are stored in the same order that
     * call takes them, ending with the save callback.
     */
    constructor(
        dialog: BoleroComposeFullScreenDialog,
        label: String,
        subtitle: String?,
        filter: SearchFilter,
        nameTransformer: (SearchFilter.Entry) -> String,
        extraContent: @Composable ColumnScope.() -> Unit,
        onSelectionChanged: (SearchFilter.Entry) -> Unit,
        saveChanges: SearchFilterSaveCallback,
    ) : this(0, dialog, label, subtitle, filter, nameTransformer, extraContent, onSelectionChanged, saveChanges)

    /**
     * Kind 1, replayed as OrderFormScreen. transactionType, securityType and source may be null,
     * because branch 1 casts those slots to nullable types.
     */
    constructor(
        controls: ScreenControls,
        viewModel: OrderViewModel,
        kidWarningViewModel: OrderKidWarningViewModel,
        iwNotation: String,
        transactionType: TransactionType?,
        securityType: SecurityType?,
        source: String?,
        destination: MainDestination.OrderForm,
    ) : this(1, controls, viewModel, kidWarningViewModel, iwNotation, transactionType, securityType, source, destination)

    /**
     * Kind 2, replayed as WatchlistDetailTransferSheet. items is accepted as List<*>, but branch 2
     * treats it as a list of WatchlistItemsResponse.Row. Because generic types are erased, that
     * cast cannot check the elements, so callers must pass rows of that type.
     */
    constructor(
        viewModel: WatchlistDetailTransferViewModel,
        controls: ScreenControls,
        dialog: BoleroComposeSheet,
        type: TransferWatchlistRowsRequest.Type,
        sourceId: String,
        items: List<*>,
        onMoveCompleted: () -> Unit,
        onDismiss: (() -> Unit)?,
    ) : this(2, viewModel, controls, dialog, type, sourceId, items, onMoveCompleted, onDismiss)

    /**
     * Kind 3, replayed by the else branch as OrderNonBlockingWarning. A null modifier is allowed
     * here, and the branch replaces it with the plain Modifier companion.
     */
    constructor(
        modifier: Modifier?,
        kidWarningViewModel: OrderKidWarningViewModel,
        controls: ScreenControls,
        scrollState: ScrollState,
        form: OrderFormBuilder,
        iwNotation: String,
        onStartSqmTestButtonClicked: () -> Unit,
        onNextButtonClicked: () -> Unit,
    ) : this(3, modifier, kidWarningViewModel, controls, scrollState, form, iwNotation, onStartSqmTestButtonClicked, onNextButtonClicked)

    /**
     * Must run inside a composition. Every call re-reads the stored slots and recomposes the
     * chosen screen, and nothing is cached between calls.
     */
    @Composable
    operator fun invoke() {
        // The primary constructor is private, so kind is only ever 0 to 3. The else branch is
        // therefore reached only for kind 3.
        when (kind) {
            // Casts to function types only check that the value is a function object, not its
            // parameter types. A slot order that does not match the constructor can fail later,
            // when the lambda is called.
            0 -> RadioSelectDialog(
                argument1 as BoleroComposeFullScreenDialog,
                argument2 as String,
                argument3 as String?,
                argument4 as SearchFilter,
                argument5 as (SearchFilter.Entry) -> String,
                argument6 as (@Composable ColumnScope.() -> Unit),
                argument7 as (SearchFilter.Entry) -> Unit,
                argument8 as SearchFilterSaveCallback,
            )

            // The nullable casts let null pass through to OrderFormScreen, while a non-null value
            // of the wrong type still throws.
            1 -> OrderFormScreen(
                argument1 as ScreenControls,
                argument2 as OrderViewModel,
                argument3 as OrderKidWarningViewModel,
                argument4 as String,
                argument5 as TransactionType?,
                argument6 as SecurityType?,
                argument7 as String?,
                argument8 as MainDestination.OrderForm,
            )

            // argument8 is cast to a nullable function, so a null onDismiss reaches the sheet
            // unchanged.
            2 -> WatchlistDetailTransferSheet(
                argument1 as WatchlistDetailTransferViewModel,
                argument2 as ScreenControls,
                argument3 as BoleroComposeSheet,
                argument4 as TransferWatchlistRowsRequest.Type,
                argument5 as String,
                argument6 as List<WatchlistItemsResponse.Row>,
                argument7 as () -> Unit,
                argument8 as (() -> Unit)?,
            )

            else -> OrderNonBlockingWarning(
                argument1 as Modifier? ?: Modifier,
                argument2 as OrderKidWarningViewModel,
                argument3 as ScreenControls,
                argument4 as ScrollState,
                argument5 as OrderFormBuilder,
                argument6 as String,
                argument7 as () -> Unit,
                argument8 as () -> Unit,
            )
        }
    }

}
