/*
 * Builds the click handler that steps the landing pager back through landingScreenPreviousItem.
 * Like NextPageAction, it cancels whatever job navigatePageJob holds and stores the new one, so
 * when both actions share one reference a backward tap interrupts a forward move.
 */
package com.elrodor.bolero.ui.screen.auth.landing

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlin.enums.EnumEntries
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun PreviousPageAction(
    navigatePageJob: Ref.ObjectRef<Job?>,
    scope: CoroutineScope,
    progress: Animatable<Float, AnimationVector1D>,
    increasingDelegate: MutableState<Boolean>,
    pageDelegate: MutableIntState,
    pagerItems: EnumEntries<LandingHint>
) = {
    navigatePageJob.element?.cancel()
    navigatePageJob.element = scope.launch {
        landingScreenPreviousItem(
            progress = progress,
            increasingDelegate = increasingDelegate,
            pageDelegate = pageDelegate,
            pagerItems = pagerItems,
        )
    }
}
