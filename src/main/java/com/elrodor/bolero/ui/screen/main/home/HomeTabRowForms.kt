package com.elrodor.bolero.ui.screen.main.home

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable

/**
 * The content of HomeTabRowContent's animated bottom section, in the form the Java content hands
 * to rememberComposableLambda: for each value of the zero-summary flag, the header text.
 */
fun homeHeaderBottomContent(homeModel: HomeViewModel): @Composable AnimatedContentScope.(Boolean) -> Unit =
    { showZeroSummary -> HomeHeaderText(showZeroSummary = showZeroSummary, homeModel = homeModel) }
