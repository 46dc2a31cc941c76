package com.elrodor.bolero.ui.component.common.banner

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

/** The banner for the Kotlin callers: [message] with the [ctaLabel] action, [action] run on a click. */
@Composable
fun BoleroBanner(modifier: Modifier?, message: String, ctaLabel: String, action: (() -> Unit)?) =
    BoleroBannerKt.BoleroBanner(modifier, message, ctaLabel, action, currentComposer, 0)
