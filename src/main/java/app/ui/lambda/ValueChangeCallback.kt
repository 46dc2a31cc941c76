/*
 * Sends one fixed value, chosen by kind, to onValueChange each time it is invoked. This lets a
 * callback with no parameters drive code that sets a value.
 */
package app.ui.lambda

import androidx.compose.ui.text.input.TextFieldValue
import com.elrodor.bolero.data.model.local.orders.TransactionType
import com.elrodor.bolero.data.model.local.security.SecurityType
import com.elrodor.bolero.ui.screen.main.MainDestination
import com.elrodor.bolero.ui.screen.main.nudge.state.NudgeStateHelper
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

/** Passes a fixed value, chosen by [kind], to [onValueChange]. */
class ValueChangeCallback(val kind: Int, val onValueChange: Function1<Any?, Unit>) : Function0<Unit> {
    override fun invoke() {
        // Several kinds share a value: 1, 12 and 14 send true; 2 and 11 send false; 3 and 5 send
        // BUY; 4 and 6 send SELL. Any kind outside 0 to 14 also sends false.
        val result = when (kind) {
            0 -> TextFieldValue("")
            1 -> true
            2 -> false
            3 -> TransactionType.BUY
            4 -> TransactionType.SELL
            5 -> TransactionType.BUY
            6 -> TransactionType.SELL
            7 -> SecurityType.SHARE
            8 -> SecurityType.ETF
            9 -> SecurityType.TURBO
            // onValueChange takes Any?, so this null is passed through unchanged.
            10 -> null
            11 -> false
            12 -> true
            13 -> {
                // Loads the NudgeStateHelper object before navigating.
                NudgeStateHelper.INSTANCE
                // A new WatchlistAlerts destination is built on every call.
                MainDestination.WatchlistAlerts()
            }
            14 -> true
            else -> false
        }
        onValueChange.invoke(result)
    }
}
