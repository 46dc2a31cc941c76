package compat

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat

/**
 * Starts a service that puts itself in the foreground: as a foreground service from API 26 on,
 * as a plain service before.
 */
object ServiceStarter {
    @JvmStatic
    fun start(context: Context, intent: Intent) {
        ContextCompat.startForegroundService(context, intent)
    }
}
