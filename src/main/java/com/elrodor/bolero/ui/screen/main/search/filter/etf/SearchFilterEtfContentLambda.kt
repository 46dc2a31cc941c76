/*
 * Composable content lambda bound to a ColumnScope. Inside that column it draws one of three
 * filter bodies, chosen by contentType: the ETF filter content, the default filter content or the
 * turbo filter content.
 */
package com.elrodor.bolero.ui.screen.main.search.filter.etf

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.search.filter.SearchFilterViewModel
import com.elrodor.bolero.ui.screen.main.search.filter.generic.SearchFilterDefaultContent
import com.elrodor.bolero.ui.screen.main.search.filter.turbo.SearchFilterTurboContent

class SearchFilterEtfContentLambda(
    private val scope: ColumnScope,
    private val controls: ScreenControls,
    private val viewModel: SearchFilterViewModel,
    private val contentType: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Every value other than 0 and 1 shows the turbo content.
        when(contentType) {
            0 -> scope.SearchFilterEtfContent(controls, viewModel)
            1 -> with(scope) { SearchFilterDefaultContent(controls, viewModel) }
            else -> with(scope) { SearchFilterTurboContent(controls, viewModel) }
        }
    }
}
