/*
 * Builds the alert-creation screen in Compose: a condition form where a measure, then a
 * comparison, then a value are picked, plus switches for push and email delivery, all reading and
 * writing state held in CreateAlertViewModel. CreateAlertScreen hands the view model its controls
 * and starts loading. The form's choices and lists come from the loaded formState when it is a
 * success, and from empty or null fallbacks otherwise. Picking a measure reveals the comparison
 * picker, whose options depend on that measure, and choosing a comparison enables the value field.
 * Turning push on runs checkAndRequestNotificationPermission, and activity-result launchers feed
 * the outcome back into pushEnabled.
 */
package com.elrodor.bolero.ui.screen.main.alert

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.alert.AlertChannel
import com.elrodor.bolero.data.model.responses.alerts.AlertFormResponse
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.component.common.input.BoleroDecimalInput
import com.elrodor.bolero.ui.component.common.input.DalveZaSelect
import com.elrodor.bolero.ui.component.common.input.InputSelectionType
import com.elrodor.bolero.ui.component.common.list.ListItemWithSwitch
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.theme.BoleroTheme
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Stacks the condition title, the measure picker and, once a measure is chosen, the comparison and
 * value row. animateContentSize smooths the height change when that row appears or disappears.
 */
@Composable
fun CreateAlertForm(
    modifier: Modifier,
    controls: ScreenControls,
    model: CreateAlertViewModel,
) {
    Column(
        modifier = modifier.animateContentSize(),
    ) {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.feature_alert_create_condition_title),
            style = BoleroTheme.typography.heading,
        )
        Spacer(Modifier.height(16.dp))
        OperandSelector(
            modifier = Modifier.fillMaxWidth(),
            controls = controls,
            model = model,
        )

        // The comparison and value only make sense once a measure is selected
        if (model.selectedOperation.value != null) {
            Spacer(Modifier.height(16.dp))
            // The comparison picker takes 55% of the row's remaining width and the value field
            // 45%, split by weight after the fixed 16dp gap.
            Row {
                OperationSelector(
                    modifier = Modifier.weight(0.55f),
                    controls = controls,
                    model = model,
                )
                Spacer(Modifier.width(16.dp))
                ValueInput(
                    modifier = Modifier.weight(0.45f),
                    model = model,
                )
            }
            Spacer(Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.feature_alert_create_condition_description),
                style = BoleroTheme.typography.caption,
            )
        }
    }
}

/**
 * Renders the push and email switches. Each switch writes straight to its view-model flag. Turning
 * push on also starts the permission check in a coroutine, because that check suspends while it
 * reads stored state.
 */
@Composable
fun NotificationChannelSettings(
    controls: ScreenControls,
    alertState: AlertFormResponse,
    model: CreateAlertViewModel,
    notificationManagerCompat: NotificationManagerCompat,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The switch follows the prompt's result; a denial turns pushEnabled back off.
    val notificationPermissionRequest = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = { granted ->
            model.pushEnabled.value = granted
        },
    )
    // On return from settings, push is enabled only if notifications are now on system-wide.
    val permissionRequest = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { _ ->
            if (notificationManagerCompat.areNotificationsEnabled()) {
                model.pushEnabled.value = true
            }
        },
    )
    Column {
        Text(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            text = stringResource(R.string.feature_alert_create_notification_channels_title),
            style = BoleroTheme.typography.heading,
        )

        Spacer(Modifier.height(4.dp))
        Text(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            text = stringResource(R.string.feature_alert_create_notification_channels_description),
            style = BoleroTheme.typography.body,
        )

        Spacer(Modifier.height(16.dp))
        val pushTitle = stringResource(R.string.feature_alert_create_notification_channel_push_title)
        val pushSubtitle = stringResource(R.string.feature_alert_create_notification_channel_push_description)
        // The channels in the loaded alert response decide whether each switch can be toggled at
        // all. This is separate from whether it is checked, which comes from the view model.
        val responseChannels = alertState.channels

        ListItemWithSwitch(
            title = pushTitle,
            description = pushSubtitle,
            icon = R.drawable.ic_push,
            color = BoleroTheme.colors.iconTint,
            enabled = responseChannels.isEnabled(AlertChannel.PUSH_NOTIFICATIONS.toResponseValue()),
            checked = model.pushEnabled.value,
            onCheckedChange = { newValue ->
                model.pushEnabled.value = newValue
                if (newValue) {
                    // The flag is already true before the check runs, so the switch shows on at
                    // once. A denied prompt or dismissing the settings dialog can turn it back
                    // off.
                    scope.launch {
                        checkAndRequestNotificationPermission(
                            context = context,
                            controls = controls,
                            model = model,
                            requestPermission = {
                                notificationPermissionRequest.launch(
                                    Manifest.permission.POST_NOTIFICATIONS
                                )
                            },
                            openSettings = {
                                val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    // From API 26 the app's own notification settings page is
                                    // opened, identified by the package-name extra.
                                    Intent().apply {
                                        action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                                        putExtra(
                                            Settings.EXTRA_APP_PACKAGE,
                                            context.packageName
                                        )
                                    }
                                } else {
                                    // Before API 26 the general app details screen is opened
                                    // instead, addressed by a package URI built from the package
                                    // name.
                                    Intent().apply {
                                        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                        data = Uri.fromParts(
                                            "package",
                                            context.packageName,
                                            null
                                        )
                                    }
                                }
                                permissionRequest.launch(intent)
                            },
                        )
                    }
                }
            },
        )

        // Shows the unsupported text when the response has no email. Otherwise it shows the email
        // from formState, which is null if formState is not a success at that moment.
        val subTitle = if (alertState.contactInfo.email.isNullOrEmpty()) {
            stringResource(R.string.feature_alert_create_notification_channel_email_title_unsupported)
        } else {
            model.formState.value.asSuccess()?.data?.contactInfo?.email
        }

        // Unlike push, toggling email needs no permission, so the new value is stored directly.
        ListItemWithSwitch(
            title = stringResource(R.string.feature_alert_create_notification_channel_email_title),
            description = subTitle,
            icon = R.drawable.ic_alert_email,
            color = BoleroTheme.colors.iconTint,
            enabled = responseChannels.isEnabled(AlertChannel.EMAIL.toResponseValue()),
            checked = model.emailEnabled.value,
            onCheckedChange = { newValue ->
                model.emailEnabled.value = newValue
            },
        )
    }
}

