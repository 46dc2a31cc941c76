/*
 * Applies accessibility semantics to a message node as a reusable function object: variant 0 makes
 * it a polite live region with a labelled click action, and variant 1 marks it as a button with an
 * optional labelled custom action.
 */
package com.elrodor.bolero.ui.component.common.message

import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.role
import app.callbacks.CallbackInvoker
import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.BoleroResources
import util.ListFactory

/**
 * Semantics for message components; the constructor used picks the variant.
 */
class AccessibilitySemanticsLambda : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Only 0 or 1 is ever stored, and invoke treats any value other than 0 as variant 1.
     */
    @JvmField
    val variant: Int

    @JvmField
    val resources: BoleroResources

    @JvmField
    val onClick: (() -> Unit)?

    constructor(resources: BoleroResources, onClick: (() -> Unit)?) {
        // The argument order (resources, onClick) selects variant 0.
        this.variant = 0
        this.resources = resources
        this.onClick = onClick
    }

    /**
     * The swapped order (onClick, resources) selects variant 1.
     */
    constructor(onClick: (() -> Unit)?, resources: BoleroResources) {
        this.variant = 1
        this.onClick = onClick
        this.resources = resources
    }

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        when (variant) {
            0 -> {
                receiver.liveRegion = LiveRegionMode.Polite
                // The click label comes from a string resource, and the handler, which may be
                // null, is wrapped in CallbackInvoker.
                receiver.onClick(
                    resources.getString(R.string.corporate_action_details_applicable_currencies),
                    CallbackInvoker(onClick, 21) as () -> Boolean
                )
            }
            else -> {
                receiver.role = Role.Button
                // A null handler adds no custom action, so the node reports only the button role.
                if (onClick != null) {
                    receiver.customActions = ListFactory.of(
                        CustomAccessibilityAction(
                            resources.getString(R.string.common_languageoption_helper),
                            { onClick.invoke(); true }
                        )
                    )
                }
            }
        }
    }
}
