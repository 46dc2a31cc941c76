/*
 * Runs two logout countdowns for one activity: an inactivity timer that restarts on each user
 * interaction, and a timer sized from the refresh token's expiry. startTimers must run first,
 * because onUserInteraction and formatRemainingTime read the activity and navigator it sets. Both
 * timers are kept while the same navigator instance is passed again; a different instance stops
 * and drops them. The token timer is built on the main thread, after the token is read and parsed
 * on an IO coroutine. Each timer gets a LogoutTimerCallback, tagged 0 or 1, plus
 * navigator::logout.
 */
package com.elrodor.bolero.data.provider.autologout

import android.app.Activity
import android.util.Base64
import androidx.fragment.app.DialogFragment
import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.authentication.SessionProvider
import com.elrodor.bolero.ui.screen.main.MainActivityAutoLogoutNavigator
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import timber.log.Timber

class AutoLogoutManager(
    private val sessionProvider: SessionProvider
) {

    private lateinit var activity: Activity
    var userInteractionTimer: UserInteractionLogoutTimer? = null
    var jwtTimer: JwtLogoutTimer? = null
    private lateinit var navigator: Navigator

    /**
     * False outside the top-level tabs: start() then keeps the inactivity timer stopped.
     */
    var isEnabled = true

    // region Business logic
    fun onUserInteraction() {
        // A finishing activity does not restart the timer, but any open warning dialog is still
        // dismissed below.
        if (!activity.isFinishing) {
            userInteractionTimer?.start()
        }
        // The cast requires the navigator given to startTimers to be a
        // MainActivityAutoLogoutNavigator.
        val dialog: DialogFragment? = (navigator as MainActivityAutoLogoutNavigator).logoutDialog
        dialog?.dismiss()
    }

    fun start(coroutineScope: CoroutineScope) {
        coroutineScope.launch {
            // isEnabled is read when the coroutine runs, not when start is called.
            if (isEnabled) userInteractionTimer?.start() else userInteractionTimer?.stop()
        }
    }

    fun cancelAutoLogoutTimer() {
        userInteractionTimer?.stop()
    }

    /**
     * Splits seconds into whole minutes and leftover seconds, using resource words as units: 125
     * gives "2 <minute> 5 <second>", while 45 gives only "45 <second>".
     */
    fun formatRemainingTime(remainingSeconds: Long): String {
        val minutes = TimeUnit.SECONDS.toMinutes(remainingSeconds)
        val seconds = remainingSeconds % TimeUnit.MINUTES.toSeconds(1)
        val minute = activity.resources.getString(R.string.common_minute)
        val second = activity.resources.getString(R.string.common_second)
        val message = buildString {
            if (minutes > 0) {
                append(minutes.toString() + " " + minute + " ")
            }
            append(seconds.toString() + " " + second)
        }
        return message
    }
    // endregion

    fun startTimers(activity: Activity, navigator: Navigator) {
        this.activity = activity
        // Compares by identity, and the first call skips this block because navigator is not yet
        // set.
        if (::navigator.isInitialized && this.navigator !== navigator) {
            userInteractionTimer?.stop()
            userInteractionTimer = null
            jwtTimer?.stop()
            jwtTimer = null
        }
        this.navigator = navigator
        val resources = activity.resources

        // Built once per navigator, so later calls with the same navigator restart the same timer.
        if (userInteractionTimer == null) {
            // All three resource values are in seconds and are converted to milliseconds. The
            // callback is tagged 0 so it shows the inactivity dialog.
            userInteractionTimer = UserInteractionLogoutTimer(
                TimeUnit.SECONDS.toMillis(
                    resources.getInteger(R.integer.max_session_time_seconds).toLong()
                ),
                TimeUnit.SECONDS.toMillis(
                    resources.getInteger(R.integer.session_warning_seconds).toLong()
                ),
                TimeUnit.SECONDS.toMillis(
                    resources.getInteger(R.integer.session_warning_at_seconds).toLong()
                ),
                LogoutTimerCallback(navigator, 0),
                navigator::logout
            )
        }
        userInteractionTimer?.start()

        // Once built, the token timer is kept on later calls with the same navigator.
        if (jwtTimer == null) {
            CoroutineScope(Dispatchers.IO).launch {
                val refreshToken = sessionProvider.refreshToken.first()
                val refreshTokenValidityDurationMillis: Long? = if (refreshToken == null) {
                    null
                } else {
                    // A JWT is header.payload.signature, so segment 1 is the payload, in the
                    // base64url alphabet.
                    val segments = refreshToken.split(".")
                    val payload = segments.getOrNull(1)
                    if (payload == null) {
                        Timber.w("Could not parse JWT token")
                        null
                    } else {
                        try {
                            // Mapping '-' and '_' back to '+' and '/' lets the standard decoder
                            // read the base64url payload.
                            val decodedPayload = Base64.decode(
                                payload
                                    .replace("-", "+")
                                    .replace("_", "/"),
                                Base64.DEFAULT
                            ).toString(
                                Charsets.UTF_8
                            )
                            val json = JSONObject(decodedPayload)
                            // A missing "exp" or "iat" makes getLong throw. The catch below then
                            // yields null.
                            val expiry = json.getLong("exp")
                            val issuedAt = json.getLong("iat")
                            val expiryTime = TimeUnit.SECONDS.toMillis(expiry)
                            val issueTime = TimeUnit.SECONDS.toMillis(issuedAt)
                            // This is the time left from now until expiry. For example, 3600
                            // seconds gives 3_600_000 ms.
                            val duration = expiryTime - System.currentTimeMillis()
                            duration
                        } catch (e: Exception) {
                            Timber.e(e, "Error parsing JWT token")
                            null
                        }
                    }
                }
                // With no token or an unparsable one, jwtTimer stays null, so a later startTimers
                // call tries again.
                if (refreshTokenValidityDurationMillis == null) {
                    return@launch
                }
                // The timer is swapped on the main thread, and any token timer set in the meantime
                // is stopped first.
                withContext(Dispatchers.Main) {
                    jwtTimer?.stop()
                    // Tag 1 makes the callback show the session-extend dialog. For example,
                    // 3_600_000 ms of validity starts the countdown at 3_595_000 ms.
                    jwtTimer = JwtLogoutTimer(
                        TimeUnit.SECONDS.toMillis(
                            resources.getInteger(R.integer.max_custer_time_seconds).toLong()
                        ),
                        LogoutTimerCallback(navigator, 1),
                        navigator::logout
                    )
                    jwtTimer?.apply {
                        // Count down to 5 seconds before the token validity ends
                        start(refreshTokenValidityDurationMillis - TimeUnit.SECONDS.toMillis(5))
                    }
                }
            }
        }
    }

    /**
     * Exposes only stopping.
     */
    interface LogoutTimer {
        fun stop()
    }

    /**
     * navigator::logout is passed to both timers as their final action.
     */
    interface Navigator {
        fun logout()
    }
}
