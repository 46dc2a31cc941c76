/*
 * Draws one option of a single-selection filter list as an EntryRow. The row's label comes from
 * the stored name transformer.
 */
package app.ui.screens

import androidx.compose.runtime.Composable
import com.elrodor.bolero.data.model.responses.search.SearchFilter
import com.elrodor.bolero.ui.screen.main.search.filter.component.EntryRow

class SearchOptionSelectLambda(
    private val nameTransformer: (SearchFilter.Entry) -> String,
) {
    /**
     * selected is passed straight to EntryRow, and the row keeps no state of its own.
     */
    @Composable
    operator fun invoke(option: SearchFilter.Entry, selected: Boolean) {
        EntryRow(
            nameTransformer,
            option,
            selected
        )
    }

}
