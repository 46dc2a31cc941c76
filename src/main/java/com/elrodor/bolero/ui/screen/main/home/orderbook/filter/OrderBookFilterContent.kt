/*
 * Renders the order-book history filter form from the view model's network state: a loading
 * indicator, an error component or, on success, a scrolling column of filter fields built from the
 * form response. Each field reads its current value from viewModel.filterBuilder and writes
 * changes straight back to it, either directly for the price amounts, dates and price inputs, or
 * through OrderBookFilterUpdater callbacks given to the full-screen selection dialogs. The two
 * amount text states come from the caller, so the typed text and the parsed value are held in
 * separate places. One apply button runs ApplyFilterAction with the history view model, the filter
 * view model and the screen controls; it sits either at the end of the column or floating over it,
 * depending on isBottomActionVisible.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook.filter

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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
import com.elrodor.bolero.data.model.local.orders.OrderStatusCode
import com.elrodor.bolero.data.model.local.orders.TransactionType
import com.elrodor.bolero.data.model.local.security.SecurityType
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.model.responses.orderbook.OrderBookFilterFormResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.data.util.format.DateFormatter
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType
import com.elrodor.bolero.ui.component.common.button.BoleroFabType
import com.elrodor.bolero.ui.component.common.button.BoleroFloatingActionButton
import com.elrodor.bolero.ui.component.common.input.BoleroDecimalInput
import com.elrodor.bolero.ui.component.common.input.DalveZa
import com.elrodor.bolero.ui.component.common.input.DalveZaSelect
import com.elrodor.bolero.ui.component.common.input.InputSelectionType
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.component.pattern.FilterInputFieldWithFullScreenDialog
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.orderbook.history.OrderBookHistoryViewModel
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * Builds the whole filter body. Everything except the two hoisted amount states is read from the
 * view model on each recomposition, so changes to the builder's observable values redraw the
 * matching fields.
 */
