/*
 * Wraps the inputs of an order form step in a function object of shape (Composer, Int) -> Unit, so
 * a caller holding only a Composer can render one of the two step screens, chosen by id. The
 * file-wide suppression lets the code reach invokeComposable, which the Compose runtime keeps
 * internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.screen.main.orders.steps

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.invokeComposable
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.elrodor.bolero.data.model.responses.orders.form.OrderFormResponse
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.orders.OrderViewModel

/**
 * The constructor values are captured once and passed unchanged to the chosen step screen on every
 * invoke.
 */
internal class OrderFormStepLambda(
    private val modifier: Modifier,
    private val controls: ScreenControls,
    private val scrollState: ScrollState,
    private val viewModel: OrderViewModel,
    private val data: OrderFormResponse,
    private val changed: Int,
    private val id: Int
) : (Composer, Int) -> Unit {

    // Recomposes the form step selected by id: 0 and 1 the first step, any other the second
    override fun invoke(composer: Composer, force: Int) {
        // The id is fixed at construction, so a given instance always renders the same step.
        when (id) {
            0 -> invokeComposable(composer) { OrderFormStep1Screen(modifier, controls, scrollState, viewModel, data) }
            1 -> invokeComposable(composer) { OrderFormStep1Screen(modifier, controls, scrollState, viewModel, data) }
            2 -> invokeComposable(composer) { OrderFormStep2Screen(modifier, controls, scrollState, viewModel, data) }
            else -> invokeComposable(composer) { OrderFormStep2Screen(modifier, controls, scrollState, viewModel, data) }
        }
    }
}
