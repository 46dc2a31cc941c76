/*
 * Handles the push toggle. It stores the new value in the view model at once, then, in the given
 * coroutine scope, runs checkAndRequestNotificationPermission with two ways to get notification
 * access. One asks for the POST_NOTIFICATIONS runtime permission, and the other opens this app's
 * notification settings page.
 */
package com.elrodor.bolero.ui.screen.main.alert

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import com.elrodor.bolero.ui.screen.ScreenControls
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CreateAlertNotificationPermissionHandler(
    val viewModel: CreateAlertViewModel,
    val coroutineScope: CoroutineScope,
    val context: Context,
    val controls: ScreenControls,
    val notificationPermissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    val notificationSettingsLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean): Unit {
        viewModel.pushEnabled.value = enabled
        // The check runs inside a launched coroutine, so invoke returns right after the state
        // update.
        coroutineScope.launch {
            checkAndRequestNotificationPermission(
                context,
                controls,
                viewModel,
                { notificationPermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS) },
                {
                    notificationSettingsLauncher.launch(
                        Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, context.packageName)
                    )
                }
            )
        }
    }
}
