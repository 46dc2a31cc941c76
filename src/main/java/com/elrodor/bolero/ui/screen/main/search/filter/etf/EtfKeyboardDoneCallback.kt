/*
 * Handles the keyboard's done action by running validateTerInput with the screen controls,
 * builder, resources and view model, then clearing focus. Both variant branches do the same work,
 * and the KeyboardActionScope argument is unused.
 */
package com.elrodor.bolero.ui.screen.main.search.filter.etf

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.search.filter.SearchFilterViewModel

/**
 * Keyboard action that submits the filter input and then clears focus.
 */
internal class EtfKeyboardDoneCallback(
    val focusManager: FocusManager,
    val controls: ScreenControls,
    val filterBuilder: SearchFilterEtfBuilder,
    val resources: BoleroResources,
    val viewModel: SearchFilterViewModel,
    val variant: Int
) : (KeyboardActionScope) -> Unit {
    override fun invoke(keyboardActionScope: KeyboardActionScope) {
        when (variant) {
            0 -> {
                validateTerInput(controls, filterBuilder, resources, viewModel)
                // Focus is cleared only after validation returns, so the field still holds focus
                // while its input is checked.
                focusManager.clearFocus()
            }

            else -> {
                validateTerInput(controls, filterBuilder, resources, viewModel)
                focusManager.clearFocus()
            }
        }
    }
}
