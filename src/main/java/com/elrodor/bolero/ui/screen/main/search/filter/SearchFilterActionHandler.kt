/*
 * Runs one of two filter-screen actions picked by kind, casting its three untyped constructor
 * values to the types that branch needs; a value of the wrong type makes its cast throw
 * ClassCastException. Kind 0 clears the filter builder and scrolls the list back to the top. Every
 * other kind hands the builder to the search screen, starts a search with its text and leaves the
 * screen.
 */
package com.elrodor.bolero.ui.screen.main.search.filter

import androidx.compose.foundation.lazy.LazyListState
import androidx.lifecycle.ViewModel
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.search.SearchViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SearchFilterActionHandler(
    private val model: ViewModel,
    private val changed: Any?,
    private val rowScope: Any?,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val model = model as SearchFilterViewModel
                val launch = changed as CoroutineScope
                val rowScope = rowScope as LazyListState
                model.builder?.reset(false)
                // Passing null never opens the option dialog, so this goes straight to reloading
                // the controller for the builder's current type.
                model.selectSecurityType(null)
                launch.launch { searchFilterScreenSuspend(model, rowScope) }
            }

            else -> {
                val model = model as SearchViewModel
                val value = changed as SearchFilterBuilder
                val local = rowScope as ScreenControls
                value.isExpanded.value = true
                model.filterBuilder = value
                model.searchingState.value = true
                model.onSearchValueChange(model.filterBuilder.searchText, true)
                local.navController.navigateUp()
            }
        }
        return Unit
    }
}

/** Brings the filter list back to its start after the filters changed. */
internal suspend fun searchFilterScreenSuspend(viewModel: SearchFilterViewModel, listState: LazyListState) {
    listState.animateScrollToItem(0)
}
