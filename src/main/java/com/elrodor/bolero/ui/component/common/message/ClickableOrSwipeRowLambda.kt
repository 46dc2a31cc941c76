/*
 * Holds two shared composable lambdas for message rows: a modifier that makes an element clickable
 * with no ripple and a do-nothing onClick, keeping its interaction source remembered across
 * recompositions, and empty row content.
 */
package com.elrodor.bolero.ui.component.common.message

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class ClickableOrSwipeRowLambda {
    companion object {
        // Clickable without a visual indication.
        @JvmField
        val clickableModifier: @Composable Modifier.() -> Modifier = {
            clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {}
            )
        }

        // Empty background for the swipe-to-dismiss row.
        @JvmField
        val swipeRowContent: @Composable RowScope.() -> Unit = {}
    }
}
