package com.elrodor.bolero.ui.component.common.message

import androidx.compose.runtime.mutableStateListOf
import com.elrodor.bolero.data.state.BoleroMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A [BoleroMessageController] allows for the base operations on a list of [BoleroMessage]s.
 * [BoleroMessage]s can be shown to the user, and message dismiss timers are handled by the controller
 */
class BoleroMessageController(
    private val longDuration: Boolean,
) {
    // Run dismiss timers on the main thread
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Messages shown to the user, including the ones that were dismissed
     */
    val messages = mutableStateListOf<BoleroMessage>()

    /**
     * Currently running timer to dismiss visible messages
     */
    private var job: Job? = null

    /**
     * Dismiss all the messages on display
     */
    fun dismissAll() {
        // Cancelling first keeps a pending timer from firing after everything is hidden. Messages
        // stay in the list and are only marked hidden.
        job?.cancel()
        messages.forEach {
            it.visibleState.value = false
        }
    }

    /**
     * Dismiss the current message.
     * If there are any remaining visible [messages], the dismiss timer will start for the first one
     *
     * @param message the companion state of the message UI
     */
    fun dismiss(message: BoleroMessage) {
        // Unknown or already hidden messages are left alone, but the timer below still restarts
        // for the next visible message.
        if (messages.contains(message) && message.isVisible) {
            message.visibleState.value = false
        }

        // Messages are appended in show order, so the oldest visible one gets the next timer.
        val current = messages.firstOrNull { it.isVisible }
        if (current != null) launchDismissTimer(current)
    }

    /**
     * Start the timer to dismiss the provided [message].
     *
     * @param message the state of the message to dismiss using a timer
     */
    private fun launchDismissTimer(message: BoleroMessage) {
        // This is the oldest visible message, which can differ from the one passed in.
        val current = messages.firstOrNull { it.isVisible }

        // A visible message without a duration stays on screen until it is dismissed
        if (current != null && current.duration == null && !longDuration) return

        // With longDuration every message uses maxDuration, so even messages without their own
        // duration get dismissed.
        val duration = when {
            longDuration -> BoleroMessage.maxDuration
            else -> message.duration
        }
        if (duration != null) {
            job = scope.launch {
                delay(duration)
                dismiss(message)
            }
        }
    }

    /**
     * Show the provided [message] to the user and launch a timer to dismiss it when appropriate
     *
     * @param message the state of the message to show to the user
     */
    fun show(message: BoleroMessage) {
        messages.add(message)
        // Only one timer runs at a time. A newer message waits until the running timer calls
        // dismiss, which starts the next timer.
        if (job?.isActive != true) {
            launchDismissTimer(message)
        }
    }
}