/**
 * Shows the chosen measure's label, or a hint when none is chosen, and opens a dialog listing
 * every operand from the loaded form. Without a successful form state the list is empty and the
 * dialog has no rows.
 */
@Composable
fun OperandSelector(
    modifier: Modifier,
    controls: ScreenControls,
    model: CreateAlertViewModel,
) {
    val localizationProvider = BoleroResources(LocalContext.current)
    val selectedOperand = model.selectedOperation.value
    val label = selectedOperand?.let { localizationProvider.getString(selectedOperand.labelRes) }
        ?: stringResource(R.string.feature_alert_create_measure_selection_hint)
    val operands = model.formState.value.asSuccess()?.data?.operands?.getOperations() ?: emptyList()

    DalveZaSelect(
        modifier = modifier,
        value = label,
        onClick = {
            controls.dialogController.showDialog {
                Column {
                    // Each row calls model.selectOperation with its operand. CreateAlertForm shows
                    // the comparison row once selectedOperation is non-null.
                    operands.forEach { operand ->
                        Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { model.selectOperation(operand) }
                                .padding(16.dp),
                            text = localizationProvider.getString(operand.labelRes),
                            style = BoleroTheme.typography.body,
                        )
                    }
                }
            }
        },
        selectionType = InputSelectionType.SLIDE_IN,
    )
}

/**
 * Works like OperandSelector, but its options come from operationsFor the currently selected
 * measure, so a different measure gives a different list. The choice is stored in
 * fallbackOperation, which ValueInput reads.
 */
@Composable
fun OperationSelector(
    modifier: Modifier,
    controls: ScreenControls,
    model: CreateAlertViewModel,
) {
    val localizationProvider = BoleroResources(LocalContext.current)
    val selectedCondition = model.fallbackOperation.value
    val label = selectedCondition?.let { localizationProvider.getString(selectedCondition.labelRes) }
        ?: stringResource(R.string.feature_alert_create_comparison_selection_hint)
    val operations = model.formState.value.asSuccess()?.data?.operands
        ?.operationsFor(model.selectedOperation.value) ?: emptyList()

    DalveZaSelect(
        modifier = modifier,
        value = label,
        onClick = {
            controls.dialogController.showDialog {
                Column {
                    // Picking a row assigns fallbackOperation directly. This enables ValueInput
                    // and may switch its suffix to a percent sign.
                    operations.forEach { operation ->
                        Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { model.fallbackOperation.value = operation }
                                .padding(16.dp),
                            text = localizationProvider.getString(operation.labelRes),
                            style = BoleroTheme.typography.body,
                        )
                    }
                }
            }
        },
        selectionType = InputSelectionType.SLIDE_IN,
    )
}

/**
 * Edits the trigger amount. Its suffix and digit limit depend on whether the chosen comparison is
 * a percentage.
 */
