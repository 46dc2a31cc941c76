/*
 * Builds Intents that open the app's store page via a market URI, or view an arbitrary URI.
 * createViewUriIntent adds the new-task flag. It falls back to a chooser when no installed
 * activity resolves the URI.
 */
package com.elrodor.bolero.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build

object IntentHelper {

    fun createRateAppIntent(context: Context): Intent {
        val appPackageName: String = context.packageName
        return Intent(
            Intent.ACTION_VIEW,
            Uri.parse("market://details?id=$appPackageName"),
        )
    }

    fun createViewUriIntent(context: Context, uri: String): Intent {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(uri)
        )
        // From TIRAMISU on, the query takes ResolveInfoFlags. Older versions use the int-flags
        // overload. Both pass no flags.
        val availableActivities = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.packageManager.queryIntentActivities(
                intent,
                PackageManager.ResolveInfoFlags.of(0L),
            )
        } else {
            @Suppress("DEPRECATION")
            context.packageManager.queryIntentActivities(intent, 0)
        }
        val hasMatchingActivity = availableActivities.isNotEmpty()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The new-task flag is set on the inner intent in both cases. A context that is not an
        // Activity can start it.
        return if (hasMatchingActivity) intent else Intent.createChooser(intent, null)
    }
}
