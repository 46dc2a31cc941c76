package com.elrodor.bolero.ui.component.common.stepper

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The stepper under the names the sign-in screens call it by. Each entry is one numbered step,
 * in list order.
 */
@Composable
fun Stepper(
    modifier: Modifier,
    steps: ArrayList<@Composable ColumnScope.() -> Unit>,
) {
    stepper(modifier = modifier, list = steps)
}

/**
 * Steps that don't need the column scope of their step.
 */
@Composable
fun stepper(
    modifier: Modifier,
    steps: List<@Composable () -> Unit>,
) {
    stepper(modifier = modifier, list = steps.toColumnSteps())
}

@Composable
fun BoleroStepper(
    modifier: Modifier,
    contents: List<@Composable () -> Unit>,
) {
    stepper(modifier = modifier, list = contents.toColumnSteps())
}

private fun List<@Composable () -> Unit>.toColumnSteps(): ArrayList<@Composable ColumnScope.() -> Unit> =
    mapTo(ArrayList()) { content ->
        val step: @Composable ColumnScope.() -> Unit = { content() }
        step
    }
