/*
 * Composable content lambda that shows either the ETF filter content or the turbo filters, both
 * given the same view model and screen controls.
 */
package com.elrodor.bolero.ui.screen.main.search.filter.etf

import androidx.compose.runtime.Composable

import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.search.filter.SearchFilterViewModel
import com.elrodor.bolero.ui.screen.main.search.filter.turbo.SearchFilterTurboFilters

class TurboContentLambda(
    private val viewModel: SearchFilterViewModel,
    private val controls: ScreenControls,
    private val contentType: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Only 0 gives the ETF content, and every other value gives the turbo filters.
        when(contentType) {
            0 -> EtfFilterContent(viewModel, controls)
            else -> SearchFilterTurboFilters(viewModel, controls)
        }
    }
}
