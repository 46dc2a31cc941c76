/*
 * Shows a bottom sheet with the details of one cash account history row, and lays out a full
 * transaction breakdown from a detail response. The sheet asks the history view model to fetch the
 * detail and hands its body to HistoryDetailContent. TransactionDetailContent stacks label/value
 * rows in a column and skips every field that is null. Gross and fees form one group and the
 * totals another, each opened by a divider. Which totals appear depends on whether the transaction
 * currency matches the settlement currency.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.dialog

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountHistoryResponse
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioTransactionDetailResponse
import com.elrodor.bolero.data.util.format.DateFormatter
import com.elrodor.bolero.ui.component.common.dialog.content.SlideInContent
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.component.common.divider.BoleroDivider
import com.elrodor.bolero.ui.component.common.text.BoleroLabelValue
import com.elrodor.bolero.ui.component.common.text.BoleroLabelValue as BoleroLabelValueLayout
import com.elrodor.bolero.ui.screen.main.home.cashaccount.history.CashAccountHistoryViewModel

@Composable
fun CashAccountTransactionDetailSheet(
    dialog: BoleroComposeSheet,
    viewModel: CashAccountHistoryViewModel,
    transaction: CashAccountHistoryResponse.Row
) {
    // Runs when the sheet enters composition or the view model changes; a row without a
    // transaction id fetches nothing, while the body below is still composed.
    LaunchedEffect(viewModel) {
        val id = transaction.transactionId ?: return@LaunchedEffect
        viewModel.fetchTransactionDetail(id)
    }
    SlideInContent(
        title = stringResource(R.string.delta_common_details),
        onClose = { dialog.dismiss() },
    ) {
        // HistoryDetailContent is built from the row and the view model and serves as receiver for
        // InternalSheetContent.
        with(HistoryDetailContent(row = transaction, viewModel = viewModel)) { InternalSheetContent() }
    }
}

/**
 * Each response field is copied to a local before its null check, so the smart cast holds inside
 * the value lambdas; rows appear in a fixed order, spaced 16 dp apart.
 */
@Composable
fun TransactionDetailContent(
    response: PortfolioTransactionDetailResponse
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        val transferDetails = response.transferDetails
        if (transferDetails != null) {
            BoleroLabelValue(
                label = stringResource(id = R.string.delta_order_status),
                value = { transferDetails },
                orientation = Orientation.Horizontal
            )
        }
        val transactionDate = response.transactionDate
        if (transactionDate != null) {
            BoleroLabelValue(
                label = stringResource(id = R.string.delta_order_transaction_date),
                value = {
                    DateFormatter.formatDateTimeWithSeconds(transactionDate)
                },
                orientation = Orientation.Horizontal
            )
        }
        val valueDate = response.valueDate
        if (valueDate != null) {
            BoleroLabelValue(
                label = stringResource(id = R.string.value_date),
                value = {
                    DateFormatter.formatDateTimeWithSeconds(valueDate)
                },
                orientation = Orientation.Horizontal
            )
        }
        val currency = response.currency
        if (currency != null) {
            BoleroLabelValue(
                label = stringResource(id = R.string.delta_cash_account_currency),
                value = { currency },
                orientation = Orientation.Horizontal
            )
        }
        val quantity = response.quantity
        if (quantity != null) {
            BoleroLabelValue(
                label = stringResource(id = R.string.delta_order_quantity),
                value = { quantity.toString() },
                orientation = Orientation.Horizontal
            )
        }
        // Monetary rows use the layout variant with a content slot: PriceDisplayContent receives
        // the amount, the whole response and a per-row number, and the value it returns is invoked
        // in place.
        val unitPurchasePrice = response.unitPurchasePrice
        if (unitPurchasePrice != null) {
            BoleroLabelValueLayout(
                label = stringResource(
                    id = R.string.delta_portfolio_transaction_unit_purchase_price
                ),
                orientation = Orientation.Horizontal,
                content = {
                    PriceDisplayContent(
                        unitPurchasePrice,
                        response,
                        2,
                    ).invoke(currentComposer, 0)
                }
            )
        }
        val fees = response.fees
        val gross = response.gross
        // One divider opens the gross and fees group when gross exists or the fee list has
        // entries; with gross null and fees an empty list, no divider is drawn here.
        if (gross != null || (fees != null && fees.isNotEmpty()))
            BoleroDivider()
        if (gross != null) {
            BoleroLabelValueLayout(
                label = stringResource(id = R.string.delta_order_gross),
                orientation = Orientation.Horizontal,
                content = {
                    PriceDisplayContent(
                        gross,
                        response,
                        3,
                    ).invoke(currentComposer, 0)
                }
            )
        }
        if (fees != null) {
            for (fee in fees) {
                // Fees without an amount are skipped entirely, and a fee with an amount but no
                // label shows an empty label.
                val amount = fee.amount ?: continue
                BoleroLabelValueLayout(
                    label = fee.label ?: "",
                    orientation = Orientation.Horizontal,
                    content = {
                        PriceDisplayContent(
                            amount,
                            response,
                            4,
                        ).invoke(currentComposer, 0)
                    }
                )
            }
        }
        val convertedTotal = response.convertedTotal
        val totalValue = response.totalValue
        // A second divider opens the totals group if either total is present.
        if (convertedTotal != null || totalValue != null)
            BoleroDivider()
        val portfolioCurrency = response.currency
        val cashCurrency = response.currencySettlement
        // Two null currencies count as equal. With currency USD and settlement EUR, the total in
        // USD, the exchange rate and the converted total in EUR are shown; with both EUR, only the
        // total value appears.
        if (portfolioCurrency != cashCurrency) {
            // The total label takes the currency code as a format argument, or an empty string
            // when the code is null.
            if (totalValue != null) {
                BoleroLabelValueLayout(
                    label = stringResource(
                        id = R.string.delta_portfolio_transaction_total_value,
                        portfolioCurrency ?: ""
                    ),
                    orientation = Orientation.Horizontal,
                    content = {
                        PriceDisplayContent(
                            totalValue,
                            response,
                            8,
                        ).invoke(currentComposer, 0)
                    }
                )
            }
            // The exchange rate is read only in the differing-currency branch and is shown as its
            // plain toString.
            val exchangeRate = response.exchangeRate
            if (exchangeRate != null) {
                BoleroLabelValue(
                    label = stringResource(id = R.string.delta_order_exchange_rate),
                    value = { exchangeRate.toString() },
                    orientation = Orientation.Horizontal
                )
            }
            if (convertedTotal != null) {
                BoleroLabelValueLayout(
                    label = stringResource(
                        id = R.string.delta_portfolio_transaction_total_value,
                        cashCurrency ?: ""
                    ),
                    orientation = Orientation.Horizontal,
                    content = {
                        PriceDisplayContent(
                            convertedTotal,
                            response,
                            6,
                        ).invoke(currentComposer, 0)
                    }
                )
            }
        } else {
            // With matching currencies only totalValue is shown, labelled with the transaction
            // currency; convertedTotal and the exchange rate are not displayed.
            if (totalValue != null) {
                BoleroLabelValueLayout(
                    label = stringResource(
                        id = R.string.delta_portfolio_transaction_total_value,
                        portfolioCurrency ?: ""
                    ),
                    orientation = Orientation.Horizontal,
                    content = {
                        PriceDisplayContent(
                            totalValue,
                            response,
                            9,
                        ).invoke(currentComposer, 0)
                    }
                )
            }
        }
    }
}
