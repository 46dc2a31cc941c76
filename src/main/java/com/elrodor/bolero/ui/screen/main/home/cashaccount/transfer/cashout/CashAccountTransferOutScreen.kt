/*
 * Shows the screen for moving money from the cash account out to an external account, with one
 * branch each for loading, for an error and for an entry form. The view model's external-account
 * flag picks the branch: null shows loading, false shows an error message with button content, and
 * true merges the cash-out, balance and portfolio network states with zipTriple. On success the
 * form keeps the chosen account, the amount and the note in local state, and a derived state
 * enables Continue, which hands them to prepareCashOut. validateAmount supplies both the amount
 * field's inline error and part of that gating.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer.cashout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountExternalResponse
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountTransferBalanceResponse
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.zipTriple
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType
import com.elrodor.bolero.ui.component.common.button.BoleroFabType
import com.elrodor.bolero.ui.component.common.button.BoleroFloatingActionButton
import com.elrodor.bolero.ui.component.common.input.DalveZa
import com.elrodor.bolero.ui.component.common.input.DalveZaSelect
import com.elrodor.bolero.ui.component.common.input.InputSelectionType
import com.elrodor.bolero.ui.component.common.input.decimalInput
import com.elrodor.bolero.ui.component.common.input.model.DalveZaFooter
import com.elrodor.bolero.ui.component.common.input.model.DalveZaValidation
import com.elrodor.bolero.ui.component.common.message.BoleroContextualMessage
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.common.text.Text as BoleroText
import com.elrodor.bolero.ui.component.template.BoleroMessageComponent
import com.elrodor.bolero.ui.config.DecimalConfig
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.cashaccount.CashAccountActions
import com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer.CashAccountTransferViewModel
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * Reads all its data from the view model's observable states, so a change in any of them
 * recomposes the branch that depends on it.
 */
