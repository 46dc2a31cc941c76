/*
 * Defers one of three dialog actions behind a no-argument function, so the action can be handed to
 * a click handler. Each secondary constructor fixes the kind and stores its arguments in the
 * generic fields, whose meaning changes per kind, and invoke() casts them back. Kinds 0 and 1
 * repack the fields into a PatternSheetContent, which renders the body of the full-screen dialog
 * or bottom sheet that the dialog controller opens. Kind 2 closes the current sheet and opens the
 * watchlist dialog with a transfer row handler.
 */
package com.elrodor.bolero.ui.component.pattern

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import com.elrodor.bolero.data.model.requests.normal.watchlists.TransferWatchlistRowsRequest
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.create.WatchlistSheetType
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.transfer.TransferRowClickHandler
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.transfer.WatchlistDetailTransferViewModel
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.dialog.WatchlistDialogHelper
import kotlinx.coroutines.CoroutineScope

// kind 0: filter selection dialog, kind 1: upload sheet, kind 2: watchlist transfer dialog
class PatternDialogAction(
    val kind: Int,
    val controls: ScreenControls,
    val host: Any?,
    val payload: Any?,
    val options: Any?,
    val extra: Any?,
    val callback: Any?,
    val secondCallback: Any?,
) : () -> Unit {

    /**
     * Builds kind 0. host may be null, in which case no screen is tracked when the action runs.
     */
    constructor(
        host: AnalyticsScreen?,
        controls: ScreenControls,
        payload: String,
        options: List<*>,
        extra: Any?,
        callback: Function3<*, *, *, *>,
        secondCallback: Function1<*, *>,
    ) : this(
        0,
        controls,
        host,
        payload,
        options,
        extra,
        callback,
        secondCallback
    )

    /**
     * Builds kind 1. callback is the state handed to the sheet's option handler, and
     * secondCallback is a state that invoke() clears.
     */
    constructor(
        controls: ScreenControls,
        host: Context,
        payload: CoroutineScope,
        options: ManagedActivityResultLauncher<*, *>,
        extra: ManagedActivityResultLauncher<*, *>,
        callback: MutableState<*>,
        secondCallback: MutableState<*>,
    ) : this(
        1,
        controls,
        host,
        payload,
        options,
        extra,
        callback,
        secondCallback
    )

    /**
     * Builds kind 2. callback and secondCallback are plain no-argument functions that are passed
     * on to the transfer row handler.
     */
    constructor(
        host: BoleroComposeSheet,
        controls: ScreenControls,
        payload: TransferWatchlistRowsRequest.Type,
        extra: WatchlistDetailTransferViewModel,
        options: List<*>,
        callback: () -> Unit,
        secondCallback: () -> Unit,
    ) : this(
        2,
        controls,
        host,
        payload,
        options,
        extra,
        callback,
        secondCallback
    )

    override fun invoke() {
        when (kind) {
            0 -> {
                // Tracking happens on every invocation, before the dialog opens.
                if (host != null)
                    controls.analyticsProvider.trackScreen(host as AnalyticsScreen)
                // The fields are remapped by role. The payload string goes to context, the option
                // list to scope, extra (the selected item) to launcher, secondCallback (the save
                // callback) to secondLauncher, and callback (the item content) to state.
                val content = PatternSheetContent(
                    context = payload,
                    scope = options,
                    launcher = extra,
                    secondLauncher = secondCallback,
                    state = callback,
                    kind = 0,
                )
                controls.dialogController.showFullScreenDialog { dialog ->
                    with(content) { invoke(dialog) }
                }
            }
            1 -> {
                // Here the fields line up one to one: the context, the coroutine scope, the two
                // launchers and the option state.
                val content = PatternSheetContent(
                    context = host,
                    scope = payload,
                    launcher = options,
                    secondLauncher = extra,
                    state = callback,
                    kind = 1,
                )
                // secondCallback is reset to null immediately after the sheet is requested, not
                // when an option is picked.
                controls.dialogController.showBottomSheet { dialog ->
                    with(content) { invoke(dialog) }
                }
                (secondCallback as MutableState<String?>).value = null
            }
            else -> {
                (host as BoleroComposeSheet).dismiss()
                // The host sheet is dismissed before the watchlist dialog is shown. This when is
                // exhaustive over COPY and MOVE, so adding a request type will not compile until
                // the new type is mapped here.
                val type = when (payload as TransferWatchlistRowsRequest.Type) {
                    TransferWatchlistRowsRequest.Type.COPY -> WatchlistSheetType.COPY
                    TransferWatchlistRowsRequest.Type.MOVE -> WatchlistSheetType.MOVE
                }
                // The handler receives the raw request type rather than the mapped sheet type,
                // together with the view model, the rows and both callbacks.
                val onClickAdd: TransferRowClickHandler = TransferRowClickHandler(
                    extra as WatchlistDetailTransferViewModel,
                    payload,
                    options as List<*>,
                    callback as () -> Unit,
                    secondCallback as () -> Unit,
                    1,
                )
                WatchlistDialogHelper.showWatchlistDialog(controls, type, onClickAdd)
            }
        }
    }
}

/** The bottom sheet of the upload options: a plain sheet around [content]. */
private fun com.elrodor.bolero.ui.component.common.dialog.BoleroDialogController.showBottomSheet(
    content: @androidx.compose.runtime.Composable androidx.compose.foundation.layout.ColumnScope.(BoleroComposeSheet) -> Unit,
) = showSheet(content = content)
