/*
 * One callback class serves many uses, picked by the integer kind, and each instance reads or
 * writes a single MutableState. Most kinds just store their argument. Kind 18 maps an index to a
 * CommunicationTab entry. Kinds 9 and 16 build content transforms whose offset functions are
 * further instances over the same state, so the slide direction is read when the animation runs.
 */
package app.preview

import androidx.compose.animation.togetherWith
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.IntSize

import com.elrodor.bolero.ui.screen.main.communication.CommunicationTab

// Callback bound to one state; kind selects whether it stores the argument, builds a transition or computes a slide offset.
@Suppress("UNCHECKED_CAST")
class StateUpdateLambda<T>(
    val state: MutableState<T>,
    val kind: Int,
) : (Any) -> Any {
    /**
     * Storing kinds return Unit, offset kinds return an Int and kinds 9 and 16 return a
     * ContentTransform. The cast p1 as T is unchecked under erasure, so a wrongly typed argument
     * fails only where the state is later read.
     */
    override fun invoke(p1: Any): Any {
        return when (kind) {
            0 -> Unit.also { state.value = p1 as T }
            1 -> Unit.also { state.value = p1 as T }
            2 -> Unit.also { state.value = p1 as T }
            3 -> Unit.also { state.value = p1 as T }
            4 -> Unit.also { state.value = p1 as T }
            5 -> Unit.also { state.value = p1 as T }
            6 -> Unit.also { state.value = p1 as T }
            7 -> Unit.also { state.value = p1 as T }
            8 -> Unit.also { state.value = p1 as T }
            9 -> {
                val enter = slideInVertically(
                    tween(),
                    StateUpdateLambda(
                        state = state,
                        kind = 10
                    ) as (Int) -> Int
                ) + fadeIn(tween())
                val exit = slideOutVertically(
                    tween(),
                    StateUpdateLambda(
                        state = state,
                        kind = 11
                    ) as (Int) -> Int
                ) + fadeOut(tween())
                enter.togetherWith(exit)
            }

            10 -> {
                val offset = p1 as Int
                // The state must hold a Pair whose second element is a Number. Example: with
                // height 200 and change -3 the new content starts at 200, below; with change 2 it
                // starts at -200, above.
                val change = ((state.value as Pair<*, *>).second as Number).toDouble()
                // No change: no slide; a drop slides from the same side, a rise from the opposite one
                if (change == 0.0) 0 else if (change < 0.0) offset else -offset
            }

            11 -> {
                val offset = p1 as Int
                val change = ((state.value as Pair<*, *>).second as Number).toDouble()
                // Mirrors kind 10: with change -3 and height 200 the old content leaves toward
                // -200, upward.
                if (change == 0.0) 0 else if (change < 0.0) -offset else offset
            }

            12 -> Unit.also {
                // The argument is the draw scope; while the state is false drawContent is skipped,
                // so the content keeps its layout space but paints nothing.
                if (state.value as Boolean) (p1 as ContentDrawScope).drawContent()
            }

            13 -> Unit.also {
                state.value = p1 as IntSize as T
            }

            14 -> {
                val offset = p1 as Int
                // Example: width 300 and state true give 300, entering from the right; false gives
                // -300.
                if (state.value as Boolean) offset else -offset
            }

            15 -> {
                val offset = p1 as Int
                // Kind 15 is the opposite of kind 14, so old and new content move the same way:
                // with state true the old content exits to -300, on the left.
                if (state.value as Boolean) -offset else offset
            }

            16 -> {
                slideInHorizontally(initialOffsetX =
                    StateUpdateLambda(
                        state = state,
                        kind = 14
                    ) as (Int) -> Int
                ).togetherWith(
                    slideOutHorizontally(targetOffsetX =
                        StateUpdateLambda(
                            state = state,
                            kind = 15
                        ) as (Int) -> Int
                    )
                )
            }

            17 -> Unit.also { state.value = p1 as T }
            // The argument is an ordinal into CommunicationTab.entries; an index out of range
            // throws IndexOutOfBoundsException.
            18 -> Unit.also { state.value = CommunicationTab.entries[p1 as Int] as T }
            19 -> Unit.also { state.value = p1 as T }
            20 -> Unit.also { state.value = p1 as T }
            21 -> Unit.also { state.value = p1 as T }
            22 -> Unit.also { state.value = p1 as T }
            23 -> Unit.also { state.value = p1 as T }
            24 -> Unit.also { state.value = p1 as T }
            25 -> Unit.also { state.value = p1 as T }
            26 -> Unit.also { state.value = p1 as T }
            27 -> Unit.also { state.value = p1 as T }
            28 -> Unit.also { state.value = p1 as T }
            else -> Unit.also { state.value = p1 as T }
        }
    }
}
