/*
 * Keyboard-action callback for the turbo range text fields that hands the builder, resources and
 * view model to one of two top-level apply functions, chosen by callback number.
 */
package com.elrodor.bolero.ui.screen.main.search.filter.turbo

import androidx.compose.foundation.text.KeyboardActionScope
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.ui.screen.main.search.filter.SearchFilterViewModel

internal class KeyboardActionHandler(
    private val builder: SearchFilterTurboBuilder,
    private val resources: BoleroResources,
    private val viewModel: SearchFilterViewModel,
    private val callback: Int,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        when (callback) {
            // Callbacks 0 and 1 route to the first range and every other value to the second; the
            // KeyboardActionScope argument is not used.
            0, 1 -> applyFirstRangeInput(builder, resources, viewModel)
            else -> applySecondRangeInput(builder, resources, viewModel)
        }
    }
}
