/*
 * A click handler for a search-filter field. It first runs the caller's onClick and reports the
 * analytics screen if one is given. It then opens a full-screen dialog for the filter: checkbox
 * content when the filter allows multiple selection, radio content when it allows one. No dialog
 * opens when the filter is null or its multiSelect flag is null.
 */
package app.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.elrodor.bolero.data.model.responses.search.SearchFilter
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.ui.screen.ScreenControls

class SaveFilterAction(
    private val onClick: () -> Unit,
    private val analyticsScreen: AnalyticsScreen?,
    private val searchFilter: SearchFilter?,
    private val controls: ScreenControls,
    private val onDismissed: () -> Unit,
    private val label: String,
    private val subtitle: String?,
    private val nameTransformer: (SearchFilter.Entry) -> String,
    private val extraContent: @Composable ColumnScope.() -> Unit,
    private val onSaveButtonClicked: () -> Unit,
    private val onSelectionChanged: (SearchFilter.Entry) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick()
        analyticsScreen?.let { controls.analyticsProvider.trackScreen(it) }
        // By the time a null filter returns here, onClick and the analytics tracking have already
        // run, so both happen even without a dialog.
        val filter = searchFilter ?: return
        // multiSelect is a nullable Boolean and is compared with true and false explicitly, so
        // null matches neither branch.
        if (filter.multiSelect == true) {
            val content = SearchFilterFullScreenContent(
                label = label,
                subtitle = subtitle,
                filter = filter,
                nameTransformer = nameTransformer,
                extraContent = extraContent,
                onSaveButtonClicked = onSaveButtonClicked
            )
            // The lambda's receiver is passed on as the ColumnScope, and the dialog is passed on
            // so the content's save callback can dismiss it.
            controls.dialogController.showFullScreenDialog(analyticsScreen, onDismissed) { dialog ->
                content(this, dialog)
            }
        } else if (filter.multiSelect == false) {
            // Only the single-selection content receives onSelectionChanged, so each pick can be
            // reported before the user saves.
            val content = SearchFilterSheetContent(
                label = label,
                subtitle = subtitle,
                filter = filter,
                nameTransformer = nameTransformer,
                extraContent = extraContent,
                onSelectionChanged = onSelectionChanged,
                onSaveButtonClicked = onSaveButtonClicked
            )
            // Both branches open the same kind of dialog with the same analytics screen and
            // dismiss callback. Only the content differs.
            controls.dialogController.showFullScreenDialog(analyticsScreen, onDismissed) { dialog ->
                content(this, dialog)
            }
        }
    }

}
