/*
 * Draws a row of thin, equal-width segments, one per step, each a rounded track that can be partly
 * filled. LandingStepProgressBar picks a fill lambda for each segment from the current step and
 * passes it to ProgressFill. ProgressFill paints the track and, when the fill is above zero, an
 * inner bar sized to that fraction. Counts and progress are passed as lambdas and are read while
 * each segment is composed.
 */
package com.elrodor.bolero.ui.screen.auth.landing.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun LandingStepProgressBar(
    modifier: Modifier,
    steps: () -> Int,
    currentStep: () -> Int,
    progressSupplier: () -> Float,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // steps() is read once when the range is built, so zero or a negative count draws no
        // segments; e.g. steps()=3 and currentStep()=1 give segment 0 {1f}, segment 1 the
        // supplier, and segment 2 {0f}.
        for (step in 0 until steps()) {
            ProgressFill(
                modifier = Modifier
                    .weight(1f)
                    .height(3.dp),
                // Steps before the current one are full, later ones are empty.
                progress = if (step == currentStep()) {
                    // Only the current segment follows the live supplier, so its fill tracks
                    // whatever fraction that lambda returns.
                    progressSupplier
                } else if (step >= 0 && step < currentStep()) {
                    { 1f }
                } else {
                    { 0f }
                }
            )
        }
    }
}

@Composable
fun ProgressFill(modifier: Modifier, progress: () -> Float) {
    Box(
        modifier = modifier
            .background(BoleroTheme.colors.trackColor, CircleShape)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // A zero or negative fraction skips the inner bar, so only the empty track shows.
        if (progress() > 0) {
            // fillMaxWidth takes the fraction of the track width, so 0.5 fills half of the
            // segment.
            Box(
                modifier = Modifier
                    .background(BoleroTheme.colors.progressColor, CircleShape)
                    .fillMaxHeight()
                    .fillMaxWidth(progress())
            )
        }
    }
}
