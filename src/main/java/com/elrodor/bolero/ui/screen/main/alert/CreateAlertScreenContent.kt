/*
 * Lays out the create-alert screen inside the scaffold padding and picks what to show from the
 * view model's state. While a submit is running it shows only a loading indicator. Otherwise the
 * form state decides between the scrollable form, an error view and a loading view. The save
 * button hands its tap to CreateAlertActionHandler kind 0, which tracks the event and starts the
 * save collection.
 */
package com.elrodor.bolero.ui.screen.main.alert

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.model.responses.alerts.AlertFormResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.button.BoleroButton
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.screen.ScreenControls

class CreateAlertScreenContent(
    val viewModel: CreateAlertViewModel,
    val scrollState: ScrollState,
    val controls: ScreenControls
) {
    @Composable
    operator fun invoke(contentPadding: PaddingValues) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(contentPadding)
        ) {
            // This check comes before the form state, so a running submit hides the form even when
            // the form has loaded. The return skips the rest of the Box content.
            if (viewModel.isSubmitting.value) {
                loadingState(modifier = Modifier.fillMaxSize())
                return
            }

            val formState = viewModel.formState.value
            when (formState) {
                is NetworkDataState.Success -> {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(scrollState)
                            .padding(top = 24.dp, bottom = 16.dp)
                    ) {
                        CreateAlertForm(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            controls = controls,
                            model = viewModel
                        )

                        Spacer(modifier = Modifier.height(32.dp))

                        // The success data must be an AlertFormResponse for this cast to hold. The
                        // notification manager is taken from the screen controls.
                        NotificationChannelSettings(
                            controls = controls,
                            alertState = formState.data as AlertFormResponse,
                            model = viewModel,
                            notificationManagerCompat = controls.notificationManager
                        )

                        Spacer(modifier = Modifier.weight(1f))

                        Spacer(modifier = Modifier.height(24.dp))

                        // The button is centred in the column, and its enabled flag comes from
                        // canSubmit, which the view model keeps rather than this composable.
                        BoleroButton(
                            modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
                            // String resource id of the save button label
                            text = stringResource(2131820582),
                            enabled = viewModel.canSubmit.value,
                            onClick = CreateAlertActionHandler(controls, 0, viewModel)
                        )
                    }
                }

                is NetworkDataState.Error -> {
                    // A failed form load fills the box with the error component, padded by 16 dp,
                    // in place of the form.
                    showErrorStateComponent(
                        error = formState.error,
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(16.dp)
                    )
                }

                is NetworkDataState.Loading -> {
                    // While the form is still loading, the same full-size loading view is shown,
                    // here with 16 dp padding.
                    loadingState(modifier = Modifier.fillMaxSize().padding(16.dp))
                }
            }
        }
    }
}
