/*
 * Renders the cash account history filter form as a composable content lambda that takes scaffold
 * padding. It picks a loading view, an error view or the form according to the type of the filter
 * view model's form state. In the form, most fields read their current value from the view model's
 * filter builder. The choice and amount fields write each change through a builder setter, and the
 * date fields hand the builder to picker actions and validators, so the builder holds the filter
 * while this code displays it. The two amount bounds also keep their text in caller-owned mutable
 * states, and an apply button, placed inline or pinned depending on a flag, hands both view models
 * to the apply action.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.history.filter

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.cashaccounts.AccountType
import com.elrodor.bolero.data.model.local.orders.TransactionType
import com.elrodor.bolero.data.model.local.security.SecurityType
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountHistoryFilterFormResponse
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.util.format.DateFormatter
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType
import com.elrodor.bolero.ui.component.common.button.BoleroFloatingActionButton
import com.elrodor.bolero.ui.component.common.button.BoleroFabType
import com.elrodor.bolero.ui.component.common.input.BoleroDecimalInput
import com.elrodor.bolero.ui.component.common.input.DalveZa
import com.elrodor.bolero.ui.component.common.input.DalveZaSelect
import com.elrodor.bolero.ui.component.common.input.InputSelectionType
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.component.pattern.FilterInputFieldWithFullScreenDialog
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.cashaccount.history.CashAccountHistoryViewModel
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.util.ext.findEntryByName

internal class CashAccountHistoryFilterContent(
    private val filterViewModel: CashAccountHistoryFilterViewModel,
    private val showTopButton: Boolean,
    private val screenControls: ScreenControls,
    private val minAmountState: MutableState<TextFieldValue>,
    private val maxAmountState: MutableState<TextFieldValue>,
    private val resources: BoleroResources,
    private val historyViewModel: CashAccountHistoryViewModel,
) : @Composable (PaddingValues) -> Unit {

    /**
     * Runs on each composition with the insets from the enclosing layout. Every branch applies
     * them to its root first, so the loading and error views add a further 16 dp inside them,
     * while the form's Box takes them alone.
     */
    @Composable
    override fun invoke(padding: PaddingValues) {
        // The state is bound to a local so that smart casts give the Error branch its `error` and
        // the Success branch its `data` without further casts.
        when (val formState: NetworkDataState<CashAccountHistoryFilterFormResponse> = filterViewModel.formState) {
            is NetworkDataState.Loading -> {
                loadingState(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(padding)
                        .padding(16.dp),
                )
            }
            is NetworkDataState.Error -> {
                val error = formState.error
                // The error taken from the state goes straight to the shared error component,
                // which fills the same padded area as the loading view.
                showErrorStateComponent(
                    error = error,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(padding)
                        .padding(16.dp),
                )
            }
            is NetworkDataState.Success -> {
                // The builder is read once per composition of this branch. The choice, exact
                // amount and date fields take their values from it, and all edits go back to it.
                val filterBuilder = filterViewModel.filterBuilder
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(padding),
                ) {
                    // verticalScroll comes before padding, so the 24 dp top and the theme's bottom
                    // padding lie inside the scrolled content and move with it rather than staying
                    // fixed at the edges. Sections are 24 dp apart.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState())
                            .padding(
                                start = 16.dp,
                                top = 24.dp,
                                end = 16.dp,
                                bottom = BoleroTheme.dimensions.contentBottomPadding,
                            ),
                        verticalArrangement = Arrangement.spacedBy(24.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The choice fields and the exact amount field form one group with 16 dp
                        // gaps, tighter than the 24 dp between sections.
                        Column(
                            verticalArrangement = Arrangement.spacedBy(16.dp),
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // The shown value falls back in three steps. A filter name that
                            // matches a TransactionType shows that type's localized label, a name
                            // that matches none shows as it is, and no filter shows "". Options
                            // are the raw names from the form response, labelled through the
                            // builder's transactionTypeLabelRes, and a response without
                            // transaction types gives an empty list.
                            FilterInputFieldWithFullScreenDialog(
                                screenControls = screenControls,
                                label = stringResource(R.string.cash_account_history_filter_reference),
                                optionLabelRes = filterBuilder::transactionTypeLabelRes,
                                value = TransactionType.findByName(filterBuilder.transactionTypeFilter)
                                    ?.labelRes
                                    ?.let { stringResource(it) }
                                    ?: filterBuilder.transactionTypeFilter
                                    ?: "",
                                selectedOption = filterBuilder.transactionTypeFilter,
                                options = formState.data.transactionTypes?.rows ?: emptyList(),
                                onValueChange = { filterBuilder.setterTransactionType(it) },
                            )

                            // Passing `{ null }` as the label lookup means every option appears as
                            // its own text, with no localized label. The options are the rows of
                            // the form response's currencies.
                            FilterInputFieldWithFullScreenDialog(
                                screenControls = screenControls,
                                label = stringResource(R.string.cash_account_history_filter_counterparty),
                                optionLabelRes = { null },
                                value = filterBuilder.counterpartyFilter.value ?: "",
                                selectedOption = filterBuilder.counterpartyFilter.value,
                                options = formState.data.currencies?.rows ?: emptyList(),
                                onValueChange = { filterBuilder.setterCounterParty(it) },
                            )

                            // Uses the same three-step value fallback as the transaction type
                            // field, with SecurityType and the builder's securityTypeLabelRes in
                            // its place.
                            FilterInputFieldWithFullScreenDialog(
                                screenControls = screenControls,
                                label = stringResource(R.string.cash_account_history_filter_security_type),
                                optionLabelRes = filterBuilder::securityTypeLabelRes,
                                value = SecurityType.findByName(filterBuilder.securityTypeFilter)
                                    ?.labelRes
                                    ?.let { stringResource(it) }
                                    ?: filterBuilder.securityTypeFilter
                                    ?: "",
                                selectedOption = filterBuilder.securityTypeFilter,
                                // Strip VVPR is never offered as a security type option
                                options = formState.data.securityTypes?.rows?.filter {
                                    // A row whose name matches no SecurityType gives null here,
                                    // and null differs from STRIP_VVPR, so unknown rows stay in
                                    // the list; only rows naming STRIP_VVPR are dropped. For
                                    // example, rows ["STRIP_VVPR", "XYZ"] with XYZ unmatched keep
                                    // just ["XYZ"].
                                    SecurityType.findByName(it) != SecurityType.STRIP_VVPR
                                } ?: emptyList(),
                                onValueChange = { filterBuilder.setterSecurityType(it) },
                            )

                            // Unlike the two fields above, this value has no raw-name fallback. An
                            // account type name that findEntryByName cannot match shows "", just
                            // as an unset filter does, though it is still passed as the selected
                            // option.
                            FilterInputFieldWithFullScreenDialog(
                                screenControls = screenControls,
                                label = stringResource(R.string.cash_account_history_filter_account_type),
                                optionLabelRes = { findEntryByName<AccountType>(it)?.labelRes },
                                value = findEntryByName<AccountType>(filterBuilder.accountTypeFilter.value)
                                    ?.labelRes
                                    ?.let { stringResource(it) }
                                    ?: "",
                                selectedOption = filterBuilder.accountTypeFilter.value,
                                options = formState.data.accountTypes?.rows ?: emptyList(),
                                onValueChange = { filterBuilder.setterAccountType(it) },
                            )

                            // The exact amount goes to the builder as the plain string typed, on
                            // every change, with no parsing here. Its value comes back from the
                            // builder's amountExactFilter.
                            DalveZa(
                                label = stringResource(R.string.cash_account_history_filter_amount_amount),
                                onValueChange = { filterBuilder.setterAmountExact(it) },
                                value = filterBuilder.amountExactFilter.value,
                                maxLines = 1,
                                keyboardOptions = KeyboardOptions(
                                    capitalization = KeyboardCapitalization.Sentences,
                                    keyboardType = KeyboardType.Text,
                                    imeAction = ImeAction.Next,
                                ),
                            )
                        }
                        // The range section puts its title 8 dp above a row of two inputs.
                        Column(
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                            horizontalAlignment = Alignment.Start,
                        ) {
                            Text(
                                text = stringResource(R.string.cash_account_history_filter_amount_title),
                                style = BoleroTheme.typography.sectionTitle,
                            )
                            // Both inputs carry weight 1f, so after the 16 dp gap each takes half
                            // of the remaining width.
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(16.dp),
                                verticalAlignment = Alignment.Top,
                            ) {
                                // The field displays minAmountState, not the builder, so the state
                                // must be written on each change or the keystroke would not
                                // appear. The TextFieldValue keeps cursor and selection, while the
                                // builder receives only its text.
                                BoleroDecimalInput(
                                    modifier = Modifier.weight(1f),
                                    value = minAmountState.value,
                                    onValueChange = {
                                        minAmountState.value = it
                                        filterBuilder.setterAmountMin(it.text)
                                    },
                                    label = stringResource(R.string.cashaccount_transfer_from),
                                    imeAction = ImeAction.Next,
                                )
                                // Mirrors the minimum input for the upper bound, through
                                // maxAmountState and setterAmountMax.
                                BoleroDecimalInput(
                                    modifier = Modifier.weight(1f),
                                    value = maxAmountState.value,
                                    onValueChange = {
                                        maxAmountState.value = it
                                        filterBuilder.setterAmountMax(it.text)
                                    },
                                    label = stringResource(R.string.cashaccount_transfer_to),
                                    imeAction = ImeAction.Next,
                                )
                            }
                        }
                        Column(
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                            horizontalAlignment = Alignment.Start,
                        ) {
                            Text(
                                text = stringResource(R.string.cash_account_filter_date_title),
                                style = BoleroTheme.typography.sectionTitle,
                            )
                            // Each date value is the builder's date, read as its time in
                            // milliseconds and formatted by DateFormatter. The two pickers differ
                            // in their validators and in the last argument of
                            // ShowDatePickerAction, which is 1 for the from date and 0 for the to
                            // date.
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(16.dp),
                                verticalAlignment = Alignment.Top,
                            ) {
                                // An unset date shows as "". The picker opens on the current
                                // `fromDate`, and a "to" date before it shows the range error.
                                DalveZaSelect(
                                    modifier = Modifier.weight(1f),
                                    value = filterBuilder.getFromDate()?.let { DateFormatter.formatDate(it.timeInMillis, false) }
                                        ?: "",
                                    onClickSelect = ShowDatePickerAction(filterBuilder, screenControls, resources, 1),
                                    label = stringResource(R.string.cashaccount_transfer_from),
                                    selectionType = InputSelectionType.DATE,
                                    validator = DateRangeValidator(filterBuilder),
                                )
                                // Same as the "from" date, but for `toDate`; the picker offers no
                                // day before the "from" date.
                                DalveZaSelect(
                                    modifier = Modifier.weight(1f),
                                    value = filterBuilder.getToDate()?.let { DateFormatter.formatDate(it.timeInMillis, false) }
                                        ?: "",
                                    onClickSelect = ShowDatePickerAction(filterBuilder, screenControls, resources, 0),
                                    label = stringResource(R.string.cashaccount_transfer_to),
                                    selectionType = InputSelectionType.DATE,
                                    validator = DateRangeValidatorAlt(filterBuilder),
                                )
                            }
                        }
                        // When showTopButton is true, the apply button is part of the scrolled
                        // column and scrolls with the fields. Otherwise, the block after the
                        // column pins it over the content.
                        if (showTopButton) {
                            // With the column's 24 dp spacing on both sides of it, this spacer
                            // leaves 24 + 48 + 24 = 96 dp between the date section and the inline
                            // button.
                            Spacer(modifier = Modifier.height(48.dp))
                            // Column alignment centres the button horizontally. The apply action
                            // gets both view models, the screen controls and 0, where the pinned
                            // button passes 1.
                            BoleroFloatingActionButton(
                                modifier = Modifier
                                    .align(Alignment.CenterHorizontally)
                                    .padding(horizontal = 16.dp),
                                type = BoleroFabType.Text(
                                    BoleroButtonType.PRIMARY,
                                    stringResource(R.string.cash_account_history_filter_title),
                                    null,
                                ),
                                onClick = ApplyFilterAction(historyViewModel, filterViewModel, screenControls, 0),
                            )
                        }
                        // Ends the scrolled content with 64 dp plus the theme's bottom padding.
                        // When the button is pinned at the bottom, this lets the last date fields
                        // scroll above it instead of staying underneath it.
                        Spacer(modifier = Modifier.height(64.dp))
                    }

                    // Drawn after the column inside the Box, so it sits on top of the scrolled
                    // content, aligned to the bottom centre and inset by 16 dp.
                    if (!showTopButton) {
                        // Shows the same label and type as the inline button, so the two
                        // placements differ only in position and in the last argument given to
                        // ApplyFilterAction.
                        BoleroFloatingActionButton(
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .padding(16.dp),
                            type = BoleroFabType.Text(
                                BoleroButtonType.PRIMARY,
                                stringResource(R.string.cash_account_history_filter_title),
                                null,
                            ),
                            onClick = ApplyFilterAction(historyViewModel, filterViewModel, screenControls, 1),
                        )
                    }
                }
            }
        }
    }
}

/**
 * A filter field that opens the full-screen choice of [options]: it shows [value] under [label],
 * an option is labelled by its [optionLabelRes] string (its own text when there is none), and the
 * option chosen in the dialog goes to [onValueChange].
 */
@Composable
internal fun <T> FilterInputFieldWithFullScreenDialog(
    screenControls: ScreenControls,
    label: String,
    optionLabelRes: (T) -> Int?,
    value: String,
    selectedOption: T?,
    options: List<T>,
    onValueChange: (T) -> Unit,
) {
    // The dialog hands on the one option chosen.
    @Suppress("UNCHECKED_CAST")
    val onSaveClicked: (Any?) -> Unit = { onValueChange(it as T) }
    // Forwards to the overload that takes controls, optionLabel and subTitle. Each option is
    // labelled with the string for its resource id, or with its toString when the lookup returns
    // null. The unchecked cast in onSaveClicked holds only while the dialog returns an element of
    // options.
    FilterInputFieldWithFullScreenDialog(
        controls = screenControls,
        label = label,
        optionLabel = { option: T -> optionLabelRes(option)?.let { stringResource(it) } ?: option.toString() },
        subTitle = value,
        selected = selectedOption,
        options = options,
        onSaveClicked = onSaveClicked,
    )
}
