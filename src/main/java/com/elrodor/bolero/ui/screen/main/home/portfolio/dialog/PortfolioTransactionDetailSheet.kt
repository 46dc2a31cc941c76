/*
 * Shows the details of one history row. When the sheet enters composition it asks the history view
 * model to fetch that row's transaction detail, then renders PortfolioHistoryDetailContent with
 * the row and the view model. TransactionDetailContent turns a detail response into a column of
 * label/value rows, each shown only when its field is non-null. Dividers separate the descriptive
 * rows, the gross/fees rows and the totals. Numbers use the default locale's number format, and
 * amounts carry a currency suffix.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.dialog

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioHistoryResponse
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioTransactionDetailResponse
import com.elrodor.bolero.ui.component.common.dialog.content.BoleroSlideInContent
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.component.common.divider.BoleroDivider
import com.elrodor.bolero.ui.component.common.text.BoleroLabelValue
import com.elrodor.bolero.ui.component.common.text.BoleroLabelValue as BoleroLabelValueLayout
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.screen.main.home.portfolio.history.PortfolioHistoryViewModel
import java.text.DateFormat
import java.text.NumberFormat
import java.util.Date

@Composable
fun PortfolioTransactionDetailSheet(
    dialog: BoleroComposeSheet,
    viewModel: PortfolioHistoryViewModel,
    transaction: PortfolioHistoryResponse.Row
) {
    // Keyed on the view model, the fetch runs once each time the sheet enters composition, and
    // again only if a different view model is passed. A row with a null transactionId triggers no
    // fetch.
    LaunchedEffect(viewModel) {
        transaction.transactionId?.let { viewModel.fetchTransactionDetail(it) }
    }
    BoleroSlideInContent(
        title = stringResource(R.string.transaction_details),
        onCloseButtonClicked = remember(dialog) { { dialog.dismiss() } }
    ) {
        PortfolioHistoryDetailContent(transaction, viewModel)
    }
}

/** [PortfolioTransactionDetailSheet] under the name the history's sheet lambda calls it by. */
@Composable
fun ShowTransactionDetailSheet(
    dialog: BoleroComposeSheet,
    viewModel: PortfolioHistoryViewModel,
    transaction: PortfolioHistoryResponse.Row,
) = PortfolioTransactionDetailSheet(dialog, viewModel, transaction)

