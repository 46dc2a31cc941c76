/*
 * Semantics block that sets no properties, so applying it adds nothing.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.custom

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object ClearSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) = Unit
}
