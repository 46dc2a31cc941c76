/*
 * Wraps a per-user action as a no-argument function that runs onAction for the stored user and
 * returns a value chosen by kind.
 */
package deviceusers

import com.elrodor.bolero.onespan.model.DeviceUser

/**
 * The declared type is () -> Any, so a caller that casts it to () -> Boolean must pick a kind that
 * returns true, as DeviceUserSemantics does with 2 and 4.
 */
class DeviceUserAction(
    val onAction: (DeviceUser) -> Unit,
    val user: DeviceUser,
    val kind: Int,
) : () -> Any {

    // Kinds 2 and 4 back accessibility actions, so they report the action as handled.
    override fun invoke(): Any {
        // Every kind calls onAction(user) exactly once. Kinds 0, 1 and 3 return Unit, and 2 or any
        // value outside 0 to 3 returns true.
        when (kind) {
            0 -> {
                onAction(user)
                return Unit
            }
            1 -> {
                onAction(user)
                return Unit
            }
            2 -> {
                onAction(user)
                return true
            }
            3 -> {
                onAction(user)
                return Unit
            }
            else -> {
                onAction(user)
                return true
            }
        }
    }
}
