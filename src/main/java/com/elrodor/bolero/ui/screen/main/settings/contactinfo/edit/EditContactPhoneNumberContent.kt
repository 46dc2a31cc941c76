/*
 * Renders the phone number editing screen as a function object that takes the surrounding padding.
 * On each composition it reads the view model's load state and shows a loading view, an error
 * view, or the form. The form shows up to two phone inputs, each only while its enabled flag in
 * the view model is true. Both inputs share one visual transformation and send their edits to view
 * model callbacks. A save button below them runs a remembered action and shows progress while the
 * view model reports saving.
 */
package com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.util.transformation.PhoneNumberVisualTransformation
import com.elrodor.bolero.ui.component.common.button.BoleroButton
import com.elrodor.bolero.ui.component.common.input.DalveZa
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * Implementing the composable function type lets an instance be passed anywhere a composable
 * content lambda that takes PaddingValues is expected.
 */
class EditContactPhoneNumberContent(
    val viewModel: EditContactPhoneNumberViewModel,
    val scrollState: ScrollState,
    val context: Context,
) : @Composable (PaddingValues) -> Unit {
    /**
     * Binding loadState in the when lets the Error branch read loadState.error through a smart
     * cast; the loading and error views apply the given padding first and then a 16dp inset.
     */
    @Composable
    override fun invoke(paddingValues: PaddingValues) = when (val loadState = viewModel.loadState.value) {
        is NetworkDataState.Loading -> loadingState(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(16.dp),
        )
        is NetworkDataState.Error -> showErrorStateComponent(
            error = loadState.error,
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(16.dp),
        )
        is NetworkDataState.Success -> {
            // The given padding is applied before verticalScroll so the scrolling area stays
            // inside it, while the 16/24dp padding comes after it and so scrolls with the content.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .verticalScroll(scrollState)
                    .padding(
                        start = 16.dp,
                        top = 24.dp,
                        end = 16.dp,
                        bottom = 24.dp,
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(R.string.edit_contact_info_selected_user_question),
                    style = BoleroTheme.typography.headlineSmall,
                )
                Spacer(modifier = Modifier.height(24.dp))

                // The 16dp spacing goes only between the inputs that are shown; with both flags
                // false this column is empty.
                Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Keyed on context, so both inputs share one transformation instance, which is
                    // rebuilt only when a different Context is supplied.
                    val transformation = remember(context) {
                        PhoneNumberVisualTransformation(context)
                    }

                    // Primary input: it shows viewModel.phoneNumber, passes edits to
                    // onPhoneNumberHomeValueChanged and builds its validators with index 0.
                    if (viewModel.primaryEnabled.value) {
                        DalveZa(
                            title = stringResource(R.string.edit_contact_info_selected_user_number_input),
                            value = viewModel.phoneNumber,
                            onValueChange = viewModel::onPhoneNumberHomeValueChanged,
                            placeholder = stringResource(R.string.edit_contact_info_selected_user_number_placeholder),
                            visualTransformation = transformation,
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Phone,
                                imeAction = ImeAction.Next,
                            ),
                            validators = ContactInputValidators(viewModel, 0),
                        )
                    }

                    // Secondary input: it shows secondaryPhoneNumber, passes edits to
                    // onPhoneNumberMobileValueChanged and uses validator index 1, with the same
                    // keyboard options as the primary input.
                    if (viewModel.secondaryEnabled.value) {
                        DalveZa(
                            title = stringResource(R.string.edit_contact_info_alternative_phone_number),
                            value = viewModel.secondaryPhoneNumber,
                            onValueChange = viewModel::onPhoneNumberMobileValueChanged,
                            placeholder = stringResource(R.string.edit_contact_info_alternative_phone_number_placeholder),
                            visualTransformation = transformation,
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Phone,
                                imeAction = ImeAction.Next,
                            ),
                            validators = ContactInputValidators(viewModel, 1),
                        )
                    }
                }

                // A fixed 24dp gap between the inputs and the button, separate from the weighted
                // spacer that follows.
                Spacer(modifier = Modifier.height(24.dp))
                Spacer(modifier = Modifier.weight(1f))
                // Keyed on viewModel, so the same action object, built with index 0, is passed to
                // the button on every recomposition until the view model changes.
                val action = remember(viewModel) { EditContactPhoneActions(viewModel, 0) }
                // The button is centred horizontally and shows its loading state from
                // viewModel.isSaving.
                BoleroButton(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    label = stringResource(R.string.general_save_changes),
                    action = action,
                    loading = viewModel.isSaving,
                )
            }
        }
    }
}
