/*
 * Creates a click handler that moves the landing pager one step through landingScreenNextItem in
 * the given scope. Each click cancels the job held in navigatePageJob before storing the new one,
 * so rapid taps restart the move instead of stacking animations.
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

fun NextPageAction(
    navigatePageJob: Ref.ObjectRef<Job?>,
    scope: CoroutineScope,
    increasing: Boolean,
    progress: Animatable<Float, AnimationVector1D>,
    increasingDelegate: MutableState<Boolean>,
    pageDelegate: MutableIntState,
    pagerItems: EnumEntries<LandingHint>
) = {
    navigatePageJob.element?.cancel()
    navigatePageJob.element = scope.launch {
        landingScreenNextItem(
            increasing = increasing,
            progress = progress,
            increasingDelegate = increasingDelegate,
            pageDelegate = pageDelegate,
            pagerItems = pagerItems,
        )
    }
}
