/*
 * Draws one option of a multi-selection filter list as an EntryRow. The row's label comes from the
 * stored name transformer.
 */
package app.ui.screens

import androidx.compose.runtime.Composable
import com.elrodor.bolero.data.model.responses.search.SearchFilter
import com.elrodor.bolero.ui.screen.main.search.filter.component.EntryRow

class SearchOptionToggleLambda(
    private val nameTransformer: (SearchFilter.Entry) -> String,
) {
    /**
     * checked is passed straight to EntryRow as its selected flag, and the row keeps no state of
     * its own.
     */
    @Composable
    operator fun invoke(option: SearchFilter.Entry, checked: Boolean) {
        EntryRow(
            nameTransformer,
            option,
            checked
        )
    }

}