@Composable
fun TransactionDetailContent(response: PortfolioTransactionDetailResponse) {
    val currency = response.currency

    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Transfer details are shown exactly as received.
        response.transferDetails?.let { details ->
            BoleroLabelValue(
                label = stringResource(R.string.transfer_details),
                value = { details },
                orientation = Orientation.Horizontal
            )
        }

        // The value is converted with toLong and read by Date as milliseconds since the epoch,
        // then formatted date-only in the default locale's default style.
        response.transactionDate?.toLong()?.let { date ->
            BoleroLabelValue(
                label = stringResource(R.string.transaction_date),
                value = { DateFormat.getDateInstance().format(Date(date)) },
                orientation = Orientation.Horizontal
            )
        }

        // Same conversion and formatting as the transaction date, applied to the value date.
        response.valueDate?.toLong()?.let { date ->
            BoleroLabelValue(
                label = stringResource(R.string.value_date),
                value = { DateFormat.getDateInstance().format(Date(date)) },
                orientation = Orientation.Horizontal
            )
        }

        currency?.let {
            BoleroLabelValue(
                label = stringResource(R.string.currency),
                value = { it },
                orientation = Orientation.Horizontal
            )
        }

        // The default number format groups digits by locale; for example, quantity 1234.5 becomes
        // "1,234.5" in an English locale.
        response.quantity?.toDouble()?.let { qty ->
            BoleroLabelValue(
                label = stringResource(R.string.quantity),
                value = { NumberFormat.getNumberInstance().format(qty) },
                orientation = Orientation.Horizontal
            )
        }

        // The price is followed by the trade currency; with a null currency, orEmpty leaves only
        // the number and a space.
        response.unitPurchasePrice?.toDouble()?.let { price ->
            BoleroLabelValueLayout(
                label = stringResource(R.string.unit_purchase_price),
                content = {
                    Text(text = "${NumberFormat.getNumberInstance().format(price)} ${response.currency.orEmpty()}")
                },
                orientation = Orientation.Horizontal
            )
        }

        // The divider before gross and fees appears when gross exists or the fees list has
        // entries; a null or empty fees list with a null gross adds none.
        if ((response.gross != null) || !response.fees.isNullOrEmpty()) {
            BoleroDivider()
        }

        response.gross?.toDouble()?.let { gross ->
            BoleroLabelValueLayout(
                label = stringResource(R.string.gross_amount),
                content = {
                    Text(text = "${NumberFormat.getNumberInstance().format(gross)} ${response.currency.orEmpty()}")
                },
                orientation = Orientation.Horizontal
            )
        }

        // Each fee with a non-null amount gets its own row, and a null label shows as an empty
        // label. Fees whose amount is null are skipped.
        response.fees?.forEach { fee ->
            fee.amount?.toDouble()?.let { amount ->
                BoleroLabelValueLayout(
                    label = fee.label ?: "",
                    content = {
                        Text(text = "${NumberFormat.getNumberInstance().format(amount)} ${response.currency.orEmpty()}")
                    },
                    orientation = Orientation.Horizontal
                )
            }
        }

        val convertedTotal = response.convertedTotal
        val totalValue = response.totalValue
        // The totals divider appears if either total is present, in whichever branch below
        // follows.
        if ((convertedTotal != null) || (totalValue != null)) {
            BoleroDivider()
        }

        val currencySettlement = response.currencySettlement
        // Compares the nullable currency codes directly, so two nulls count as equal, while "EUR"
        // against a null settlement counts as different. For example, "USD" against "EUR" takes
        // the first branch: net amount in USD, then the exchange rate, then the net amount in EUR.
        val isConvertTotalDifferent = currencySettlement != currency
        if (isConvertTotalDifferent) {
            // The total in the trade currency, labelled and suffixed with that currency.
            totalValue?.toDouble()?.let {
                BoleroLabelValueLayout(
                    label = stringResource(
                        R.string.net_amount_converted_currency,
                        currency ?: ""
                    ),
                    content = {
                        Text(text = "${NumberFormat.getNumberInstance().format(it)} ${response.currency.orEmpty()}")
                    },
                    orientation = Orientation.Horizontal
                )
            }
            // The exchange rate appears only when the two currencies differ.
            response.exchangeRate?.toDouble()?.let { rate ->
                BoleroLabelValue(
                    label = stringResource(R.string.exchange_rate),
                    value = { NumberFormat.getNumberInstance().format(rate) },
                    orientation = Orientation.Horizontal
                )
            }
            // The converted total is labelled and suffixed with the settlement currency, which is
            // an empty string when that currency is null.
            convertedTotal?.toDouble()?.let {
                BoleroLabelValueLayout(
                    label = stringResource(
                        R.string.net_amount_converted_currency,
                        currencySettlement ?: ""
                    ),
                    content = {
                        Text(
                            text = "${NumberFormat.getNumberInstance().format(it)} " +
                                response.currencySettlement.orEmpty()
                        )
                    },
                    orientation = Orientation.Horizontal
                )
            }
        } else {
            // When both currencies match, only the trade-currency total is shown; convertedTotal
            // and exchangeRate are ignored.
            totalValue?.toDouble()?.let {
                BoleroLabelValueLayout(
                    label = stringResource(
                        R.string.net_amount_converted_currency,
                        currency ?: ""
                    ),
                    content = {
                        Text(text = "${NumberFormat.getNumberInstance().format(it)} ${response.currency.orEmpty()}")
                    },
                    orientation = Orientation.Horizontal
                )
            }
        }
    }
}
