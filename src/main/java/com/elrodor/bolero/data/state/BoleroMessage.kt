package com.elrodor.bolero.data.state

import androidx.compose.runtime.mutableStateOf
import java.util.UUID
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

sealed class BoleroMessage(
    description: CharSequence,
    uuid: String
) {

    abstract val title: String?
    abstract val description: CharSequence

    abstract val duration: Duration?
    abstract val action: BoleroMessageAction?

    internal val visibleState = mutableStateOf(false)
    /**
     * Backed by Compose state, so reads of isVisible during composition are tracked by Compose.
     */
    val isVisible: Boolean
        get() = visibleState.value

    /**
     * The uuid defaults to a random value and takes part in equals, so two messages with identical
     * text are still distinct.
     */
    data class Error(
        override val description: CharSequence,
        override val title: String? = null,
        override val action: BoleroMessageAction? = null,
        val uuid: String = UUID.randomUUID()
            .toString(),
        override val duration: Duration? = null
    ) : BoleroMessage(description, uuid)

    data class Warning(
        override val description: CharSequence,
        override val title: String? = null,
        val uuid: String = UUID.randomUUID().toString(),
        override val action: BoleroMessageAction? = null,
        override val duration: Duration? = null
    ) : BoleroMessage(description, uuid)

    data class Info(
        override val description: CharSequence,
        override val title: String? = null,
        override val action: BoleroMessageAction? = null,
        val uuid: String = UUID.randomUUID().toString(),
        override val duration: Duration? = null
    ) : BoleroMessage(description, uuid)

    /**
     * Example: 20 words give 8 s; 5 words give 2 s, raised to 4 s; 25 words give exactly 10 s,
     * which is not below the threshold, so duration is null. An empty description still counts as
     * one word.
     */
    data class Success(
        override val description: CharSequence,
        override val title: String? = null,
        override val action: BoleroMessageAction? = null,
        val uuid: String = UUID.randomUUID().toString(),
        /**
         * The duration for how long the success message needs to be displayed.
         *
         * This is based on the number of words at a reading speed of 2.5 words per second,
         * with a minimum of 4 seconds. Messages that would need 10 seconds or more get no duration.
         */
        override val duration: Duration? = description
            .split(Regex("\\s+"))
            .size
            .seconds
            .div(2.5)
            .coerceAtLeast(maxDuration)
            .takeIf { it < longDurationThreshold }
    ) : BoleroMessage(description, uuid)

    companion object {
        /** An info message built from a title and its body text (the body is the description). */
        fun Info(title: String?, body: CharSequence): Info = Info(description = body, title = title)

        // Lower bound applied to Success durations.
        internal val maxDuration = 4.seconds
        // Exclusive upper limit of 10 seconds.
        private val longDurationThreshold = (60 / 6).seconds
    }
}
