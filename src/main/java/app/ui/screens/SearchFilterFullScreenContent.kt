/*
 * Draws the multi-selection body of a filter dialog as a CheckboxSelectDialog. Saving goes through
 * a SearchFilterSaveCallback in mode 0, which writes the checked entries back into the filter and
 * closes the dialog.
 */
package app.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.elrodor.bolero.data.model.responses.search.SearchFilter
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeFullScreenDialog
import com.elrodor.bolero.ui.screen.main.search.filter.component.CheckboxSelectDialog

class SearchFilterFullScreenContent(
    private val label: String,
    private val subtitle: String?,
    private val filter: SearchFilter,
    private val nameTransformer: (SearchFilter.Entry) -> String,
    private val extraContent: @Composable ColumnScope.() -> Unit,
    private val onSaveButtonClicked: () -> Unit,
) {
    /**
     * The dialog received here is the same one the save callback dismisses after applying the
     * choice.
     */
    @Composable
    operator fun invoke(scope: ColumnScope, dialog: BoleroComposeFullScreenDialog) {
        // classId 0 makes the callback read its argument as a List of SearchFilter.Entry, so
        // CheckboxSelectDialog must hand it the selected entries as a list.
        CheckboxSelectDialog(
            dialog,
            label,
            subtitle,
            filter,
            nameTransformer,
            extraContent,
            SearchFilterSaveCallback(
                filter = filter,
                onSaveButtonClicked = onSaveButtonClicked,
                dialog = dialog,
                classId = 0
            )
        )
    }

}
