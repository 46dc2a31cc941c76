/*
 * Runnable that makes a view visible and starts a circular reveal from its center; the attached
 * check skips views that are not in a window, where creating the reveal animator would throw.
 */
package app.reveal

import android.view.View
import android.view.ViewAnimationUtils

internal class CircularRevealTask(
    private val view: View,
    private val duration: Long
) : Runnable {
    override fun run() {
        if (view.isAttachedToWindow) {
            view.visibility = View.VISIBLE
            val centerX: Int
            val centerY: Int
            centerX = view.width / 2
            centerY = view.height / 2
            // The final radius is the larger side: a 200x100 view reveals from (100, 50) out to a
            // radius of 200.
            val radius = view.width.coerceAtLeast(view.height)
            val animator = ViewAnimationUtils.createCircularReveal(
                view,
                centerX,
                centerY,
                0f,
                radius.toFloat()
            )
            animator.duration = duration
            animator.start()
        }
    }
}
