/*
 * Shared, stateless semantics block that marks the node it is applied to as hidden from
 * accessibility services.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.component

import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object EmptySemanticsLambda : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        p1.hideFromAccessibility()
    }
}
