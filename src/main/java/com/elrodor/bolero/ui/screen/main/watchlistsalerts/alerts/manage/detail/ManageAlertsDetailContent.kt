/*
 * Draws the body of the alert detail screen from the view model's network state. It shows a
 * loading indicator, an error component, or, on success, a scrolling column of label-value rows
 * followed by a delete button. The status and details rows are always present, while the
 * expiration and channel rows appear only when the alert carries that data. The delete button does
 * no deleting itself; it opens a dialog through the shared dialog controller, filled by
 * DeleteAlertDialogContent with the same view model.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.alert.AlertChannel
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.button.BoleroButton
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.common.text.BoleroLabelValue
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.cashaccount.dialog.DateLabelContent

@Composable
fun ManageAlertsDetailContent(
    viewModel: ManageAlertsDetailViewModel,
    resources: BoleroResources,
    screenControls: ScreenControls,
    paddingValues: PaddingValues,
) {
    // Each branch applies the scaffold padding first and the extra 16dp after it, so the content
    // stays clear of the top bar in every state.
    when (val state = viewModel.state.value) {
        is NetworkDataState.Loading -> {
            loadingState(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
                    .padding(16.dp)
            )
        }

        is NetworkDataState.Success -> {
            // Scrolling is added before the inner 16dp padding, so that padding scrolls with the
            // content instead of staying fixed at the edges.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp)
            ) {
                val data = state.data
                Spacer(Modifier.height(8.dp))
                // The status text comes from AlertStatusLabel, so a rejected alert shows as
                // rejected whatever its active flag says.
                BoleroLabelValue(
                    label = stringResource(id = R.string.alert_status),
                    value = {
                        AlertStatusLabel(state)
                    },
                )
                Spacer(Modifier.height(16.dp))
                // The details text is built from the same success state plus the resources helper,
                // so it is rendered in the device language.
                BoleroLabelValue(
                    label = stringResource(id = R.string.alert_details),
                    value = {
                        AlertDescriptionText(state, resources).invoke(currentComposer, 0) as String
                    }
                )
                Spacer(Modifier.height(16.dp))
                // The expiration row and its trailing spacer are skipped together when the
                // timestamp is null, which keeps the gaps between rows even.
                data.expirationTimestamp?.let {
                    BoleroLabelValue(
                        label = stringResource(id = R.string.alert_expiration),
                        content = {
                            DateLabelContent(
                                it, 0
                            ).invoke(currentComposer, 0)
                        },
                    )
                    Spacer(Modifier.height(16.dp))
                }

                // Server channel names are matched case-insensitively; unknown names are skipped
                val channels = data.channels.value?.mapNotNull { channel ->
                    AlertChannel.entries.find { it.value.equals(channel, true) }
                }
                // The channel row is hidden when channels are null, empty, or none of them match a
                // known AlertChannel. For example, if the server sends two names and only one
                // matches, a single label is shown with no separator.
                if (!channels.isNullOrEmpty()) {
                    BoleroLabelValue(
                        label = stringResource(id = R.string.alert_channel),
                        content = {
                            Text(text = channels.joinToString(", ") { resources.getString(it.labelRes) })
                        }
                    )
                }
                // The weighted spacer takes any leftover height above the button, and the fixed
                // 16dp spacer after it keeps a minimum gap above the button.
                Spacer(Modifier.weight(1f, true))
                Spacer(Modifier.height(16.dp))
                // Tapping only opens the confirmation dialog; nothing is removed at this point.
                BoleroButton(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    type = BoleroButtonType.TERTIARY,
                    text = stringResource(id = R.string.delete_alert),
                    fullWidth = false,
                    onClick = {
                        screenControls.dialogController.showDialog(
                            content = { dialog ->
                                DeleteAlertDialogContent(viewModel).invoke(this, dialog, currentComposer, 0)
                            },
                        )
                    }
                )
            }
        }

        is NetworkDataState.Error -> {
            // The error from the state is handed to the shared error component unchanged, with the
            // same padding as the other branches.
            showErrorStateComponent(
                error = state.error,
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
                    .padding(16.dp)
            )
        }
    }
}
