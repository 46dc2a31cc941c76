/*
 * Handles a keyboard action by calling validatePerformanceInput with the builder, resources and
 * view model, and every variant takes the same path. Unlike the done action, it receives no screen
 * controls and leaves focus where it was.
 */
package com.elrodor.bolero.ui.screen.main.search.filter.etf

import androidx.compose.foundation.text.KeyboardActionScope
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.ui.screen.main.search.filter.SearchFilterViewModel

/**
 * Keyboard action that applies the filter input without changing focus.
 */
internal class EtfKeyboardNextCallback(
    val filterBuilder: SearchFilterEtfBuilder,
    val resources: BoleroResources,
    val viewModel: SearchFilterViewModel,
    val variant: Int
) : (KeyboardActionScope) -> Unit {
    override fun invoke(keyboardActionScope: KeyboardActionScope) {
        when (variant) {
            0 -> {
                validatePerformanceInput(filterBuilder, resources, viewModel)
            }

            else -> {
                validatePerformanceInput(filterBuilder, resources, viewModel)
            }
        }
    }
}