@Composable
fun ValueInput(
    modifier: Modifier,
    model: CreateAlertViewModel,
) {
    // A comparison counts as a percentage when its uri ends in Pct in any letter case. A uri
    // ending in changePct or CHANGEPCT gives true, and a null comparison or uri gives false.
    val isPercent = model.fallbackOperation.value?.uri?.endsWith("Pct", ignoreCase = true) == true
    val currency = if (isPercent) {
        "%"
    } else {
        // Non-percent values carry the form's trigger currency. While formState is not a success
        // this is null, so the suffix is null.
        model.formState.value.asSuccess()?.data?.triggerValueCurrency
    }
    // The field stays disabled until a comparison is picked, and pressing Done on the keyboard
    // submits the alert through createAlert.
    BoleroDecimalInput(
        modifier = modifier,
        value = model.amount.value,
        onValueChange = { model.amount.value = it },
        enabled = model.fallbackOperation.value != null,
        suffix = currency,
        actions = KeyboardActions(onDone = { model.createAlert() }),
        maxDigits = if (isPercent) {
            // Percent values allow 2 digits and currency values 3. How that limit is applied is
            // left to BoleroDecimalInput.
            2
        } else {
            3
        },
        imeAction = ImeAction.Done,
    )
}

/**
 * Entry point of the screen. It wires up the view model, then lays out a titled scaffold whose
 * body is built by CreateAlertScreenContent with the scaffold's padding.
 */
@Composable
fun CreateAlertScreen(
    controls: ScreenControls,
    model: CreateAlertViewModel,
    iwNotation: String,
    alertId: String?,
) {
    val scrollState = rememberScrollState()
    // Keyed on model alone, so this runs once per view-model instance and does not run again when
    // iwNotation or alertId change. controls is assigned before load, so it is already set while
    // loading runs.
    LaunchedEffect(model) {
        model.controls = controls
        model.load(iwNotation, alertId)
    }
    BoleroScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            Text(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                text = stringResource(R.string.feature_alert_create_title),
                style = BoleroTheme.typography.heading,
            )
        },
    ) { contentPadding ->
        // The body (form, channel settings and the save button) is the screen's content class.
        CreateAlertScreenContent(model, scrollState, controls)(contentPadding)
    }
}

/**
 * Decides how to obtain POST_NOTIFICATIONS. Below API 33, or when the permission is already
 * granted, it returns without acting. Otherwise context must be an Activity, because it is cast
 * for the rationale check. If the rationale flag is true, it asks again and records that the
 * rationale was seen. If the rationale is false but that record is stored, it opens the settings
 * dialog. If both are false, it asks for the first time.
 */
@SuppressLint("InlinedApi")
suspend fun checkAndRequestNotificationPermission(
    context: Context,
    controls: ScreenControls,
    model: CreateAlertViewModel,
    requestPermission: () -> Unit,
    openSettings: () -> Unit,
) {
    // This SDK check guards the POST_NOTIFICATIONS constant, which exists only from API 33. That
    // is why InlinedApi is suppressed on the function.
    val apiLevel = Build.VERSION.SDK_INT
    if (apiLevel < Build.VERSION_CODES.TIRAMISU) {
        // Permission doesn't need to be requested for < Build.VERSION_CODES.TIRAMISU
        return
    }
    val granted = ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.POST_NOTIFICATIONS,
    ) == PackageManager.PERMISSION_GRANTED
    if (granted) return // Permission is already granted no need to do anything

    val activity = context as Activity

    // Permission is not granted, we are going to proceed
    val rationalShown = ActivityCompat.shouldShowRequestPermissionRationale(
        activity,
        Manifest.permission.POST_NOTIFICATIONS,
    )
    // Suspends until the stored flag emits once. A null value counts as not yet shown.
    val notificationPermissionRationaleShown =
        model.globalStorageFlow.first() ?: false
    if (rationalShown) {
        requestPermission()
        // Recording this lets a later call, once the system stops reporting the rationale, tell a
        // prompt that will no longer appear apart from a first request.
        model.setNotificationPermissionRationaleShown()
    } else if (!rationalShown && notificationPermissionRationaleShown) {
        // The system no longer shows the permission prompt, so point the user to the settings
        controls.dialogController.showDialog(
            onDismiss = { model.pushEnabled.value = false },
        ) {
            Column(modifier = Modifier.padding(16.dp)) {
                Text(
                    text = stringResource(R.string.feature_alert_create_notification_channel_redirect_to_application_settings_title),
                    style = BoleroTheme.typography.heading,
                )
                Spacer(Modifier.height(8.dp))
                Text(
                    text = stringResource(R.string.feature_alert_create_notification_channel_redirect_to_application_settings_description),
                    style = BoleroTheme.typography.body,
                )
                Spacer(Modifier.height(16.dp))
                // Tapping OK runs openSettings, which starts the settings screen through the
                // result launcher. Dismissing the dialog instead sets pushEnabled to false.
                Text(
                    modifier = Modifier.clickable(onClick = openSettings),
                    text = stringResource(android.R.string.ok),
                    style = BoleroTheme.typography.heading,
                )
            }
        }
    } else {
        // Neither the rationale nor the stored flag is set, as on a first request, so the system
        // prompt is shown directly.
        requestPermission()
    }
}
