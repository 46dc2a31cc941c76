/*
 * Acts as a no-argument callback that picks one of two outcomes by index. Indexes 0 and 1 both
 * pass the same four values to handleBack. Any other index wraps a reset action in the dialog
 * content, tags the dialog with the reset analytics screen and shows it through the dialog
 * controller.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail

import androidx.compose.runtime.currentComposer
import app.compose.lambdas.ScreenActionFunction
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import com.elrodor.bolero.data.model.responses.watchlists.WatchlistItemsResponse
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.ui.screen.ScreenControls

class WatchlistResetDialogLambda(
    val viewModel: WatchlistDetailViewModel,
    val controls: ScreenControls,
    val isEditing: MutableState<Boolean>,
    val expandedItem: MutableState<WatchlistItemsResponse.Row?>,
    val index: Int,
) : () -> Unit {

    /**
     * Short form used by the list header. It fixes index at 2, so invoke always opens the reset
     * dialog.
     */
    constructor(
        isEditing: MutableState<Boolean>,
        expandedItem: MutableState<WatchlistItemsResponse.Row?>,
        controls: ScreenControls,
        viewModel: WatchlistDetailViewModel,
    ) : this(viewModel, controls, isEditing, expandedItem, 2)

    override fun invoke() {
        when (index) {
            0 -> handleBack(isEditing, expandedItem, controls, viewModel)
            1 -> handleBack(isEditing, expandedItem, controls, viewModel)
            else -> {
                val resetAction = ScreenActionFunction(viewModel, isEditing, expandedItem, 19)
                val screen = AnalyticsScreen.TrackWatchlistDetailResetScreen()
                val content = ResetDialogContent(controls, resetAction)
                controls.dialogController.showDialog(
                    screen = screen,
                    content = { dialog -> content.invoke(this, dialog, currentComposer, 0) },
                )
            }
        }
    }
}
