/*
 * Acts as a function object that, given the composer, shows one of three alert screens chosen by
 * the fixed selector: 0 the operation selector, 1 the create-alert form, and anything else the
 * operand selector. Each screen gets the same modifier, controls and view model. The incoming
 * changed argument is ignored in favour of the stored changedFlags.
 */
package com.elrodor.bolero.ui.screen.main.alert

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.elrodor.bolero.ui.screen.ScreenControls

class CreateAlertScreenLambda(
    private val modifier: Modifier,
    private val controls: ScreenControls,
    private val viewModel: CreateAlertViewModel,
    private val changedFlags: Int,
    private val selector: Int, // 0 = operation selector, 1 = alert content, else operand selector
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    /**
     * The stored flags are passed with their lowest bit set. For example, 6 is passed as 7, and
     * odd values pass unchanged.
     */
    override fun invoke(composer: androidx.compose.runtime.Composer, @Suppress("UNUSED_PARAMETER") changed: Int) {
        // The content lambda is rebuilt on every invoke, so only the selector decides which screen
        // runs.
        val content: @Composable () -> Unit = when (selector) {
            0 -> { { OperationSelector(modifier, controls, viewModel) } }
            1 -> { { CreateAlertForm(modifier, controls, viewModel) } }
            else -> { { OperandSelector(modifier, controls, viewModel) } }
        }
        // A composable lambda takes the composer and the changed flags as trailing arguments
        @Suppress("UNCHECKED_CAST")
        (content as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, changedFlags or 1)
    }
}
