@file:JvmName("BoleroMessageControllerKt")

package com.elrodor.bolero.ui.component.common.message

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.elrodor.bolero.util.isTouchExplorationEnabledCompose

/**
 * Reuses the remembered controller unless the accessibility state changed; with touch
 * exploration on, messages stay longer.
 */
@Composable
fun rememberBoleroMessageController(): BoleroMessageController {
    val touchExploration = isTouchExplorationEnabledCompose()
    return remember(touchExploration) { BoleroMessageController(touchExploration) }
}
