/*
 * Builds a modifier that flips the edit-mode flag on every tap, with no ripple or other indication
 * drawn.
 */
package com.elrodor.bolero.ui.screen.auth.users

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.elrodor.bolero.ui.component.modifier.interactionsource.NoRippleInteractionSource

class RemoveUserClickableModifier(
    private val isInEditMode: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // remember keeps one interaction source across recompositions instead of creating a new
        // one on each pass.
        val interactionSource = remember { NoRippleInteractionSource() }
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
        ) {
            isInEditMode.value = !isInEditMode.value
        }
    }
}
