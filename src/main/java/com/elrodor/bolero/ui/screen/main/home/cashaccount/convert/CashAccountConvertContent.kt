/*
 * Renders the cash-account currency conversion screen from its view model. Once both the currency
 * lists and the balances have loaded, it shows a converter with the two chosen currencies, their
 * balances and amounts, a rate line, an editable rate field and a floating submit button. Loading
 * and error states fill the padded area instead. Tapping either currency opens a sheet through
 * dialogOpen, which sorts the candidate rows and hands the pick to onFromChanged or onToChanged.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.convert

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.R as BoleroR
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountConvertCurrenciesResponse
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountTransferBalanceResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.data.state.zip
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType
import com.elrodor.bolero.ui.component.common.button.BoleroFabType
import com.elrodor.bolero.ui.component.common.button.BoleroFloatingActionButton
import com.elrodor.bolero.ui.component.common.currencyconverter.CurrencyConverter
import com.elrodor.bolero.ui.component.common.input.DalveZa
import com.elrodor.bolero.ui.component.common.input.model.DalveZaFooter
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.common.text.Text as BoleroText
import com.elrodor.bolero.ui.config.DecimalConfig
import com.elrodor.bolero.ui.ext.Placeholder
import com.elrodor.bolero.ui.ext.placeholder
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies.CashAccountConvertEnabledCallback
import com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies.CashAccountConvertExceedsBalanceCallback
import com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies.CashAccountConvertViewModel
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * Reads conversionBuilder and the view model's state holders through .value, so a change to them
 * recomposes the screen. It keeps no state of its own beyond the column's scroll position.
 */
