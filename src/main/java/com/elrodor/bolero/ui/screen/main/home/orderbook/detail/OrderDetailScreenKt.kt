/*
 * Draws the body sections of the order detail from an OrderDetailResponse: a summary header that
 * can open the modify flow, the list of order fields, and one card per deposit slip. Almost every
 * row is drawn only when its source field, or the enum parsed from it, is non-null, so missing
 * data drops whole rows instead of showing blanks. Amounts, counts, dates and prices go through
 * shared content helpers invoked with the current composer, and DateConfig supplies the Int kind
 * handed to the date helper. Exercise and abandon transactions replace the deposit slips with an
 * info message and hide the order type row.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.orders.OrderType
import com.elrodor.bolero.data.model.local.orders.TransactionType
import com.elrodor.bolero.data.model.local.orders.ValidityType
import com.elrodor.bolero.data.model.local.security.SecurityType
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.data.model.responses.orderbook.OrderDepositSlipResponse
import com.elrodor.bolero.data.model.responses.orderbook.OrderDetailResponse
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.common.divider.BoleroDivider
import com.elrodor.bolero.ui.component.common.message.ContextualMessage
import com.elrodor.bolero.ui.component.common.pricedifference.PriceDifferenceColumn
import com.elrodor.bolero.ui.component.common.text.BoleroLabelValue
import com.elrodor.bolero.ui.component.common.text.BoleroLabelValue as BoleroLabelValueLayout
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.config.DecimalConfig
import com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.component.PriceDisplayContent
import com.elrodor.bolero.ui.screen.main.home.cashaccount.dialog.DateLabelContent
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * The branches are checked in order. Exercise and abandon messages win even when slips exist. A
 * null or empty slip list draws nothing. Slip cards are drawn only when at least one slip has a
 * totalAmount. If no slip has one, the section stays empty.
 */