@Composable
fun CashAccountTransferOutScreen(
    controls: ScreenControls,
    viewModel: CashAccountTransferViewModel,
) {
    // BoleroResources is rebuilt on every recomposition, and the validators below use it to look
    // up error strings.
    val context = LocalContext.current
    val resources = BoleroResources(context)
    // rememberSaveable keeps this flag across configuration changes; it is handed to the account
    // sheet and refreshed on resume.
    val selectedRowState = rememberSaveable { mutableStateOf(false) }

    // Keyed on the view model, so analytics tracking and initCashOut run once per view model
    // instance and not again on recomposition.
    LaunchedEffect(viewModel) {
        controls.analyticsProvider.trackScreen(AnalyticsScreen.TrackCashTransferOutScreen())
        viewModel.initCashOut()
    }

    // Runs on every resume, such as after returning from another screen, and syncs the flag with
    // the view model's current external-account selection.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        selectedRowState.value = viewModel.getHasValidSelectedExternalAccount()
    }

    // The flag is a nullable Boolean, so all three cases are handled and null acts as "not yet
    // known".
    when (viewModel.hasExternalAccountState.value) {
        true -> {
            // The three states are merged into one, and its Loading, Error and Success cases pick
            // the whole screen's content.
            when (val triple = zipTriple(viewModel.cashOutState.value, viewModel.balanceState.value, viewModel.portfolioState.value)) {
                is NetworkDataState.Loading -> {
                    loadingState(Modifier.fillMaxSize().padding(16.dp))
                }
                is NetworkDataState.Error -> {
                    showErrorStateComponent(
                        error = triple.error,
                        modifier = Modifier.fillMaxSize().padding(16.dp),
                    )
                }
                is NetworkDataState.Success -> {
                    // Destructured in the order passed to zipTriple: cash-out externals, balance,
                    // then portfolio detail.
                    val (externals, balance, portfolioDetail) = triple.data
                    // Starts on the first external account, or on null when the list is empty.
                    // Plain remember holds this value across recompositions but not across
                    // configuration changes, and a later successful load does not reset it.
                    val selectedExternalState = remember { mutableStateOf<CashAccountExternalResponse.Row?>(externals.firstOrNull()) }
                    val cashOutState = remember { mutableStateOf(TextFieldValue("")) }
                    val cashOutNoteState = remember { mutableStateOf(TextFieldValue("")) }

                    // derivedStateOf recomputes only when the account, amount or note state it
                    // reads changes. Balance and resources are captured from the first composition
                    // because remember has no keys. For example, with a total of 100, an account
                    // chosen, an empty note and an amount that parses to 50, the button is
                    // enabled. A parse to 150, or a note of only spaces, disables it.
                    val isConfirmCashOutEnabledValidation = remember {
                        derivedStateOf {
                            val amount = cashOutState.value.text
                            // The explicit parseAmount check is needed because validateAmount
                            // returns no error for text that does not parse.
                            selectedExternalState.value != null &&
                                AmountFormatter.parseAmount(amount) != null &&
                                validateAmount(amount, balance, resources) == null &&
                                cashOutNoteState.value.text.let { it.isEmpty() || it.isNotBlank() }
                        }
                    }

                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState())
                            .padding(horizontal = 16.dp, vertical = 24.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Pending transfers
                        if (portfolioDetail.rows.isNotEmpty()) {
                            // Shown only when the portfolio detail has rows, with its total
                            // formatted into the description. Tapping it opens the portfolios
                            // through CashAccountActions.
                            BoleroContextualMessage(
                                message = BoleroMessage.Info(
                                    title = stringResource(id = R.string.cash_account_portfolio_selection_details_title),
                                    description = stringResource(
                                        id = R.string.cash_account_portfolio_selection_details_message,
                                        portfolioDetail.total,
                                    ),
                                ),
                                icon = R.drawable.baseline_chevron_right_24,
                                actionLabel = stringResource(id = R.string.cash_account_portfolio_selection_details_action),
                                onClick = CashAccountActions.openPortfolios(controls),
                            )
                            Spacer(
                                modifier = Modifier.height(24.dp),
                            )
                        }
                        // A title and body text for the transferable amount, both taken straight
                        // from string resources.
                        BoleroText(
                            modifier = Modifier.fillMaxWidth(),
                            text = stringResource(id = R.string.cash_transfer_cash_account_transferable_label),
                            style = BoleroTheme.typography.titleSmall,
                        )
                        Spacer(Modifier.height(8.dp))
                        BoleroText(
                            modifier = Modifier.fillMaxWidth(),
                            text = stringResource(id = R.string.cash_transfer_cash_account_transferable_amount),
                            style = BoleroTheme.typography.bodyMedium,
                        )
                        // Cash-out details
                        Spacer(Modifier.height(24.dp))
                        // Shows the chosen account formatted, or an empty string when none is
                        // chosen. Picking a row in the sheet writes selectedExternalState, which
                        // recomposes this field and re-evaluates the button gating.
                        DalveZaSelect(
                            modifier = Modifier.fillMaxWidth(1f),
                            label = stringResource(id = R.string.cash_transfer_cash_out_from_account),
                            value = selectedExternalState.value?.formattedAccount().orEmpty(),
                            onClick = {
                                showExternalAccountSheet(
                                    controls = controls,
                                    externals = externals,
                                    selectedRowState = selectedRowState,
                                    onAccountSelected = { selectedExternalState.value = it },
                                )
                            },
                            selectionType = InputSelectionType.SLIDE_IN,
                        )
                        Spacer(Modifier.height(16.dp))
                        // Two decimals and a comma placeholder set the input format. The footer
                        // shows the balance total formatted with no decimals and the currency
                        // after a space.
                        decimalInput(
                            modifier = Modifier.fillMaxWidth(1f),
                            label = stringResource(id = R.string.cash_transfer_cash_out_amount_label),
                            value = cashOutState.value,
                            onValueChange = {
                                cashOutState.value = it
                            },
                            maxLines = 1,
                            placeHolder = "0,00",
                            currencySymbol = balance.currency,
                            decimals = 2,
                            footer = DalveZaFooter(
                                label = DalveZaFooter.AssistiveLabel.StringLabel(
                                    label = stringResource(
                                        id = R.string.cash_account_transfer_max_transferable_amount,
                                        AmountFormatter.formatAmount(
                                            amount = balance.totalAmount.value.toDouble(),
                                            decimalConfig = DecimalConfig.Price.NoDecimal,
                                            currencySymbol = " ${balance.currency}",
                                        ),
                                    ),
                                ),
                            ),
                            imeAction = ImeAction.Next,
                            asyncValidator = { validateAmount(it, balance, resources) },
                        )
                        Spacer(Modifier.height(16.dp))
                        // The note is optional: empty text passes, text with visible characters
                        // passes, and text made only of whitespace fails.
                        DalveZa(
                            modifier = Modifier.fillMaxWidth(1f),
                            label = stringResource(id = R.string.cash_transfer_cash_out_notes_label),
                            value = cashOutNoteState.value,
                            onValueChange = {
                                cashOutNoteState.value = it
                            },
                            maxLines = 1,
                            footer = DalveZaFooter(
                                label = DalveZaFooter.AssistiveLabel.StringLabel(
                                    label = stringResource(id = R.string.optional),
                                ),
                            ),
                            asyncValidator = {
                                if (it.isNotEmpty() && it.isBlank()) {
                                    // The same rule as the note clause in the button gating, so a
                                    // whitespace-only note both shows this error and disables
                                    // Continue.
                                    DalveZaValidation.Error(resources.getString(R.string.cash_transfer_cash_out_text_validation))
                                } else {
                                    null
                                }
                            },
                        )
                        Spacer(
                            modifier = Modifier.height(24.dp),
                        )
                        // Continue button
                        Spacer(Modifier.weight(1f))
                        // Enabled only while the derived validation holds, so when tapped the
                        // selected account is non-null even though its type allows null.
                        BoleroFloatingActionButton(
                            modifier = Modifier.padding(16.dp).align(Alignment.CenterHorizontally),
                            type = BoleroFabType.Text(
                                buttonType = BoleroButtonType.PRIMARY,
                                text = stringResource(id = R.string.cta_continue),
                                badge = null,
                            ),
                            onClick = {
                                viewModel.prepareCashOut(
                                    selectedExternalState.value,
                                    cashOutState.value.text,
                                    cashOutNoteState.value.text,
                                )
                            },
                            enabled = isConfirmCashOutEnabledValidation.value,
                        )
                    }
                }
            }
        }
        false -> {
            // Shown when the flag is false, with the button content rendered below the error title
            // and subtitle.
            BoleroMessageComponent(
                modifier = Modifier.fillMaxSize(),
                message = BoleroMessage.Error(
                    title = stringResource(id = R.string.cash_transfer_cash_account_empty_error_title),
                    description = stringResource(id = R.string.cash_transfer_cash_account_empty_error_subtitle),
                ),
            ) {
                // CashOutButtonContent returns a composable function value, which is invoked here
                // directly with the current composer and 0.
                CashOutButtonContent(context, controls)(currentComposer, 0)
            }
        }
        // A null flag means the external-account check has not finished, so a full-screen loading
        // state is shown.
        null -> loadingState(Modifier.fillMaxSize())
    }
}

/**
 * Returns null when the amount is acceptable and an error when it is not. Text that does not parse
 * also yields null, so callers that need a real number must check parsing themselves.
 */
fun validateAmount(
    amount: String,
    balance: CashAccountTransferBalanceResponse,
    resources: BoleroResources,
): DalveZaValidation.Error? {
    val value = AmountFormatter.parseAmount(amount)
    // For a balance total of 100: 0 or a negative value gives an error, 150 gives an error, 100
    // passes, and unparsable text passes. A non-positive amount and an amount over the balance
    // share the same message.
    return if (value != null && (value <= 0.0 || value > balance.totalAmount.value)) {
        DalveZaValidation.Error(resources.getString(R.string.cash_transfer_cash_out_amount_exceeds_validation))
    } else {
        null
    }
}
