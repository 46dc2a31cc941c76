/*
 * Callbacks for a shown nudge balloon, chosen by which. Cases 0 and 1 close the balloon held in
 * the shared state, run the nudge's onClick or onClose respectively, and clear the view model's
 * nudgeState so BottomNavigationRowContent draws the plain cell on its next composition. Any other
 * value posts RunnableTask(activity, 6, state) to the UI thread.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.screen.main

import androidx.compose.runtime.MutableState
import com.skydoves.balloon.compose.BalloonComposeView
import com.skydoves.balloon.compose.BalloonWindow
import app.dispatch.RunnableTask

public class NudgeDismissAction(
    private val activity: MainActivity,
    private val state: MutableState<*>,
    // Selects which of the bundled actions invoke() runs.
    private val which: Int,
) : Function0<Unit> {

    override fun invoke() {
        when (which) {
            0 -> {
                // The state value is cast to BalloonComposeView to reach its balloon; a null value
                // skips the dismissal but still runs the callback.
                val window = state.value as BalloonWindow?
                if (window != null) {
                    (window as BalloonComposeView).balloon.dismiss()
                }
                val viewModel = activity.viewModel
                val nudgeState = viewModel.nudgeState
                nudgeState?.onClick?.invoke()
                viewModel.nudgeState = null
            }

            1 -> {
                val window = state.value as BalloonWindow?
                if (window != null) {
                    (window as BalloonComposeView).balloon.dismiss()
                }
                val viewModel = activity.viewModel
                val nudgeState = viewModel.nudgeState
                nudgeState?.onClose?.invoke()
                viewModel.nudgeState = null
            }

            else -> {
                activity.runOnUiThread(RunnableTask(activity, 6, state))
            }
        }
    }
}