@Composable
fun DepositSlipsSection(
    modifier: Modifier,
    response: OrderDetailResponse,
    depositSlip: OrderDepositSlipResponse,
) {
    val depositSlips = depositSlip.rows
    // A transaction type that matches neither EXERCISE nor ABANDON, or that does not parse, falls
    // through to the slip checks below.
    val transactionType = TransactionType.fromValue(response.transactionType)
    when {
        transactionType == TransactionType.EXERCISE -> {
            ContextualMessage(
                modifier = modifier,
                message = BoleroMessage.Info(
                    stringResource(R.string.order_message_exercised)
                )
            )
        }

        transactionType == TransactionType.ABANDON -> {
            ContextualMessage(
                modifier = modifier,
                message = BoleroMessage.Info(
                    stringResource(R.string.order_message_abandned)
                )
            )
        }

        // isNullOrEmpty also smart-casts depositSlips to non-null, so the later branch can call
        // any and forEachIndexed without null checks.
        depositSlips.isNullOrEmpty() -> {
            //Do nothing
        }

        // A single slip with a total is enough to draw every slip. For example, with two slips
        // where only the second has a total, both cards are drawn, titled with 1 and 2.
        depositSlips.any { it.totalAmount != null } -> {
            // Each slip becomes its own rounded surface card; the index only feeds the numbered
            // title.
            depositSlips.forEachIndexed { index, slip ->
                Column(
                    modifier = modifier
                        .clip(RoundedCornerShape(8.dp))
                        .background(color = BoleroTheme.colors.surface)
                        .padding(12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    Text(
                        text = if (depositSlips.size > 1) {
                            // The title argument is index plus one, so the first of several slips
                            // passes 1.
                            stringResource(R.string.deposit_slip_title, index + 1)
                        } else {
                            // A single slip uses the unnumbered title, so a lone slip is not
                            // labelled with a number.
                            stringResource(R.string.depositslip_title_single)
                        },
                        style = BoleroTheme.typography.titleSmall
                    )

                    // The raw value, a Long, is rendered as a date with the booking
                    // date config.
                    slip.transactionDate?.let { transactionDate ->
                        BoleroLabelValue(
                            label = stringResource(R.string.transaction_order_detail_bookingdate),
                            value = {
                                DateLabelContent(
                                    transactionDate,
                                    DateConfig.BOOKING_DATE,
                                ).invoke(currentComposer, 0) as String?
                            },
                            orientation = Orientation.Horizontal
                        )
                    }

                    // The price row is formatted by AmountTextContent and shows no currency of its
                    // own; the currency gets a separate row further down.
                    slip.price?.let { price ->
                        BoleroLabelValue(
                            label = stringResource(R.string.depositslip_price),
                            value = { AmountTextContent(price).invoke(currentComposer, 0) as String? },
                            orientation = Orientation.Horizontal
                        )
                    }

                    // The divider always draws once a card is drawn, even when none of the rows
                    // above it are present.
                    BoleroDivider()

                    // The transfer details are shown as the raw string from the slip.
                    slip.transferDetails?.let { transferDetails ->
                        BoleroLabelValue(
                            label = stringResource(R.string.order_details_transactiondetails),
                            value = { transferDetails },
                            orientation = Orientation.Horizontal
                        )
                    }

                    // The value date uses the VALUE_MONTH_DAY kind of the date helper.
                    slip.valueDate?.let { valueDate ->
                        BoleroLabelValue(
                            label = stringResource(R.string.yieldoverview_overview_title_valuedate),
                            value = {
                                DateLabelContent(
                                    valueDate,
                                    DateConfig.VALUE_MONTH_DAY,
                                ).invoke(currentComposer, 0) as String?
                            },
                            orientation = Orientation.Horizontal
                        )
                    }

                    slip.transactionDate?.let { transactionDate ->
                        BoleroLabelValue(
                            label = stringResource(R.string.transaction_order_detail_bookingdate),
                            value = {
                                DateLabelContent(
                                    transactionDate,
                                    DateConfig.TRANSACTION_MONTH_DAY,
                                ).invoke(currentComposer, 0) as String?
                            },
                            orientation = Orientation.Horizontal
                        )
                    }

                    // The currency is held in a local so the exchange-rate row below can check the
                    // same value.
                    val priceCurrency = slip.priceCurrency
                    priceCurrency?.let {
                        BoleroLabelValue(
                            label = stringResource(R.string.depositslip_currency),
                            value = { priceCurrency },
                            orientation = Orientation.Horizontal
                        )
                    }

                    val exchangeRate = slip.exchangeRate
                    // The exchange rate needs the price currency as well; a rate without a price
                    // currency is not shown.
                    if (exchangeRate != null && priceCurrency != null) {
                        BoleroLabelValueLayout(
                            label = stringResource(R.string.depositslip_exchangerate),
                            content = {
                                PriceDisplayContent(exchangeRate, 0, priceCurrency)
                                    .invoke(currentComposer, 0)
                            },
                            orientation = Orientation.Horizontal
                        )
                    }

                    // The gross row and the divider above it appear only when both the amount and
                    // its currency are present.
                    slip.gross?.let { gross ->
                        slip.grossCurrency?.let { grossCurrency ->
                            BoleroDivider()
                            BoleroLabelValueLayout(
                                label = stringResource(R.string.depositslip_gross),
                                content = {
                                    PriceDisplayContent(gross, 0, grossCurrency)
                                        .invoke(currentComposer, 0)
                                },
                                orientation = Orientation.Horizontal
                            )
                        }
                    }

                    // Fees, zero or more
                    slip.fees.forEach { tax ->
                        val title = tax.label
                        val price = tax.amount
                        val currencyCode = tax.currency
                        // A fee is drawn only when its label, amount and currency are all present;
                        // any other fee is skipped without a placeholder. The fee's own label is
                        // used as the row label.
                        if (title != null && price != null && currencyCode != null) {
                            BoleroLabelValueLayout(
                                label = title,
                                content = {
                                    PriceDisplayContent(price, 0, currencyCode)
                                        .invoke(currentComposer, 0)
                                },
                                orientation = Orientation.Horizontal
                            )
                        }
                    }

                    // The total row also needs both amount and currency. A slip can reach this
                    // point without a total, because only one slip in the list has to have one.
                    slip.totalAmount?.let { totalAmount ->
                        slip.totalCurrency?.let { totalCurrency ->
                            BoleroLabelValueLayout(
                                label = stringResource(R.string.orderexecution_totalprice),
                                content = {
                                    PriceDisplayContent(totalAmount, 0, totalCurrency)
                                        .invoke(currentComposer, 0)
                                },
                                orientation = Orientation.Horizontal
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * The whole row and the trailing icon both call onModify, and canAlter enables both. canAlter
 * holds only when securityName is non-empty and the security type parses to something other than
 * IPO. For example, a named stock order can be modified, while an IPO order, or any order with a
 * null or empty name, cannot.
 */
@Composable
fun OrderSummaryHeader(
    modifier: Modifier,
    summaryPrice: HotspotSummaryResponse?,
    response: OrderDetailResponse,
    showKey: Boolean,
    onModify: () -> Unit,
) {
    val description = response.securityName
    val isIpo = response.parsedSecurityType() == SecurityType.IPO
    val securityType = response.parsedSecurityType()
    val canAlter =
        !description.isNullOrEmpty() && !isIpo && securityType != SecurityType.IPO && securityType != null
    // When canAlter is false the row is not clickable and shows no ripple.
    Row(
        modifier = modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = BoleroTheme.colors.primary),
                enabled = canAlter,
                onClick = { onModify() }
            )
            .padding(
                start = 16.dp,
                top = 24.dp,
                end = 16.dp,
                bottom = 12.dp
            ),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The summary's name wins when present and non-empty; otherwise the order's security
            // name is shown, or empty text when that is null.
            Text(
                text = if (summaryPrice != null && summaryPrice.name.isNotEmpty()) summaryPrice.name else response.securityName.orEmpty(),
                style = BoleroTheme.typography.headlineSmall,
            )
            response.marketName?.let {
                Text(
                    text = it,
                    style = BoleroTheme.typography.labelLarge
                )
            }
            when {
                // The check order matters: an IPO shows the IPO price label whatever its order
                // type is. Subscription orders show the limit order label. Only the remaining
                // orders show the live price change.
                isIpo -> {
                    Text(
                        text = stringResource(R.string.order_detail_ipo_price),
                        style = BoleroTheme.typography.labelLarge
                    )
                }

                OrderType.fromValue(response.orderType) == OrderType.SUBSCRIPTION -> {
                    Text(
                        text = stringResource(R.string.transaction_order_detail_limitorder),
                        style = BoleroTheme.typography.labelLarge
                    )
                }

                else -> {
                    // A null summary puts the column in its loading state. The lambdas read price,
                    // daily percent and daily change from the summary, each null when a part is
                    // missing, and showKey decides whether the percent is shown.
                    PriceDifferenceColumn(
                        showPercent = showKey,
                        loading = summaryPrice == null,
                        decimalConfig = DecimalConfig.Price.Detailed,
                        lastPrice = { summaryPrice?.price?.value },
                        dailyPctChange = { summaryPrice?.dailyChangePct?.value },
                        priceChange = { summaryPrice?.dailyChange?.value },
                    )
                }
            }
        }

        // The trailing icon uses the same canAlter gate as the row click, so the two never
        // disagree.
        if (canAlter) {
            BoleroAction(
                type = BoleroActionType.IconWithBorder(
                    iconRes = R.drawable.depositslip_information,
                ),
                color = BoleroTheme.colors.primary,
                onClick = { onModify() }
            )
        }
    }
}

/**
 * Rows come in a fixed order: the security and order identity rows, then a divider, then type,
 * price, quantity, order type, fee, total, validity, expiry, currency and symbol. A row is skipped
 * when its field or parsed enum is null.
 */
@Composable
fun OrderDetailInfo(
    modifier: Modifier,
    response: OrderDetailResponse,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        response.securityName?.let { priceText ->
            BoleroLabelValue(
                label = stringResource(R.string.order_details_tableheader_stock),
                value = { priceText },
                orientation = Orientation.Horizontal
            )
        }

        // A security type that does not parse drops this row, and it also makes canAlter false in
        // the header.
        response.parsedSecurityType()?.let { securityType ->
            BoleroLabelValue(
                label = stringResource(R.string.orderbook_securitytype_title),
                value = {
                    stringResource(securityType.labelRes)
                },
                orientation = Orientation.Horizontal
            )
        }

        response.reference?.let { reference ->
            BoleroLabelValue(
                label = stringResource(R.string.orderviewpresenter_label_reference),
                value = { reference },
                orientation = Orientation.Horizontal
            )
        }

        // The quantity is formatted with the Count decimal config, not the price config.
        response.quantity?.let { quantity ->
            BoleroLabelValue(
                label = stringResource(R.string.overview_order_details_quantityentry),
                value = { AmountFormatter.formatAmount(quantity, DecimalConfig.Count) },
                orientation = Orientation.Horizontal
            )
        }

        response.orderId?.let { orderNumber ->
            BoleroLabelValue(
                label = stringResource(R.string.order_details_tableheader_ordernumber),
                value = {
                    orderNumber
                },
                orientation = Orientation.Horizontal
            )
        }

        BoleroDivider()

        // The type label comes from the enum's string resource, so the raw value is never shown;
        // an unparsed type drops the row.
        TransactionType.fromValue(response.transactionType)?.let { transactionType ->
            BoleroLabelValue(
                label = stringResource(R.string.order_details_tabletitle_type),
                value = {
                    stringResource(transactionType.labelRes)
                },
                orientation = Orientation.Horizontal
            )
        }

        // The limit price goes through FormattedAmountContent, which returns the text for the
        // value slot.
        response.limitPrice?.let { price ->
            BoleroLabelValue(
                label = stringResource(R.string.asset_detail_items_price),
                value = {
                    FormattedAmountContent(
                        price
                    ).invoke(currentComposer, 0) as String?
                },
                orientation = Orientation.Horizontal
            )
        }

        // The pending quantity uses FormattedCountContent, matching the count formatting of the
        // quantity row.
        response.pendingQuantity?.let { total ->
            BoleroLabelValue(
                label = stringResource(R.string.order_details_tablefooter),
                value = {
                    FormattedCountContent(
                        total,
                    ).invoke(currentComposer, 0) as String?
                },
                orientation = Orientation.Horizontal
            )
        }

        // Exercised and abandoned orders have no order type to show
        if (TransactionType.fromValue(response.transactionType) !in setOf(
                TransactionType.EXERCISE,
                TransactionType.ABANDON
            )
        ) {
            // A transaction type that does not parse is not in the excluded set, so such orders
            // still show this row when their order type parses.
            OrderType.fromValue(response.orderType)?.let { orderType ->
                BoleroLabelValue(
                    label = stringResource(R.string.order_details_tabletitle_orderType),
                    value = {
                        OrderTypeLabel(
                            orderType, 0,
                        ).invoke(currentComposer, 0) as String?
                    },
                    orientation = Orientation.Horizontal
                )
            }
        }

        // The row is built from triggerPrice and also receives the whole response, so
        // OrderDetailPriceContent can read other fields of the order.
        response.triggerPrice?.let { fee ->
            BoleroLabelValueLayout(
                label = stringResource(R.string.depositslip_fee),
                content = {
                    OrderDetailPriceContent(
                        fee,
                        response
                    ).invoke(currentComposer, 0)
                },
                orientation = Orientation.Horizontal
            )
        }

        // As with the row above, the total helper gets the full response along with the amount.
        response.totalPrice?.let { yieldAmount ->
            BoleroLabelValueLayout(
                label = stringResource(R.string.transaction_order_detail_totalamount),
                content = {
                    OrderDetailTotalPriceContent(
                        yieldAmount,
                        response
                    ).invoke(currentComposer, 0)
                },
                orientation = Orientation.Horizontal
            )
        }

        // This row shows the enum's raw value, not a string resource like the type rows above.
        ValidityType.fromValue(response.validityType)?.let { validityType ->
            BoleroLabelValue(
                label = stringResource(R.string.order_details_validity),
                value = {
                    validityType.value
                },
                orientation = Orientation.Horizontal
            )
        }

        // The expiry uses the EXPIRATION_DATE kind of the date helper.
        response.validUntil?.let { expiry ->
            BoleroLabelValue(
                label = stringResource(R.string.order_details_tabletitle_expiry),
                value = {
                    DateLabelContent(
                        expiry,
                        DateConfig.EXPIRATION_DATE
                    ).invoke(currentComposer, 0) as String?
                },
                orientation = Orientation.Horizontal
            )
        }

        // The settlement currency is shown as the raw code from the response.
        response.curSettlement?.let { currency ->
            BoleroLabelValue(
                label = stringResource(R.string.currencies_title),
                value = { currency },
                orientation = Orientation.Horizontal
            )
        }

        response.symbol?.let { code ->
            BoleroLabelValue(
                label = stringResource(R.string.orderbook_securitycode_title),
                value = { code },
                orientation = Orientation.Horizontal
            )
        }
    }
}

/**
 * The date rows of the order detail, as the kinds of DateLabelContent: each kind formats the same
 * date and keeps its own composition group.
 */
internal object DateConfig {
    /**
     * These are plain Int constants, so they can be passed straight to DateLabelContent. Each of
     * the four values is used by at least one date row in this file.
     */
    const val BOOKING_DATE = 0
    const val VALUE_MONTH_DAY = 1
    const val TRANSACTION_MONTH_DAY = 2
    const val EXPIRATION_DATE = 3
}
