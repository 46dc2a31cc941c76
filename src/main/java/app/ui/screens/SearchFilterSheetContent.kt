/*
 * Draws the single-selection body of a filter dialog as a RadioSelectDialog inside a full-screen
 * dialog. Each pick is forwarded to onSelectionChanged. Saving goes through a
 * SearchFilterSaveCallback in mode 1, which selects the given entry on the filter, notifies the
 * caller and closes the dialog.
 */
package app.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.elrodor.bolero.data.model.responses.search.SearchFilter
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeFullScreenDialog
import com.elrodor.bolero.ui.screen.main.search.filter.component.RadioSelectDialog

class SearchFilterSheetContent(
    private val label: String,
    private val subtitle: String?,
    private val filter: SearchFilter,
    private val nameTransformer: (SearchFilter.Entry) -> String,
    private val extraContent: @Composable ColumnScope.() -> Unit,
    private val onSelectionChanged: (SearchFilter.Entry) -> Unit,
    private val onSaveButtonClicked: () -> Unit,
) {
    /**
     * The dialog parameter is shared with the save callback, which dismisses it after saving.
     */
    @Composable
    operator fun invoke(scope: ColumnScope, dialog: BoleroComposeFullScreenDialog) {
        // classId 1 makes the callback read its argument as a single SearchFilter.Entry, so
        // RadioSelectDialog must pass the chosen entry itself.
        RadioSelectDialog(
            dialog,
            label,
            subtitle,
            filter,
            nameTransformer,
            extraContent,
            onSelectionChanged,
            SearchFilterSaveCallback(
                filter = filter,
                onSaveButtonClicked = onSaveButtonClicked,
                dialog = dialog,
                classId = 1
            )
        )
    }

}