@Composable
internal fun OrderBookFilterContent(
    paddingValues: PaddingValues,
    viewModel: OrderBookFilterViewModel,
    isBottomActionVisible: Boolean,
    controls: ScreenControls,
    minAmountState: MutableState<TextFieldValue>,
    maxAmountState: MutableState<TextFieldValue>,
    context: Context,
    historyViewModel: OrderBookHistoryViewModel,
) {
    // Binding the state to a local val lets Kotlin smart-cast it, so the branches below can use
    // data on Success and error on Error.
    when (val state = viewModel.state) {
        is NetworkDataState.Success -> {
            val filterBuilder = viewModel.filterBuilder
            // The success payload is cast to the form response, whose row lists supply the options
            // of the four selection fields; a null list becomes an empty option list.
            val data = state.data as OrderBookFilterFormResponse
            // The Box lets the floating apply button be layered over the scrolling column instead
            // of being part of it.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
            ) {
                // The bottom padding uses the theme's FAB content padding, so the last fields can
                // scroll out from under a floating button.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(start = 16.dp, end = 16.dp, top = 24.dp, bottom = BoleroTheme.dimensions.contentPaddingWithFab.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The subtitle shows the localized TransactionType label when
                    // filterBuilder.accountId matches an entry, the raw accountId when it matches
                    // none, and an empty string when it is null.
                    FilterInputFieldWithFullScreenDialog(
                        controls = controls,
                        analyticsScreen = AnalyticsScreen.TrackOrderBookOrderHistoryFilterTransactionScreen(),
                        label = stringResource(id = R.string.orderbook_filter_transaction_label),
                        optionLabel = { TransactionTypeLabelProvider(filterBuilder)(it) },
                        subTitle = TransactionType.fromValue(filterBuilder.accountId)?.labelRes?.let { stringResource(id = it) }
                            ?: filterBuilder.accountId ?: "",
                        selected = filterBuilder.accountId,
                        options = data.transactionTypes?.rows ?: emptyList(),
                        onSaveClicked = OrderBookFilterUpdater(filterBuilder, 0),
                    )
                    Spacer(
                        modifier = Modifier.height(16.dp),
                    )
                    // Options are the response's market rows, and the subtitle is the value of the
                    // selected key-value filter, empty while nothing is selected.
                    FilterInputFieldWithFullScreenDialog(
                        controls = controls,
                        analyticsScreen = AnalyticsScreen.TrackOrderBookOrderHistoryFilterMarketScreen(),
                        label = stringResource(id = R.string.orderbook_filter_market_label),
                        optionLabel = { StatusLabelProvider.KEY_VALUE_LABEL(it) },
                        subTitle = filterBuilder.keyValueFilter.value?.value ?: "",
                        selected = filterBuilder.keyValueFilter.value,
                        options = data.markets?.rows ?: emptyList(),
                        onSaveClicked = OrderBookFilterUpdater(filterBuilder, 4),
                    )
                    Spacer(
                        modifier = Modifier.height(16.dp),
                    )
                    // STRIP_VVPR rows are filtered out before display, so that type can't be
                    // picked here. The subtitle falls back to the raw symbol, then to an empty
                    // string, as in the transaction field.
                    FilterInputFieldWithFullScreenDialog(
                        controls = controls,
                        analyticsScreen = AnalyticsScreen.TrackOrderBookOrderHistoryFilterSecurityTypeScreen(),
                        label = stringResource(id = R.string.orderbook_filter_security_label),
                        optionLabel = { SecurityTypeLabelProvider(filterBuilder)(it) },
                        subTitle = SecurityType.fromValue(filterBuilder.symbol)?.labelRes?.let { stringResource(id = it) } ?: filterBuilder.symbol ?: "",
                        selected = filterBuilder.symbol,
                        options = data.securityTypes?.rows?.filterNot { SecurityType.fromValue(it) == SecurityType.STRIP_VVPR } ?: emptyList(),
                        onSaveClicked = OrderBookFilterUpdater(filterBuilder, 5),
                    )
                    Spacer(
                        modifier = Modifier.height(16.dp),
                    )
                    // Status rows are turned into OrderStatusCode entries by comparing each row
                    // key with each code while ignoring case, so a key "abc" matches a code "ABC".
                    // mapNotNull drops rows with no matching code, so the option list can be
                    // shorter than the response list.
                    FilterInputFieldWithFullScreenDialog(
                        controls = controls,
                        analyticsScreen = AnalyticsScreen.TrackOrderBookOrderHistoryFilterStatusScreen(),
                        label = stringResource(id = R.string.orderbook_filter_status_label),
                        optionLabel = { StatusLabelProvider.ORDER_STATUS_LABEL(it) },
                        subTitle = filterBuilder.orderStatus.value?.let { stringResource(id = it.statusMessage()) } ?: "",
                        selected = filterBuilder.orderStatus.value,
                        options = data.statuses?.rows?.mapNotNull { status -> OrderStatusCode.entries.firstOrNull { it.code.equals(status.key, true) } }
                            ?: emptyList(),
                        onSaveClicked = OrderBookFilterUpdater(filterBuilder, 6),
                    )
                    Spacer(
                        modifier = Modifier.height(24.dp),
                    )
                    // The price range is a titled pair of decimal inputs sharing one row, each
                    // taking half the width through weight(1f).
                    Column(
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = stringResource(id = R.string.orderbook_filter_price_title),
                            style = BoleroTheme.typography.body
                        )
                        Row(
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.spacedBy(16.dp),
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            // Each keystroke first stores the new text in the hoisted state that
                            // this field displays, then writes AmountFormatter.parseAmount of that
                            // text into filterBuilder.minPrice. The screen keeps the text and the
                            // filter value apart and never rebuilds the text from the filter.
                            BoleroDecimalInput(
                                value = minAmountState.value,
                                onValueChange = {
                                    minAmountState.value = it
                                    filterBuilder.minPrice.value = AmountFormatter.parseAmount(it.text)
                                },
                                label = stringResource(R.string.general_from),
                                modifier = Modifier.weight(1f),
                                imeAction = ImeAction.Next
                            )
                            // Same flow as the lower bound, writing to filterBuilder.maxPrice.
                            // Nothing here checks that the upper bound is at least the lower one.
                            BoleroDecimalInput(
                                value = maxAmountState.value,
                                onValueChange = {
                                    maxAmountState.value = it
                                    filterBuilder.maxPrice.value = AmountFormatter.parseAmount(it.text)
                                },
                                label = stringResource(R.string.general_to),
                                modifier = Modifier.weight(1f),
                                imeAction = ImeAction.Next
                            )
                        }
                    }
                    Spacer(
                        modifier = Modifier.height(24.dp),
                    )
                    Column(
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = stringResource(id = R.string.orderbook_filter_date_title),
                            style = BoleroTheme.typography.body
                        )
                        Row(
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            // The start date shows DateFormatter.formatDate of the calendar's
                            // milliseconds, or an empty string while it is null. A tap builds and
                            // runs a DatePickerLauncher whose last argument is true; the end date
                            // field passes false.
                            DalveZaSelect(
                                value = filterBuilder.startDate?.let {
                                    DateFormatter.formatDate(it.timeInMillis, false)
                                } ?: "",
                                label = stringResource(id = R.string.general_from),
                                modifier = Modifier.weight(1f),
                                onClick = {
                                    DatePickerLauncher(filterBuilder, controls, context, true)()
                                },
                                selectionType = InputSelectionType.DATE,
                                trailingIcon = { ClearDateAction(filterBuilder.startDate != null) { filterBuilder.startDate = null } },
                            )
                            // The fixed 16 dp gap between the two weighted date fields matches the
                            // spacing of the price row above.
                            Spacer(modifier = Modifier.width(16.dp))
                            // Mirrors the start date field for filterBuilder.endDate, with its own
                            // clear action that sets only endDate to null.
                            DalveZaSelect(
                                value = filterBuilder.endDate?.let {
                                    DateFormatter.formatDate(it.timeInMillis, false)
                                } ?: "",
                                label = stringResource(id = R.string.general_to),
                                modifier = Modifier.weight(1f),
                                onClick = {
                                    DatePickerLauncher(filterBuilder, controls, context, false)()
                                },
                                selectionType = InputSelectionType.DATE,
                                trailingIcon = { ClearDateAction(filterBuilder.endDate != null) { filterBuilder.endDate = null } },
                            )
                        }
                    }
                    Spacer(
                        modifier = Modifier.height(24.dp),
                    )
                    // A free-text field bound directly to filterBuilder.maxPriceInput, with no
                    // parsing. It is placed before the min field, and its Next action leads on to
                    // that field.
                    DalveZa(
                        value = filterBuilder.maxPriceInput.value,
                        onValueChange = {
                            filterBuilder.maxPriceInput.value = it
                        },
                        label = stringResource(id = R.string.orderbook_filter_max_price_input),
                        maxLines = 1,
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.Sentences,
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Next
                        )
                    )
                    Spacer(
                        modifier = Modifier.height(16.dp),
                    )
                    // The last text field of the form, so it asks for the Done action instead of
                    // Next; its text goes unparsed into filterBuilder.minPriceInput.
                    DalveZa(
                        value = filterBuilder.minPriceInput.value,
                        onValueChange = { filterBuilder.minPriceInput.value = it },
                        label = stringResource(id = R.string.orderbook_filter_min_price_input),
                        maxLines = 1,
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.Sentences,
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Done
                        )
                    )
                    // Exactly one of the two apply buttons is composed. When this flag is true the
                    // button scrolls with the content at the end of the column; when it is false,
                    // the Box-level branch further down floats it over the column.
                    if (isBottomActionVisible) {
                        Spacer(
                            modifier = Modifier
                                .height(48.dp)
                        )
                        // Inside the Column, align centres the button horizontally. The fixed
                        // spacers above and below keep it clear of the last input and the scroll
                        // end.
                        BoleroFloatingActionButton(
                            type = BoleroFabType.Text(
                                buttonType = BoleroButtonType.PRIMARY,
                                text = stringResource(id = R.string.orderbook_filter_apply),
                                badge = null
                            ),
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .padding(horizontal = 16.dp),
                            onClick = {
                                ApplyFilterAction(historyViewModel, viewModel, controls)()
                            },
                        )
                    }
                    // Trailing space after the last item, added on top of the column's FAB bottom
                    // padding, so the final content can scroll above a floating button.
                    Spacer(
                        modifier = Modifier
                            .height(64.dp)
                    )
                }
                // The floating variant is a sibling of the column in the Box, aligned to its
                // bottom centre and drawn over the scrolling content. It runs the same
                // ApplyFilterAction as the inline button.
                if (!isBottomActionVisible) {
                    BoleroFloatingActionButton(
                        type = BoleroFabType.Text(
                            buttonType = BoleroButtonType.PRIMARY,
                            text = stringResource(id = R.string.orderbook_filter_apply),
                            badge = null
                        ),
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(16.dp),
                        onClick = {
                            ApplyFilterAction(historyViewModel, viewModel, controls)()
                        },
                    )
                }
            }
        }

        is NetworkDataState.Loading -> {
            // While loading, the form and both apply buttons are replaced by the loading component
            // filling the padded area.
            loadingState(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp)
            )
        }

        is NetworkDataState.Error -> {
            // Shows the Error state's error with the same 16 dp padding as the loading state;
            // there is no form and no apply button in this branch.
            showErrorStateComponent(
                error = state.error,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(all = 16.dp)
            )
        }
    }
}

/** The clear action of a date field, shown only while a date is set. */
@Composable
private fun ClearDateAction(visible: Boolean, onClear: () -> Unit) {
    // Callers pass whether their own date is non-null. onClear sets that date to null, after which
    // the field falls back to an empty string and this action disappears on the next
    // recomposition.
    if (visible) {
        // Pairs the close drawable with the close label string, and the click runs the caller's
        // onClear directly.
        BoleroAction(
            type = BoleroActionType.Icon(R.drawable.ic_close, R.string.label_close),
            onClick = onClear,
        )
    }
}
