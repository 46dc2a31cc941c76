/*
 * A MutableInteractionSource that stores nothing: emit returns at once, and interactions completes
 * without emitting any value.
 */
package com.elrodor.bolero.ui.component.modifier.interactionsource

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

// Drops every interaction, so no ripple or other indication is shown
class NoRippleInteractionSource : MutableInteractionSource {

    override val interactions: Flow<Interaction> = emptyFlow()

    override suspend fun emit(interaction: Interaction) {
    }

    override fun tryEmit(interaction: Interaction): Boolean {
        // Reports every emit as accepted even though nothing is kept.
        return true
    }
}
