/*
 * Applies a filter dialog's result to a SearchFilter, calls onSaveButtonClicked and then dismisses
 * the dialog. classId decides whether the untyped argument is read as a list of entries or as one
 * entry.
 */
package app.ui.screens

import com.elrodor.bolero.data.model.responses.search.SearchFilter
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeFullScreenDialog

class SearchFilterSaveCallback(
    private val filter: SearchFilter,
    private val onSaveButtonClicked: () -> Unit,
    private val dialog: BoleroComposeFullScreenDialog,
    private val classId: Int,
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (classId) {
            // Multiple selection: marks every entry whose name is in the selection list
            0 -> {
                // Throws if the dialog passes anything other than a list.
                val selectionList = it as List<SearchFilter.Entry>
                val selectedEntries = filter.entries?.onEach {
                    // Entries are matched by name. Example: a selection of [A] against entries A,
                    // B, C leaves only A selected. Two entries sharing a name are selected
                    // together. The name list is rebuilt for each entry.
                    it.selected = selectionList.map { it.name }.contains(it.name)
                }
                // onEach returns the same list it walked, so this writes the updated list back. If
                // entries is null, it stays null.
                filter.entries = selectedEntries
                // active is true only if at least one entry ended up selected. An empty selection,
                // or null entries, gives false.
                filter.active = selectedEntries?.find { it.selected } != null
                // The caller is notified before the dialog closes, so the updated filter is
                // already in place when the notification runs.
                onSaveButtonClicked()
                dialog.dismiss()
            }

            // Single selection: selects the given entry
            else -> {
                // Throws if the dialog passes anything other than a single entry.
                val selectedEntries = it as SearchFilter.Entry
                filter.selectEntry(selectedEntries)
                onSaveButtonClicked()
                dialog.dismiss()
            }
        }
    }

}
