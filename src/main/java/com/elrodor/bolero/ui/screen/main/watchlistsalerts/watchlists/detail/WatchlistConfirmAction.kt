/*
 * Builds no-argument click handlers for confirmation dialogs. Each one logs an analytics event,
 * dismisses the dialog, and only then runs the caller's confirmation callback.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail

import com.elrodor.bolero.data.provider.analytics.AnalyticsEvent
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeDialog
import com.elrodor.bolero.ui.screen.ScreenControls

internal fun WatchlistConfirmAction(
    controls: ScreenControls,
    dialog: BoleroComposeDialog,
    onConfirmation: () -> Unit
): () -> Unit = {
    controls.analyticsProvider.track(
        event = AnalyticsEvent.DeleteWatchlistItemEvent()
    )
    dialog.dismiss()
    onConfirmation()
}

/**
 * Follows the same order as the handler above and differs only in logging a reset event instead of
 * a delete-item event.
 */
internal fun WatchlistResetConfirmAction(
    controls: ScreenControls,
    dialog: BoleroComposeDialog,
    onConfirmation: () -> Unit
): () -> Unit = {
    controls.analyticsProvider.track(
        event = AnalyticsEvent.ResetWatchlistEvent()
    )
    dialog.dismiss()
    onConfirmation()
}
