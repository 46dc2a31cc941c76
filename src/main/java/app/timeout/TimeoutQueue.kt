package app.timeout

import app.dialog.BoleroComposeDialogContent
import com.dynatrace.android.agent.communication.CommunicationManagerBridge
import com.google.firebase.heartbeatinfo.HeartBeatConsumer
import java.util.concurrent.TimeUnit
import okio.AsyncTimeout

class TimeoutQueue : CommunicationManagerBridge, HeartBeatConsumer {

    companion object {

        /**
         * The caller must hold the lock behind AsyncTimeout.condition. Returns head after a full
         * idle period with an empty queue, null when the caller should look again, or the expired
         * node, already unlinked.
         */
        @JvmStatic
        @Throws(InterruptedException::class)
        fun takeNextTimeout(): AsyncTimeout? {
            var node = AsyncTimeout.head!!
            var next = node.next

            // Get the next eligible node.
            if (next == null) {
                val startNanos = System.nanoTime()
                AsyncTimeout.condition.await(AsyncTimeout.IDLE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                // await may return early on a signal, so reporting idle needs both an empty queue
                // and the full time elapsed.
                return if (AsyncTimeout.head!!.next == null && System.nanoTime() - startNanos >= AsyncTimeout.IDLE_TIMEOUT_NANOS) {
                    AsyncTimeout.head // The idle timeout elapsed.
                } else {
                    null // The situation has changed.
                }
            }
            // Subtracting two nanoTime readings stays correct across wraparound.
            val waitNanos = next.timeoutAt - System.nanoTime()
            if (waitNanos > 0) {
                // Waiting for the next node to time out. After that time has been reached, check whether
                // the expired node is still the same, as it may have been canceled before.
                AsyncTimeout.condition.await(waitNanos, TimeUnit.NANOSECONDS)
                return null
            }
            node.next = next.next
            next.next = null
            // Mark the node as timed out.
            next.state = 2
            return next
        }

        @JvmStatic
        fun scheduleTimeout(
            node: AsyncTimeout, timeoutNanos: Long,
            hasDeadline: Boolean
        ) { // Start the Watchdog thread and create the head node when the first timeout is scheduled.
            // Daemon thread, so it never keeps the process alive.
            if (AsyncTimeout.head == null) {
                AsyncTimeout.head = AsyncTimeout()
                BoleroComposeDialogContent("Okio Watchdog").apply {
                    isDaemon = true
                    start()
                }
            }

            val now = System.nanoTime()

            // Example: a 5_000 ns timeout with a deadline 3_000 ns away gives timeoutAt = now +
            // 3_000.
            if (timeoutNanos != 0L && hasDeadline) {
                // Compute the earliest event; either timeout or deadline. Because nanoTime can wrap around,
                // Math.min() is undefined for absolute values, but meaningful for relative ones.
                node.timeoutAt = now + minOf(timeoutNanos, node.deadlineNanoTime() - now)
            } else if (timeoutNanos != 0L) {
                node.timeoutAt = now + timeoutNanos
            } else if (hasDeadline) {
                node.timeoutAt = node.deadlineNanoTime()
            } else {
                throw AssertionError()
            }

            // Insert the node in sorted order.
            val remainingNanos = node.timeoutAt - now
            var previous = AsyncTimeout.head
            while (true) {
                // The strict < keeps nodes with equal timeouts in insertion order.
                if (previous!!.next == null || remainingNanos < previous.next!!.timeoutAt - now) {
                    node.next = previous.next
                    previous.next = node
                    break
                }
                previous = previous.next
            }
            // Notify the watchdog thread about the newly scheduled timeout.
            if (previous === AsyncTimeout.head) {
                // Only a new first node shortens the watchdog's current wait.
                AsyncTimeout.condition.signal()
            }
        }
    }
}
