/*
 * Renders the body of the edit-cash-account screen as a composable function object that receives
 * the scaffold's padding. It switches on the view model's uiState. While loading or on failure it
 * shows a loading indicator or an error component. On success it shows a scrollable form with a
 * title, two account-number inputs and a save button. Both inputs send edits through
 * TextFieldCallback and check their text through EditCashAccountValidator, which calls the view
 * model's validateIban. The save button runs EditCashAccountCallback with id 0, which calls
 * onSaveButtonClicked.
 */
package com.elrodor.bolero.ui.screen.main.settings.account.edit

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.util.transformation.MaskVisualTransformation
import com.elrodor.bolero.ui.component.common.button.BoleroButton
import com.elrodor.bolero.ui.component.common.input.DalveZa
import com.elrodor.bolero.ui.component.common.input.model.DalveZaRegex
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.ext.safeNumberKeyboardType
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * The scroll position lives in the ScrollState the caller passes in, not in this object, so the
 * caller decides how long it is kept.
 */
class EditCashAccountContent(
    private val viewModel: EditCashAccountViewModel,
    private val scrollState: ScrollState,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // with(viewModel) lets the body read uiState, firstAccountField, secondAccountField and
        // isButtonEnabled without a prefix.
        with(viewModel) {
            // uiState is read once into a local val, so each branch works on the same value the
            // when tested, and the Error branch can smart-cast it to read error.
            when (val localUiState = uiState) {
                is NetworkDataState.Loading -> {
                    // The loading and error states use the same modifier chain: they fill the
                    // screen inside the scaffold padding plus a 16 dp margin.
                    loadingState(modifier = Modifier.fillMaxSize().padding(paddingValues).padding(16.dp))
                }
                is NetworkDataState.Error -> {
                    showErrorStateComponent(error = localUiState.error, modifier = Modifier.fillMaxSize().padding(paddingValues).padding(16.dp))
                }
                is NetworkDataState.Success -> {
                    // A single instance is created each time this branch runs and is passed to
                    // both fields.
                    val transformation = MaskVisualTransformation()
                    // The scaffold padding comes before verticalScroll, so the scrolling area
                    // itself is inset. The 16/24 dp padding comes after it, so that margin scrolls
                    // along with the content.
                    Column(
                        modifier = Modifier.fillMaxSize().padding(paddingValues).verticalScroll(scrollState).padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 24.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = stringResource(id = R.string.shop_edit_cash_account),
                            style = BoleroTheme.typography.title
                        )
                        Spacer(modifier = Modifier.height(24.dp))
                        Column(
                            horizontalAlignment = Alignment.Start,
                            verticalArrangement = Arrangement.spacedBy(16.dp)
                        ) {
                            // The two fields differ in their callback index (0 or 1), their label
                            // argument and their IME action. Next on this field moves on to the
                            // second field, and Done on the second field ends input.
                            DalveZa(
                                inputValue = firstAccountField.value,
                                onValueChange = TextFieldCallback(viewModel, 0),
                                labelText = stringResource(id = R.string.shop_edit_cash_number_label, "1"),
                                regex = DalveZaRegex.alphanumericRegex,
                                keyboardOptions = KeyboardOptions(
                                    capitalization = KeyboardCapitalization.Words,
                                    keyboardType = KeyboardType.safeNumberKeyboardType,
                                    imeAction = ImeAction.Next
                                ),
                                visualTransformation = transformation,
                                inputValidator = EditCashAccountValidator(viewModel)
                            )
                            // This field uses the same alphanumeric regex, mask and validator as
                            // the first one.
                            DalveZa(
                                inputValue = secondAccountField,
                                onValueChange = TextFieldCallback(viewModel, 1),
                                labelText = stringResource(id = R.string.shop_edit_cash_number_label, "2"),
                                regex = DalveZaRegex.alphanumericRegex,
                                keyboardOptions = KeyboardOptions(
                                    capitalization = KeyboardCapitalization.Words,
                                    keyboardType = KeyboardType.safeNumberKeyboardType,
                                    imeAction = ImeAction.Done
                                ),
                                visualTransformation = transformation,
                                inputValidator = EditCashAccountValidator(viewModel)
                            )
                        }
                        Spacer(modifier = Modifier.height(24.dp))
                        Spacer(modifier = Modifier.weight(1f))
                        // isButtonEnabled is read from the view model. The click handler is
                        // EditCashAccountCallback with id 0, whose branch calls
                        // onSaveButtonClicked and returns Unit; it is cast to the () -> Unit type
                        // that onClick takes.
                        BoleroButton(
                            text = stringResource(id = R.string.common_save),
                            enabled = isButtonEnabled,
                            modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
                            onClick = EditCashAccountCallback(0, viewModel) as () -> Unit
                        )
                    }
                }
            }
        }
    }
}
