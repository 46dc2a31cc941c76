/*
 * Bundles four screen actions into one no-argument callback, choosing the action by kind and
 * casting its two untyped fields to what that action needs. The secondary constructor builds the
 * kind 2 case, with the dialog in the first field and the view model in the second.
 */
package com.elrodor.bolero.ui.screen.main.alert

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.provider.analytics.AnalyticsEvent
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeDialog
import com.elrodor.bolero.ui.screen.ScreenControls
import kotlinx.coroutines.launch

class CreateAlertActionHandler(
    val dialogOrControls: Any,
    val kind: Int,
    val contextOrViewModel: Any
) : Function0<Unit> {
    constructor(viewModel: CreateAlertViewModel, dialog: BoleroComposeDialog) : this(dialog, 2, viewModel)

    override fun invoke() {
        when (kind) {
            0 -> {
                val controls = dialogOrControls as ScreenControls
                val viewModel = contextOrViewModel as CreateAlertViewModel
                controls.analyticsProvider.trackEvent(AnalyticsEvent.CreateAlertEvent())
                viewModel.observeJob?.cancel()
                // Any earlier save collection is cancelled before a new one starts, so repeated
                // taps leave only one CreateAlertSaveCollector running in viewModelScope.
                viewModel.observeJob = viewModel.viewModelScope.launch {
                    CreateAlertSaveCollector(viewModel).collect(this)
                }
            }
            1 -> {
                val launcher = dialogOrControls as ManagedActivityResultLauncher<Intent, *>
                val context = contextOrViewModel as Context
                // Opens this app's notification settings page; the package extra tells the system
                // which app's settings to show.
                val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                    putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                }
                launcher.launch(intent)
            }
            2 -> {
                val viewModel = contextOrViewModel as CreateAlertViewModel
                val dialog = dialogOrControls as BoleroComposeDialog
                viewModel.setPushEnabled(false)
                dialog.dismiss()
            }

            else -> {
                // Any kind other than 0, 1 or 2 expects a callback in the first field and a dialog
                // in the second, and the callback runs before the dialog is dismissed.
                val openPermissionSettings = dialogOrControls as () -> Unit
                val dialog = contextOrViewModel as BoleroComposeDialog
                openPermissionSettings.invoke()
                dialog.dismiss()
            }
        }
    }
}
