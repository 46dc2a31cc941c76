/*
 * Adds one accessibility click action for a device user to a semantics receiver. The label comes
 * from string resources, and the action is a DeviceUserAction that calls onAction for that user
 * and reports it as handled.
 */
package deviceusers

import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.onespan.model.DeviceUser

class DeviceUserSemantics(
    val resources: BoleroResources,
    val onAction: (DeviceUser) -> Unit,
    val user: DeviceUser,
    val kind: Int,
) : (SemanticsPropertyReceiver) -> Unit {

    // Kind 0 labels the remove action, any other kind the authenticate action.
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        when (kind) {
            // Kinds 2 and 4 both return true, so the cast to () -> Boolean holds when an
            // accessibility service triggers the action. Both branches call the same onAction, so
            // onAction must itself tell removal from authentication apart.
            0 -> receiver.onClick(resources.getString(R.string.onespan_delete_user_action), DeviceUserAction(onAction, user, 2) as () -> Boolean)
            else -> receiver.onClick(resources.getString(R.string.onespan_set_action), DeviceUserAction(onAction, user, 4) as () -> Boolean)
        }
    }
}
