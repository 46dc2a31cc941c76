/*
 * Acts as a one-argument callback whose behaviour is fixed by the type given at construction. It
 * writes into the search view model's filter builder and search state, and drives navigation and
 * the busy flag of the shared screen controls.
 */
package com.elrodor.bolero.ui.screen.main.search

import com.elrodor.bolero.data.model.local.security.SecurityType
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.MainDestination

class SearchCallbacks(
    private val searchViewModel: SearchViewModel,
    private val controls: ScreenControls,
    private val type: Int
) : (Any?) -> Unit {

    // Type 0 handles a selected security type, any other type a change of the search state
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                // The nullable cast lets a null value clear the security type before the filter
                // screen opens, while a value of another type throws ClassCastException.
                searchViewModel.filterBuilder.securityType = value as SecurityType?
                controls.navController.navigate(MainDestination.Search.Filter)
            }
            else -> {
                // A null or non-Boolean value throws here.
                val searching = value as Boolean
                if (!searching) {
                    // Leaving search resets the filters before the state flips.
                    searchViewModel.filterBuilder.reset(true)
                }
                searchViewModel.searchingState.value = searching
                // This is computed after searchingState is written, so it uses the updated view
                // model.
                controls.busy.value = !searchViewModel.isSearching()
            }
        }
    }
}
