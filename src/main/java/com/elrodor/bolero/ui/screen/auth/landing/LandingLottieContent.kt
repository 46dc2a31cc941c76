/*
 * Builds, for a shared progress Animatable, the AnimatedContent content that plays each
 * LandingHint's Lottie animation. A hint's animationName selects its asset folder, so every hint
 * needs both data.json and an images folder under animations/ with that name.
 */
package com.elrodor.bolero.ui.screen.auth.landing

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition

val LandingLottieContent: (Animatable<Float, AnimationVector1D>) -> (@Composable AnimatedContentScope.(LandingHint) -> Unit) = { progress ->
    { item ->
        val composition = rememberLottieComposition(
            spec = LottieCompositionSpec.Asset("animations/${item.animationName}/data.json"),
            imageAssetsFolder = "animations/${item.animationName}/images"
        )
        // Progress is passed as a lambda, so the animation follows the shared Animatable's current
        // value at draw time.
        LottieAnimation(
            composition = composition.value,
            progress = { progress.value },
            modifier = Modifier.fillMaxSize()
        )
    }
}
