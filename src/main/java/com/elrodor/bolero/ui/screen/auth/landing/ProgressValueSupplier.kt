/*
 * Returns a reader of the progress Animatable's current value; the Int argument is ignored.
 */
package com.elrodor.bolero.ui.screen.auth.landing

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

val ProgressValueSupplier = { progress: Animatable<Float, AnimationVector1D>, _: Int -> { progress.value } }
