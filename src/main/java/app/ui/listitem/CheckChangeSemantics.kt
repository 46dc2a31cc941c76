/*
 * Describes a switch-style item to accessibility services: a description joined from the label and
 * the optional description, and the switch role. When enabled it also sets the on or off state and
 * a click action; when disabled it sets only a disabled mark.
 */
package app.ui.listitem

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import app.lambdas.CheckChangeAction

class CheckChangeSemantics(
    private val label: String,
    private val description: String?,
    private val enabled: Boolean,
    private val checked: Boolean,
    private val onCheckChange: (Boolean) -> kotlin.Unit,
) : Function1<SemanticsPropertyReceiver, kotlin.Unit> {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // A null description leaves the label followed by a comma and a space.
        semantics.contentDescription = "$label, ${description ?: ""}"
        semantics.role = Role.Switch
        if (enabled) {
            semantics.toggleableState =
                if (checked) ToggleableState.On else ToggleableState.Off
            // The action wraps the callback with the current checked value and is cast to the
            // lambda type that onClick takes.
            semantics.onClick(action = CheckChangeAction(onCheckChange, checked, 7) as () -> Boolean)
        } else {
            semantics.disabled()
        }
    }
}
