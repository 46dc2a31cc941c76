/*
 * Turns a chosen watchlist row into a request to add the instrument to it.
 * WatchlistSelectionHandler handles existing rows and passes WatchlistDialogAction as the success
 * step. NewWatchlistSelectionHandler handles the row returned by creation, which may be null, and
 * passes PincodeNavigationAction. Both close the sheet on error through DismissSheetHandler.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.add

import com.elrodor.bolero.data.model.responses.watchlists.WatchlistRow
import com.elrodor.bolero.data.provider.analytics.AnalyticsEvent
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.users.pincode.PincodeNavigationAction
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.WatchlistsViewModel
import app.ui.sheets.WatchlistDialogAction

class WatchlistSelectionHandler(
    private val viewModel: WatchlistsViewModel,
    private val iwNotation: String,
    private val sheet: BoleroComposeSheet,
    private val controls: ScreenControls
) : (WatchlistRow) -> Unit {

    /** The same handler with the controls given before the sheet, as the watchlist sheet passes them. */
    constructor(viewModel: WatchlistsViewModel, iwNotation: String, controls: ScreenControls, sheet: BoleroComposeSheet) :
        this(viewModel, iwNotation, sheet, controls)

    /**
     * Each tap starts a new add request; the handler neither closes the sheet nor checks for
     * duplicates itself, leaving that to the callbacks.
     */
    override fun invoke(watchlist: WatchlistRow) {
        viewModel.addItemToWatchlist(
            watchlist = watchlist,
            iwNotation = iwNotation,
            onSuccess = WatchlistDialogAction(sheet, controls, iwNotation = iwNotation),
            onError = DismissSheetHandler(sheet)
        )
    }
}

/** Adds the item to a newly created watchlist, if one was created, and tracks the creation. */
class NewWatchlistSelectionHandler(
    private val viewModel: WatchlistsViewModel,
    private val iwNotation: String,
    private val controls: ScreenControls,
    private val sheet: BoleroComposeSheet
) : (WatchlistRow?) -> Unit {
    override fun invoke(watchlist: WatchlistRow?) {
        // A null row, meaning no watchlist came back, does nothing and tracks no event.
        watchlist?.let {
            viewModel.addItemToWatchlist(
                watchlist = it,
                iwNotation = iwNotation,
                onSuccess = PincodeNavigationAction(12, controls, iwNotation),
                onError = DismissSheetHandler(sheet)
            )
            // The event is tracked right after the add is requested, before its outcome is known,
            // so it counts a creation even if adding then fails.
            val event = AnalyticsEvent.CreateWatchlistEvent()
            controls.analyticsProvider.trackEvent(event)
        }
    }
}