@Composable
fun CashAccountConvertContent(
    viewModel: CashAccountConvertViewModel,
    screenControls: ScreenControls,
    padding: PaddingValues,
) {
    val conversionBuilder = viewModel.conversionBuilder

    // The currency state is cast to a pair of source and target lists and zipped with the balance
    // state, so one when covers both requests. As the destructuring below shows, a Success carries
    // the currencies pair first and the balance response second.
    val convertStates = (conversionBuilder.currencyState.value as NetworkDataState<Pair<CashAccountConvertCurrenciesResponse, CashAccountConvertCurrenciesResponse>>).zip(viewModel.balanceState.value)

    // Loading and Error both fill the padded area with an extra 16dp inset; only Success builds
    // the form.
    when (convertStates) {
        is NetworkDataState.Loading -> loadingState(Modifier.fillMaxSize().padding(padding).padding(16.dp))
        is NetworkDataState.Error -> showErrorStateComponent(
            error = convertStates.error,
            modifier = Modifier.fillMaxSize().padding(padding).padding(16.dp)
        )

        is NetworkDataState.Success -> {
            val (convertCurrencyResponse, balanceResponse) = convertStates.data
            val (fromCurrencies, toCurrencies) = convertCurrencyResponse

            Box(
                modifier = Modifier.fillMaxSize().padding(padding)
            ) {
                Column(
                    modifier = Modifier.fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 16.dp, vertical = 24.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // enabled comes from building CashAccountConvertExceedsBalanceCallback and
                    // invoking it at once, so it is worked out during each composition. Each
                    // balance is taken from the first balance row whose currency code equals the
                    // chosen code. It falls back to 0.0 when rows are null, no row matches, or
                    // that row's balance is null. With rows EUR 120.5 and USD 40.0 and EUR as the
                    // source, fromAmount is 120.5; a source of GBP gives 0.0.
                    CurrencyConverter(
                        modifier = Modifier.fillMaxWidth(),
                        enabled = CashAccountConvertExceedsBalanceCallback(viewModel)(),
                        fromCurrency = conversionBuilder.fromCurrency,
                        toCurrency = conversionBuilder.toCurrency,
                        fromAmount = balanceResponse.rows.value?.firstOrNull { it.currency == conversionBuilder.fromCurrency }?.balance?.value
                            ?: 0.0,
                        toAmount = balanceResponse.rows.value?.firstOrNull { it.currency == conversionBuilder.toCurrency }?.balance?.value
                            ?: 0.0,
                        fromValue = conversionBuilder.fromValue,
                        toValue = conversionBuilder.toValue.value,
                        onFromClick = {
                            dialogOpen(
                                items = fromCurrencies,
                                row = conversionBuilder.fromCurrency,
                                balanceResponse = balanceResponse,
                                screenControls = screenControls,
                                comparator = compareByDescending<CashAccountConvertCurrenciesResponse.Row> {
                                    // Rows whose code is in fromCurrencyOptions sort first,
                                    // because compareByDescending puts true before false; a null
                                    // option set makes every key false. Ties go by currencyName,
                                    // then by code. With options {USD} and rows AUD Australian
                                    // Dollar, CHF Swiss Franc and USD US Dollar, the order is USD,
                                    // AUD, CHF.
                                    viewModel.fromCurrencyOptions.value?.contains(
                                        it.currency
                                    ) == true
                                }
                                    .then(compareBy<CashAccountConvertCurrenciesResponse.Row> { it.currencyName }
                                        .thenBy {
                                            it.currency
                                        }),
                                onSelected = {
                                    viewModel.onFromChanged(it)
                                }
                            )
                        },
                        onToClick = {
                            dialogOpen(
                                items = toCurrencies,
                                row = conversionBuilder.toCurrency,
                                balanceResponse = balanceResponse,
                                screenControls = screenControls,
                                comparator = compareByDescending<CashAccountConvertCurrenciesResponse.Row> {
                                    // Same ordering as the source picker, but driven by
                                    // toCurrencyOptions, so the two sheets can promote different
                                    // currencies.
                                    viewModel.toCurrencyOptions.value?.contains(
                                        it.currency
                                    ) == true
                                }
                                    .then(compareBy<CashAccountConvertCurrenciesResponse.Row> { it.currencyName }
                                        .thenBy { it.currency }),
                                onSelected = {
                                    viewModel.onToChanged(it)
                                }
                            )
                        },
                        onFromValueChange = viewModel::onFromValueChanged,
                        onToValueChange = viewModel::onToValueChanged,
                        onAction = ConvertLoadingLambda(viewModel, 0),
                    )

                    // Null until the conversion request succeeds, and the rate line shows a
                    // placeholder meanwhile.
                    val transferRate =
                        viewModel.conversionState.value.asSuccess()?.data

                    Spacer(modifier = Modifier.height(16.dp))

                    // Shows the rate as "1 <source code> = <exchangeRate> <target code>". Both
                    // sides use the ConversionRate decimal config, with each code passed as a
                    // suffix with a leading space. Before a rate arrives, the line shows
                    // LONG_PLACEHOLDER with the placeholder modifier visible.
                    BoleroText(
                        modifier = Modifier.placeholder(visible = transferRate == null),
                        text = transferRate?.let {
                            "${AmountFormatter.formatAmount(1, DecimalConfig.Price.ConversionRate, " ${it.fromCurrency.currency}")} = ${AmountFormatter.formatAmount(it.exchangeRate, DecimalConfig.Price.ConversionRate, " ${it.toCurrency.currency}")}"
                        } ?: Placeholder.LONG_PLACEHOLDER,
                        style = BoleroTheme.typography.caption
                    )

                    Spacer(modifier = Modifier.height(4.dp))

                    BoleroText(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(BoleroR.string.cash_accounts_convert_estimated_cost),
                        style = BoleroTheme.typography.paragraph
                    )

                    Spacer(modifier = Modifier.height(24.dp))

                    // The rate field shows conversionBuilder.rateText and passes every edit to
                    // ConvertInputHandler built on the view model. The displayed text changes only
                    // when rateText itself changes.
                    DalveZa(
                        modifier = Modifier.fillMaxWidth(),
                        value = conversionBuilder.rateText.value,
                        onValueChange = ConvertInputHandler(viewModel, 3),
                        maxLines = 1,
                        label = stringResource(BoleroR.string.common_rate),
                        footer = DalveZaFooter(
                            assistiveLabel = DalveZaFooter.AssistiveLabel.StringLabel(
                                stringResource(BoleroR.string.cash_accounts_convert_conversion_rate_assistive_label)
                            )
                        )
                    )

                    // The trailing space adds scrollable room below the rate field, so it can
                    // scroll up past the button overlaid at the bottom centre of the Box.
                    Spacer(modifier = Modifier.height(48.dp))
                }

                // Submits through viewModel::submit. Like the converter's flag, enabled comes from
                // a callback object that is built and invoked during composition.
                BoleroFloatingActionButton(
                    modifier = Modifier.padding(16.dp).align(Alignment.BottomCenter),
                    type = BoleroFabType.Text(
                        buttonType = BoleroButtonType.PRIMARY,
                        text = stringResource(BoleroR.string.cash_accounts_convert_action),
                        badge = null
                    ),
                    onClick = viewModel::submit,
                    enabled = CashAccountConvertEnabledCallback(viewModel)()
                )
            }
        }
    }
}

/**
 * Opens a bottom sheet listing the rows of items, sorted by comparator. The current pick is the
 * first row whose code equals row, or null if none matches. The sorted rows are copied into an
 * ArrayList for the sheet. The sort runs inside the sheet content lambda, so the comparator reads
 * the option sets that are current when that lambda runs.
 */
private fun dialogOpen(
    items: CashAccountConvertCurrenciesResponse,
    row: String,
    balanceResponse: CashAccountTransferBalanceResponse,
    screenControls: ScreenControls,
    comparator: Comparator<CashAccountConvertCurrenciesResponse.Row>,
    onSelected: (CashAccountConvertCurrenciesResponse.Row) -> Unit
) {
    // Picking a row closes the sheet before onSelected runs.
    screenControls.dialogController.showSheet(true) { sheet ->
        CashAccountCurrencySelectionSheet(
            sheet,
            balanceResponse,
            items.rows.firstOrNull { it.currency == row },
            ArrayList(items.rows.sortedWith(comparator)),
            onSelected,
        )
    }
}
