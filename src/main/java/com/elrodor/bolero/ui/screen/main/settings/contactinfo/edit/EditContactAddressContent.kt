/*
 * Draws the edit-address screen body inside the scaffold padding it receives, switching on the
 * view model's network state. It shows a loader while loading, an error component on failure, and
 * on success a scrollable form with a change button pinned at the bottom. The form fields come
 * from ContactAddressContent. The button's enabled flag comes from isFormValid, and its click runs
 * the save through AddressFormStateChecker kind 0. The scroll state is passed in by the caller
 * rather than created here.
 */
package com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit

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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType
import com.elrodor.bolero.ui.component.common.button.BoleroFabType
import com.elrodor.bolero.ui.component.common.button.BoleroFloatingActionButton
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme

class EditContactAddressContent(val viewModel: EditContactAddressViewModel, val scrollState: ScrollState): @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // The state is read in composition, and each branch applies its own padding; loading and
        // error add 16dp on top of the scaffold padding.
        val screenState = viewModel.networkState.value
        when (screenState) {
            is NetworkDataState.Loading -> { loadingState(Modifier.fillMaxSize().padding(paddingValues).padding(16.dp)) }
            is NetworkDataState.Error -> { showErrorStateComponent(screenState.error, Modifier.fillMaxSize().padding(paddingValues).padding(16.dp)) }
            is NetworkDataState.Success -> {
                // The scaffold padding goes on the Box, so both the scrolling column and the
                // overlaid button stay inside it. The button is drawn after the column, so it sits
                // above the content.
                Box(modifier = Modifier.fillMaxSize().padding(paddingValues)){ Column(modifier = Modifier.fillMaxSize().verticalScroll(scrollState).padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = BoleroTheme.dimensions.screenPadding)) { Text(text = stringResource(R.string.address_information_subtitle), style = BoleroTheme.typography.body)
                    Spacer(modifier = Modifier.height(24.dp))
                    ContactAddressContent(viewModel)
                }
                    // The save action returns Unit, so it can serve as the click handler
                    @Suppress("UNCHECKED_CAST")
                    val onSaveClick = remember(viewModel) { AddressFormStateChecker(viewModel, 0) as () -> Unit }
                    val isFormValid = viewModel.isFormValid
                    // The enabled flag follows isFormValid as read in this composition.
                    BoleroFloatingActionButton(modifier = Modifier.align(Alignment.BottomCenter).padding(16.dp), type = BoleroFabType.Text(BoleroButtonType.PRIMARY, stringResource(R.string.main_settings_change_button), null), enabled = isFormValid, onClick = onSaveClick)
                } }
        }
    }
}
