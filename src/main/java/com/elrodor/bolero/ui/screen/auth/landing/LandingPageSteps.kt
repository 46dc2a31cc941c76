package com.elrodor.bolero.ui.screen.auth.landing

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlin.enums.EnumEntries
import kotlinx.coroutines.delay

/**
 * Moves the tour one page on, from the last page back to the first, with an empty progress bar.
 */
suspend fun landingScreenNextItem(
    increasing: Boolean,
    progress: Animatable<Float, AnimationVector1D>,
    increasingDelegate: MutableState<Boolean>,
    pageDelegate: MutableIntState,
    pagerItems: EnumEntries<LandingHint>,
) {
    delay(100)
    increasingDelegate.value = increasing
    progress.snapTo(0f)
    val next = pageDelegate.intValue + 1
    pageDelegate.intValue = if (next >= pagerItems.size) 0 else next
}

/**
 * Moves the tour one page back, from the first page to the last; the progress bar stops filling.
 */
suspend fun landingScreenPreviousItem(
    progress: Animatable<Float, AnimationVector1D>,
    increasingDelegate: MutableState<Boolean>,
    pageDelegate: MutableIntState,
    pagerItems: EnumEntries<LandingHint>,
) {
    delay(100)
    increasingDelegate.value = false
    progress.snapTo(0f)
    val previous = pageDelegate.intValue - 1
    pageDelegate.intValue = if (previous < 0) pagerItems.lastIndex else previous
}
