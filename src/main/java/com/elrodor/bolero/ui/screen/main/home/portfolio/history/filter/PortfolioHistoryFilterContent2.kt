/*
 * Shows the portfolio-history filter form for the state held by filterViewModel: an error view, a
 * loading view, or, on success, a scrollable form. Every input reads its shown value from
 * filterViewModel.filterBuilder and writes changes back through a helper object built around that
 * same builder, so the builder is the state that all fields share. The success data supplies the
 * option lists for the three selection fields. Text typed into the amount fields lives in two
 * MutableState objects owned by the caller. An apply button hands both view models and
 * screenControls to FilterApplyAction, either inside the scrolling column or floating over it,
 * depending on fabInColumn.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.history.filter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.orders.TransactionType
import com.elrodor.bolero.data.model.local.security.SecurityType
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.util.format.DateFormatter
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType
import com.elrodor.bolero.ui.component.common.button.BoleroFabType
import com.elrodor.bolero.ui.component.common.button.BoleroFloatingActionButton
import com.elrodor.bolero.ui.component.common.input.BoleroDecimalInput
import com.elrodor.bolero.ui.component.common.input.DalveZa
import com.elrodor.bolero.ui.component.common.input.DalveZaSelect
import com.elrodor.bolero.ui.component.common.input.InputSelectionType
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.common.text.Text as BoleroText
import com.elrodor.bolero.ui.component.pattern.FilterInputFieldWithFullScreenDialog
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.portfolio.history.PortfolioHistoryViewModel
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * The caller owns minAmountState and maxAmountState, so the typed amount text lives outside this
 * function. fabInColumn decides only where the apply button is placed.
 */
