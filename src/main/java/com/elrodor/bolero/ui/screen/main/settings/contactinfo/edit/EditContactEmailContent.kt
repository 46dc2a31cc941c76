/*
 * Renders the edit e-mail screen from the view model's save state: a loading indicator, an error
 * component, or on success a scrollable form with a title, the e-mail field and a verify button.
 * The field reads and writes its text through the view model and validates it with
 * ContactInputValidators, and the button runs EditContactEmailActions. Whether the button is
 * enabled comes from the view model's isSaveEnabled.
 */
package com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.button.BoleroButton
import com.elrodor.bolero.ui.component.common.input.DalveZa
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * Callers pass the scaffold padding, which every branch applies before its own inset, and the
 * scroll state, so the caller keeps the scroll position.
 */
@Composable
fun EditContactEmailContent(
    paddingValues: PaddingValues,
    viewModel: EditContactEmailViewModel,
    scrollState: ScrollState,
) {
    // A Loading or Error state replaces the whole form, so the field and button exist only after a
    // Success.
    val emailState = viewModel.saveState.value
    when (emailState) {
        is NetworkDataState.Loading -> loadingState(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(16.dp)
        )

        is NetworkDataState.Error -> showErrorStateComponent(
            error = emailState.error,
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(16.dp)
        )

        is NetworkDataState.Success -> Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .verticalScroll(scrollState)
                .padding(start = 16.dp, end = 16.dp, top = 24.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.MAIN_CONTACT_INFO_FIELD_EMAIL_TITLE),
                style = BoleroTheme.typography.subtitle
            )

            Spacer(modifier = Modifier.height(24.dp))

            // Single-line e-mail entry with the email keyboard, no auto-capitalisation and a Done
            // key; every change goes to onEmailInputChanged, and the validator rule supplies the
            // EmailValidator message for invalid text.
            DalveZa(
                label = stringResource(R.string.MAIN_CONTACT_INFO_FIELD_EMAIL_HINT),
                maxLines = 1,
                value = viewModel.emailInput.value,
                validationRules = ContactInputValidators.emailValidator(viewModel),
                onValueChange = { viewModel.onEmailInputChanged(it) },
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.None,
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Done,
                ),
            )

            Spacer(modifier = Modifier.height(24.dp))
            Spacer(modifier = Modifier.weight(1f))

            // remember keyed on the view model keeps one click lambda across recompositions, so
            // the button receives the same onClick until the view model changes.
            BoleroButton(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally),
                text = stringResource(R.string.MAIN_VERIFY_BUTTON_TITLE),
                onClick = remember(viewModel) { { EditContactEmailActions.onVerifyButtonClicked(viewModel) } },
                enabled = viewModel.isSaveEnabled.value
            )
        }
    }
}
