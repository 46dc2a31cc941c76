/*
 * A semantics block whose kind selects the rule. Kind 0 sets label as the content description,
 * turning null into an empty description. Kind 1 hides the node only when label is null. Any other
 * kind also hides it when label is empty, so the same empty label is visible under kind 1 but
 * hidden under kind 2.
 */
package com.elrodor.bolero.ui.component.common.text

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.hideFromAccessibility

class SemanticsLabelSetter(
    val label: String?,
    val kind: Int,
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        when (kind) {
            0 -> receiver.contentDescription = label.orEmpty()
            1 -> {
                if (label == null) {
                    receiver.hideFromAccessibility()
                }
            }

            else -> {
                if (label.isNullOrEmpty()) {
                    receiver.hideFromAccessibility()
                }
            }
        }
    }
}
