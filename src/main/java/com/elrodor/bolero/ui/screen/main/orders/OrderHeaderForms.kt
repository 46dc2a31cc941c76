package com.elrodor.bolero.ui.screen.main.orders

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.compose.composeWith
import com.elrodor.bolero.data.model.local.orders.OrderFormStep
import com.elrodor.bolero.ui.screen.ScreenControls

/**
 * The order header's buttons (support for the form step, close), as OrderHeaderContent hands them
 * to the header. [headerState] is the screen's outer scroll state, which the buttons don't use:
 * the step is the form builder's, the first step until the form has loaded.
 */
class OrderHeaderRow(
    private val controls: ScreenControls,
    private val headerState: MutableState<*>,
    private val viewModel: OrderViewModel,
) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = composeWith(composer) {
        scope.OrderHeaderRow(controls, viewModel.formBuilder.value?.step ?: mutableStateOf(OrderFormStep.First), viewModel)
    }
}
