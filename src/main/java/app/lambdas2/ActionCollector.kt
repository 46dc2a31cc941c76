/*
 * Routes each value from a flow to one of several handlers, picked by `kind`, and casts `target`
 * to the type that handler expects. Kind 0 passes values on to another collector. Kind 2 keeps a
 * foreground notification in step with a countdown. Kinds 4 and 5 write the value into view-model
 * state. Kinds 1 and 3 and the fallback only react to the emission and never read the value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.lambdas2

import android.os.Build
import androidx.compose.foundation.text.input.internal.Api34StartStylusHandwriting
import androidx.compose.foundation.text.input.internal.InputMethodManagerImpl
import androidx.core.app.NotificationCompat
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.cookie.BoleroCookie
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.service.AutoLogoutForegroundService
import com.elrodor.bolero.ui.screen.main.home.cashaccount.CashAccountViewModel
import com.elrodor.bolero.ui.screen.shared.cookie.CookieStatementViewModel
import kotlinx.coroutines.flow.FlowCollector
import org.burnoutcrew.reorderable.ReorderableLazyListState

// Several collector bodies share this class; `kind` selects which one runs.
class ActionCollector(val kind: Int, val target: Any) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Null values are dropped, so the downstream collector only ever receives non-null
                // values.
                if (value == null) return
                (target as FlowCollector<Any?>).emit(value)
            }
            1 -> {
                val manager = target as InputMethodManagerImpl
                // Below API 34 each emission is ignored.
                if (Build.VERSION.SDK_INT >= 34) {
                    manager.startStylusHandwriting()
                }
            }
            2 -> {
                val remainingTime = value as Long?
                val service = target as AutoLogoutForegroundService
                // A null or non-positive remaining time, for example 0, takes the else branch and
                // removes the notification.
                if (remainingTime != null && remainingTime > 0) {
                    val message = service.resources.getString(
                        R.string.autologout_foreground_service_message,
                        service.autoLogoutManager.formatRemainingTime(remainingTime)
                    )
                    service.notificationBuilder!!.setContentText(message)
                    // Posting again with the same id 1 replaces the shown notification, so the
                    // text follows the countdown.
                    service.startForeground(
                        1,
                        service.notificationBuilder!!.build()
                    )
                } else {
                    service.stopForeground(1)
                }
            }
            3 -> {
                @Suppress("NAME_SHADOWING") val target = target as () -> Unit
                target()
            }
            4 -> {
                @Suppress("NAME_SHADOWING") val target = target as CashAccountViewModel
                target.accountState.value = value as NetworkDataState<Nothing>
            }
            5 -> {
                @Suppress("NAME_SHADOWING") val target = target as CookieStatementViewModel
                // The flag becomes true only when the list contains ANALYTICS, so an empty list
                // gives false.
                target.cookiesAccepted.value = (value as List<Enum<*>>).contains(BoleroCookie.ANALYTICS)
            }
            else -> {
                // Any kind outside 0 to 5 lands here, so the target must be a
                // ReorderableLazyListState.
                @Suppress("NAME_SHADOWING") val target = target as ReorderableLazyListState
                target.drag(0f)
            }
        }
    }
}
