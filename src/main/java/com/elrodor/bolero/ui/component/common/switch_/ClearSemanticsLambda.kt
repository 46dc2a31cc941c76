package com.elrodor.bolero.ui.component.common.switch_

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal class ClearSemanticsLambda(private val kind: Int) : (SemanticsPropertyReceiver) -> Unit {
    // Both kinds set no semantics, leaving the cleared node empty.
    override fun invoke(
        receiver: SemanticsPropertyReceiver,
    ) {
    }

    /**
     * Shared instances avoid a new allocation per composition. kind is stored, but invoke never
     * reads it.
     */
    companion object {
        val ZERO_INSTANCE: ClearSemanticsLambda = ClearSemanticsLambda(0)
        val ONE_INSTANCE: ClearSemanticsLambda = ClearSemanticsLambda(1)
    }
}
