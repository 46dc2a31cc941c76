/*
 * A zero-argument lambda that, based on an integer kind, either changes a MutableState or reads
 * it, casting the stored value to the type that kind expects. Mutating kinds dismiss a stored
 * balloon, step a float by 0.25, flip or set a Boolean, clear it to null or reset a graph state.
 * Reading kinds return the value, a comparison or a value derived from it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.catalog.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.model.local.sort.SortType
import com.elrodor.bolero.ui.component.common.charts.line.data.BoleroLineChartEntry
import com.elrodor.bolero.ui.screen.main.hotspot.GraphState
import com.skydoves.balloon.compose.BalloonComposeView
import com.skydoves.balloon.compose.BalloonWindow

/**
 * If the state's value does not match the cast a kind makes, such as as Float or as Boolean, that
 * cast throws ClassCastException.
 */
class StateUpdateAction<T>(
    private val state: MutableState<T>,
    private val kind: Int,
) : () -> T {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        when (kind) {
            // Dismisses only when a window is stored, and the window must be a BalloonComposeView.
            0 -> (state.value as BalloonWindow?)?.let { (it as BalloonComposeView).balloon.dismiss() }
            // Steps down or up by a quarter, clamped to 0..1
            1 -> state.value = (if ((state.value as Float) <= 0f) 0f else (state.value as Float) - 0.25f) as T
            // Example: 0.5 becomes 0.75, and 1.0 stays 1.0.
            2 -> state.value = (if ((state.value as Float) >= 1f) 1.0f else 0.25f + (state.value as Float)) as T
            3 -> state.value = !(state.value as Boolean) as T
            4 -> state.value = true as T

            5 -> state.value = null as T

            6, 7, 8 -> state.value = false as T
            9 -> state.value = false as T
            10, 11, 12 -> state.value = true as T
            // Returns true unless the stored sort type is SECURITY_TYPE.
            13 -> return (state.value != SortType.SECURITY_TYPE) as T

            14 -> return (state.value as BoleroLineChartEntry<*>?) as T
            15 -> return (state.value as BoleroLineChartEntry<*>?) as T
            16 -> return (state.value as BoleroLineChartEntry<*>?) as T
            17 -> return (state.value as BoleroLineChartEntry<*>?) as T
            18 -> return (state.value as BoleroLineChartEntry<*>?) as T
            19 -> state.value = GraphState.DEFAULT as T

            20 -> return (state.value as BoleroLineChartEntry<*>?) as T
            // Example: 8.dp gives 24.dp, and the state is left unchanged.
            21 -> return ((state.value as Dp) + 16.dp) as T

            22 -> return (state.value as Boolean) as T
            23 -> return (state.value as Boolean) as T
            // A null float is read as 0f.
            24 -> return ((state.value as Float?) ?: 0f) as T
            25 -> state.value = null as T

            26 -> state.value = !(state.value as Boolean) as T
            27 -> state.value = false as T
            else -> state.value = false as T
        }
        // Only mutating kinds and kind 0 reach this line, and they return Unit cast to T. Reading
        // kinds return earlier.
        return Unit as T
    }
}