@Composable
fun PortfolioHistoryFilterContent(
    paddingValues: PaddingValues,
    filterViewModel: PortfolioHistoryFilterViewModel,
    fabInColumn: Boolean,
    screenControls: ScreenControls,
    minAmountState: MutableState<TextFieldValue>,
    maxAmountState: MutableState<TextFieldValue>,
    resources: BoleroResources,
    historyViewModel: PortfolioHistoryViewModel,
) {
    val filterFormState = filterViewModel.state
    val formFilterBuilder = filterViewModel.filterBuilder
    // Binding the value in the when subject smart-casts it in each branch, which lets the Error
    // branch read state.error and the Success branch read state.data.
    when (val state = filterFormState.value) {
        is NetworkDataState.Error -> {
            // The error and loading views both apply the outer paddingValues first and then an
            // extra 16dp inset on every side.
            showErrorStateComponent(
                throwable = state.error,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .padding(16.dp),
            )
        }
        is NetworkDataState.Loading -> {
            loadingState(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .padding(16.dp),
            )
        }
        is NetworkDataState.Success -> {
            // The Box exists so that, when fabInColumn is false, the apply button can be aligned
            // to BottomCenter on top of the scrolling column.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
            ) {
                // The padding comes after verticalScroll, so the 24dp top inset and the
                // bottomSpacing inset belong to the scrolled content and move with it, rather than
                // staying fixed at the edges.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(
                            start = 16.dp,
                            end = 16.dp,
                            top = 24.dp,
                            bottom = BoleroTheme.dimensions.bottomSpacing,
                        ),
                    verticalArrangement = Arrangement.spacedBy(24.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // externalValue falls back in three steps. If TransactionType.fromValue
                        // matches description and has a labelRes, the localized label is shown.
                        // Otherwise the raw description is shown, and an empty string is shown
                        // when description is null. For example, a description that matches no
                        // type appears as typed. A null rows list gives the dialog no options.
                        FilterInputFieldWithFullScreenDialog(
                            screenControls = screenControls,
                            title = stringResource(R.string.ia_portfolio_history_filter_general_transaction_type),
                            getExternalLabel = { TransactionTypeLabelProvider(formFilterBuilder).invoke(it) },
                            externalValue = TransactionType.fromValue(formFilterBuilder.description)?.labelRes?.let { stringResource(it) } ?: formFilterBuilder.description ?: "",
                            filterValue = formFilterBuilder.description,
                            options = state.data.transactionTypes?.rows ?: emptyList(),
                            selectedValue = remember(formFilterBuilder) { FilterTextDateKeyValueSetter(formFilterBuilder, 0) },
                        )
                        // The label here is the inner value of reference.value, and it becomes
                        // empty when either level is null. Its options come from the currencies
                        // rows.
                        FilterInputFieldWithFullScreenDialog(
                            screenControls = screenControls,
                            title = stringResource(R.string.ia_portfolio_history_filter_general_account_external),
                            getExternalLabel = { KeyValueLabelProvider.invoke(it) },
                            externalValue = formFilterBuilder.reference.value?.value ?: "",
                            filterValue = formFilterBuilder.reference.value,
                            options = state.data.currencies?.rows ?: emptyList(),
                            selectedValue = remember(formFilterBuilder) { FilterTextDateKeyValueSetter(formFilterBuilder, 3) },
                        )
                        // This field follows the same fallback as the transaction type, but for
                        // SecurityType and referenceState: the localized label, then the raw
                        // string, then empty.
                        FilterInputFieldWithFullScreenDialog(
                            screenControls = screenControls,
                            title = stringResource(R.string.ia_portfolio_history_filter_general_security),
                            getExternalLabel = { SecurityTypeLabelProvider(formFilterBuilder).invoke(it) },
                            externalValue = SecurityType.fromValue(formFilterBuilder.referenceState)?.labelRes?.let { stringResource(it) } ?: formFilterBuilder.referenceState ?: "",
                            filterValue = formFilterBuilder.referenceState,
                            options = state.data.assetTypes?.rows ?: emptyList(),
                            selectedValue = remember(formFilterBuilder) { FilterTextDateKeyValueSetter(formFilterBuilder, 4) },
                        )
                        // The note field writes through the same remembered setter class as the
                        // selection fields, with its own integer argument. It is limited to one
                        // line and asks the keyboard for a Next action.
                        DalveZa(
                            value = formFilterBuilder.note.value,
                            hint = stringResource(R.string.ia_portfolio_history_filter_general_note),
                            onValueChange = remember(formFilterBuilder) { FilterTextDateKeyValueSetter(formFilterBuilder, 5) },
                            maxLines = 1,
                            keyboardOptions = KeyboardOptions(
                                capitalization = KeyboardCapitalization.Sentences,
                                keyboardType = KeyboardType.Text,
                                imeAction = ImeAction.Next,
                            ),
                        )
                    }
                    // This group is spaced at 8dp, tighter than the 16dp used between the general
                    // fields, so the caption sits close to its two inputs.
                    Column(
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        BoleroText(
                            text = stringResource(R.string.ia_portfolio_history_filter_amount_range),
                            style = BoleroTheme.typography.body,
                        )
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(16.dp),
                            verticalAlignment = Alignment.Top,
                        ) {
                            // Both fields use weight(1f), so they split the row width equally
                            // after the 16dp gap. The placeholders are "from" and "to".
                            BoleroDecimalInput(
                                modifier = Modifier.weight(1f),
                                value = minAmountState.value,
                                onValueChange = remember(minAmountState, formFilterBuilder) {
                                    AmountInputChangeHandler(formFilterBuilder, minAmountState, 0)
                                },
                                placeholder = stringResource(R.string.general_from),
                                imeAction = ImeAction.Next,
                            )
                            BoleroDecimalInput(
                                modifier = Modifier.weight(1f),
                                value = maxAmountState.value,
                                onValueChange = remember(maxAmountState, formFilterBuilder) {
                                    AmountInputChangeHandler(formFilterBuilder, maxAmountState, 1)
                                },
                                placeholder = stringResource(R.string.general_to),
                                imeAction = ImeAction.Next,
                            )
                        }
                    }

                    Column(
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        BoleroText(
                            text = stringResource(R.string.ia_portfolio_history_filter_date_range),
                            style = BoleroTheme.typography.body,
                        )
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(16.dp),
                            verticalAlignment = Alignment.Top,
                        ) {
                            // The shown text is read from the builder's start date via
                            // timeInMillis and formatted by DateFormatter.formatDate with false as
                            // the second argument. When no start date is set, the text is empty.
                            DalveZaSelect(
                                modifier = Modifier.weight(1f),
                                externalValue = formFilterBuilder.getStartDate()?.let { DateFormatter.formatDate(it.timeInMillis, false) } ?: "",
                                selectedValue = FilterDatePickerAction(
                                    formFilterBuilder,
                                    screenControls,
                                    resources,
                                    0,
                                ),
                                hint = stringResource(R.string.general_from),
                                selectionType = InputSelectionType.DATE,
                                validator = { FromDateValidator(formFilterBuilder, resources).invoke(it) },
                            )
                            // This mirrors the start-date field: it reads getEndDate, passes 1
                            // instead of 0 to FilterDatePickerAction, and uses ToDateValidator.
                            DalveZaSelect(
                                modifier = Modifier.weight(1f),
                                externalValue = formFilterBuilder.getEndDate()?.let { DateFormatter.formatDate(it.timeInMillis, false) } ?: "",
                                selectedValue = FilterDatePickerAction(
                                    formFilterBuilder,
                                    screenControls,
                                    resources,
                                    1,
                                ),
                                hint = stringResource(R.string.general_to),
                                selectionType = InputSelectionType.DATE,
                                validator = { ToDateValidator(formFilterBuilder, resources).invoke(it) },
                            )
                        }
                    }
                    // The apply button either scrolls with the form or floats over it at the bottom.
                    if (fabInColumn) {
                        // In the in-column layout the button follows the date fields after a 48dp
                        // gap and scrolls with the form, centered horizontally.
                        Spacer(modifier = Modifier.height(48.dp))
                        BoleroFloatingActionButton(
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .padding(horizontal = 16.dp),
                            type = BoleroFabType.Text(
                                buttonType = BoleroButtonType.PRIMARY,
                                text = stringResource(R.string.ia_portfolio_history_filter_apply_cta),
                                badge = null,
                            ),
                            onClick = FilterApplyAction(
                                historyViewModel,
                                filterViewModel,
                                screenControls,
                                0,
                            ),
                        )
                    }
                    // This spacer is added in both layouts. When the button floats, this trailing
                    // space lets the last fields scroll up from under it.
                    Spacer(modifier = Modifier.height(64.dp))
                }
                if (!fabInColumn) {
                    // The button is drawn after the Column inside the Box, so it sits above the
                    // form at the bottom center with a 16dp inset. It passes 1 where the in-column
                    // button passes 0; otherwise the two buttons are built the same way.
                    BoleroFloatingActionButton(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(16.dp),
                        type = BoleroFabType.Text(
                            buttonType = BoleroButtonType.PRIMARY,
                            text = stringResource(R.string.ia_portfolio_history_filter_apply_cta),
                            badge = null,
                        ),
                        onClick = FilterApplyAction(
                            historyViewModel,
                            filterViewModel,
                            screenControls,
                            1,
                        ),
                    )
                }
            }
        }
    }
}
