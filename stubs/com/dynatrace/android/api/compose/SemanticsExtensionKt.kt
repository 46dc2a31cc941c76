// Stand-in for the Dynatrace agent's Compose semantics extension (the agent is not served by any registry).
// Plain stand-in: b.a(receiver, name) sets the action name as a semantics property, so a test can read it.
package com.dynatrace.android.api.compose

import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object SemanticsExtensionKt {
    @JvmField
    val b = ActionNameProperty()
}

class ActionNameProperty {
    val key = SemanticsPropertyKey<String>("dtActionName")

    fun a(receiver: SemanticsPropertyReceiver, actionName: String) {
        receiver[key] = actionName
    }
}
