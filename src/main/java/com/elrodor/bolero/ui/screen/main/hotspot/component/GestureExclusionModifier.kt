/*
 * Wraps Compose's systemGestureExclusion in a composable function object, so it can be passed
 * wherever a composable Modifier-to-Modifier transform is expected.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component

import androidx.compose.foundation.systemGestureExclusion
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Excludes the modified element from system gestures.
 */
object GestureExclusionModifier : @Composable (Modifier) -> Modifier {
    @Composable
    override fun invoke(modifier: Modifier): Modifier {
        // The exclusion is appended to the incoming chain, so modifiers already on it are kept.
        return modifier.systemGestureExclusion()
    }
}
