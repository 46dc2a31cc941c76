/*
 * Animates a given ScrollState back to position zero, exposed as a suspending invoke that callers
 * must run from a coroutine.
 */
package com.elrodor.bolero.ui.screen.main.newsinspiration.news.breakfastnews

import androidx.compose.foundation.ScrollState

interface BreakfastNewsScrollToStart {
    suspend operator fun invoke()
}

class BreakfastNewsScrollToStartImpl(
    private val scrollState: ScrollState
): BreakfastNewsScrollToStart {

    override suspend fun invoke() {
        scrollState.animateScrollTo(0)
    }
}
