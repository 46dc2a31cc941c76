/*
 * Renders the contact-information settings screen from the view model's network data state. While
 * the data is loading or has failed, it shows a padded loading indicator or error component. On
 * success, it shows a scrolling column of three settings blocks. Flags in the ContactInfoUiState
 * payload decide whether a warning appears and whether each block shows its action. Each action is
 * a ScreenControlsAction bound to the shared ScreenControls with its own kind.
 */
package com.elrodor.bolero.ui.screen.main.settings.contactinfo

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.R
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.message.ContextualMessage
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.settings.biometrics.ScreenControlsAction
import com.elrodor.bolero.ui.screen.main.settings.component.SettingsBlock
import com.elrodor.bolero.ui.screen.main.settings.contactinfo.state.ContactInfoUiState

/**
 * The scroll state is supplied from outside rather than remembered here, so the scroll position
 * lives as long as its owner keeps it.
 */
class ContactInfoContent(
    private val viewModel: ContactInfoViewModel,
    private val scrollState: ScrollState,
    private val screenControls: ScreenControls,
) {

    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // The UI is chosen from the current value on each composition; Loading and Error fill the
        // whole area, and only Success scrolls.
        when (val state = viewModel.dataState.value) {
            is NetworkDataState.Loading -> {
                loadingState(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues)
                        .padding(16.dp),
                )
            }
            is NetworkDataState.Error -> {
                showErrorStateComponent(
                    error = state.error,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues)
                        .padding(16.dp),
                )
            }
            is NetworkDataState.Success -> {
                // The scaffold padding comes before verticalScroll, so it stays fixed outside the
                // scroll area. The second padding comes after it, so it scrolls with the content.
                Column(
                    modifier = Modifier
                        .padding(paddingValues)
                        .verticalScroll(scrollState)
                        .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Precondition: a Success state here must carry a ContactInfoUiState; any
                    // other payload type makes this cast throw.
                    val uiState = state.data as ContactInfoUiState

                    // The warning and its trailing 24 dp spacer appear only when this flag is set;
                    // otherwise the email block starts right at the top.
                    if (uiState.showPsnMasterWarning) {
                        val possibleChangesText = stringResource(id = R.string.possible_changes_warning_title)
                        val warningText = stringResource(id = R.string.possible_changes_warning_description)
                        ContextualMessage(
                            message = BoleroMessage.Info(warningText, possibleChangesText),
                            icon = R.drawable.ic_pay_slip,
                        )
                        Spacer(modifier = Modifier.height(24.dp))
                    }

                    // The three blocks differ in their strings and in the flag that shows the
                    // action. Their content also differs: 0 here, 1 for the address, and a
                    // separate class for phone numbers. Each passes its own kind to
                    // ScreenControlsAction: 4, 5 and 6.
                    SettingsBlock(
                        text = stringResource(id = R.string.mail_address),
                        description = stringResource(id = R.string.mail_address_explanation),
                        showAction = uiState.canUpdateEmail,
                        content = { SettingsBlockLabelContent(state, 0).invoke(this, currentComposer, 0) },
                        onActionClick = ScreenControlsAction(
                            controls = screenControls,
                            kind = 4,
                        ),
                    )

                    // Each pair of consecutive blocks is separated by 32 dp.
                    Spacer(modifier = Modifier.height(32.dp))
                    SettingsBlock(
                        text = stringResource(id = R.string.contact_info_phone_numbers),
                        description = stringResource(id = R.string.contact_info_phone_numbers_explanation),
                        showAction = uiState.canUpdatePhone,
                        content = { PhoneNumbersBlockContent(state).invoke(this, currentComposer, 0) },
                        onActionClick = ScreenControlsAction(
                            controls = screenControls,
                            kind = 5,
                        ),
                    )

                    Spacer(modifier = Modifier.height(32.dp))
                    SettingsBlock(
                        text = stringResource(id = R.string.contact_info_address),
                        description = stringResource(id = R.string.contact_info_address_explanation),
                        showAction = uiState.canUpdateAddress,
                        content = { SettingsBlockLabelContent(state, 1).invoke(this, currentComposer, 0) },
                        onActionClick = ScreenControlsAction(
                            controls = screenControls,
                            kind = 6,
                        ),
                    )
                }
            }
        }
    }
}
