/*
 * Click action for the call/put buttons: indices 0 and 1 toggle a CALL or PUT choice, and any
 * other index reports the current type unchanged.
 */
package app.ui.hotspot

import com.elrodor.bolero.data.model.local.orders.CallPutType

class CallPutClickAction(
    private val switchIndex: Int,
    private val type: CallPutType?,
    private val callback: (CallPutType?) -> Unit,
): Function0<Unit> {

    override fun invoke() {
        when (switchIndex) {
            0 -> {
                // A null type selects CALL; any chosen type, even PUT, clears the choice to null.
                if (type == null) callback(CallPutType.CALL)
                else callback(null)
            }
            1 -> {
                if (type == null) callback(CallPutType.PUT)
                else callback(null)
            }
            2 -> {
                callback(type)
            }
            else -> {
                callback(type)
            }
        }
    }
}
