package app.dispatch

import android.app.Activity
import androidx.compose.runtime.MutableState
import com.skydoves.balloon.compose.BalloonWindow

/**
 * A task posted to the UI thread of activity, chosen by slot. Slot 6 dismisses the nudge balloon
 * held in arg.
 */
class RunnableTask(
    private val activity: Activity,
    private val slot: Int,
    private val arg: MutableState<*>,
) : Runnable {
    override fun run() {
        when (slot) {
            6 -> if (!activity.isFinishing) (arg.value as BalloonWindow?)?.dismiss()
        }
    }
}
