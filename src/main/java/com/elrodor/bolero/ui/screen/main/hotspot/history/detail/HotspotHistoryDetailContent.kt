/*
 * Renders the detail of one hotspot history entry inside a caller's column, driven by the view
 * model's network state. The class holds the view model and an optional summary. Its invoke reads
 * the state each time it composes and shows one of three things: a loading indicator, an error
 * component, or, on success, a header from the summary followed by label-value rows built from the
 * loaded data. Each row is emitted only when its field is non-null, so the list shrinks with
 * missing data. The small private composables at the end of the file fix the avatar, text and
 * price styles that these rows use.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.history.detail

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.avatar.AvatarComponent
import com.elrodor.bolero.ui.component.common.avatar.AvatarShape
import com.elrodor.bolero.ui.component.common.avatar.AvatarSize
import com.elrodor.bolero.ui.component.common.divider.BoleroDivider
import com.elrodor.bolero.ui.component.common.pricedisplay.PriceDisplay
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.common.text.BoleroLabelValue
import com.elrodor.bolero.ui.component.common.text.BoleroLabelValue as BoleroLabelValueLayout
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.screen.main.home.cashaccount.dialog.DateLabelContent
import com.elrodor.bolero.ui.screen.main.home.cashaccount.dialog.PriceDisplayContent
import com.elrodor.bolero.ui.screen.main.hotspot.coredetails.CoreDetailsTextContent
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*

internal class HotspotHistoryDetailContent(
    private val viewModel: HotspotHistoryDetailViewModel,
    private val summary: HotspotSummaryResponse?,
) {

    // Because this is an operator, the content is drawn by calling the instance with a
    // ColumnScope. with(scope) runs the body with the caller's scope as receiver, so every child
    // emitted here is placed by the caller's column rather than a new one.
    @Composable
    operator fun invoke(scope: ColumnScope) = with(scope) {
        // The state is read once per composition and smart-cast in each branch, so uiState.data
        // inside the Success branch is the same object as data below.
        when (val uiState = viewModel.state.value) {
            is NetworkDataState.Success -> {
                // Every row below reads from this one loaded object, except the header, which
                // comes from the summary passed to the constructor.
                val data = uiState.data
                // The header depends only on the constructor's summary, not on the loaded state.
                // With a null summary the avatar, name, symbol and the 24dp gap are all skipped,
                // and the rows start at the top.
                summary?.let { hotspot ->
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // The initial is the first character of the name as a string, or null when
                        // the name is empty; the private wrapper forwards it as the avatar's
                        // content description.
                        AvatarComponent(
                            avatarSize = AvatarSize.LARGE,
                            avatarShape = AvatarShape.SQUARED,
                            imageUrl = hotspot.squareLogo,
                            initial = hotspot.name.firstOrNull()?.toString(),
                        )
                        // Fixed 12dp gap between the avatar and the name column.
                        Spacer(Modifier.size(12.dp))
                        // Name and symbol are stacked 4dp apart and left-aligned next to the
                        // avatar.
                        Column(
                            verticalArrangement = Arrangement.spacedBy(4.dp),
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The name is always shown whenever a summary is present.
                            Text(
                                text = hotspot.name,
                                style = BoleroTheme.typography.body,
                            )
                            // The symbol line appears only when the summary has one, in the
                            // secondary text colour, so a symbol-less entry shows just the name.
                            hotspot.symbol?.let { symbol  ->
                                Text(
                                    text = symbol,
                                    style = BoleroTheme.typography.caption.regular.copy(
                                        color = BoleroTheme.colors.textSecondary
                                    ),
                                )
                            }
                        }
                    }
                    Spacer(Modifier.height(24.dp))
                }

                // Rows are spaced 16dp apart. Since every row is conditional, the spacing only
                // falls between rows that actually exist and never leaves gaps for missing fields.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // transferDetails is shown as plain value text under the quantity label.
                    data.transferDetails?.let { amount ->
                        BoleroLabelValue(
                            modifier = Modifier.fillMaxWidth(),
                            label = stringResource(R.string.hotspot_transaction_detail_quantity),
                            orientation = Orientation.Horizontal,
                            content = { CoreDetailsTextContent(value = amount) }
                        )
                    }
                    // The date rows pass a value lambda instead of a content slot, unlike the text
                    // and price rows around them.
                    data.transactionDate?.let { date ->
                        BoleroLabelValue(
                            modifier = Modifier.fillMaxWidth(),
                            label = stringResource(R.string.hotspot_transaction_detail_expire_date),
                            orientation = Orientation.Horizontal,
                            value = { DateLabelContent(date, 0).invoke(currentComposer, 0) as String? }
                        )
                    }
                    // Same shape as the previous date row, but fed from valueDate under the
                    // payment-date label.
                    data.valueDate?.let { date ->
                        BoleroLabelValue(
                            modifier = Modifier.fillMaxWidth(),
                            label = stringResource(R.string.hotspot_transaction_detail_payment_date),
                            orientation = Orientation.Horizontal,
                            value = { DateLabelContent(date, 0).invoke(currentComposer, 0) as String? }
                        )
                    }
                    // currency is shown here as plain text under the book-value label. The same
                    // string also supplies the currency of the purchase-price, total and accrual
                    // rows.
                    data.currency?.let { amount ->
                        BoleroLabelValue(
                            modifier = Modifier.fillMaxWidth(),
                            label = stringResource(R.string.highlights_book_value),
                            orientation = Orientation.Horizontal,
                            content = { CoreDetailsTextContent(value = amount) }
                        )
                    }
                    // quantity goes through FormattedAmount inside a value lambda under the
                    // current-value label.
                    data.quantity?.let { amount ->
                        BoleroLabelValue(
                            modifier = Modifier.fillMaxWidth(),
                            label = stringResource(R.string.hotspot_transaction_detail_current_value),
                            orientation = Orientation.Horizontal,
                            value = { FormattedAmount(amount).invoke(currentComposer, 0) as String? }
                        )
                    }
                    // The unit price uses the bold medium price style. With a null data.currency,
                    // the helper's orEmpty gives an empty currency text rather than failing.
                    data.unitPurchasePrice?.let { amount ->
                        BoleroLabelValueLayout(
                            modifier = Modifier.fillMaxWidth(),
                            label = stringResource(R.string.hotspot_transaction_detail_underlying_price),
                            orientation = Orientation.Horizontal,
                            content = {
                                PriceDisplayContent(
                                    amount = amount,
                                    currency = data.currency
                                )
                            }
                        )
                    }

                    // Fees
                    val fees = data.fees
                    // gross is what the total-fees row below displays.
                    val total = data.gross
                    // The divider opens the fees block only when there is something to follow. For
                    // example, gross null with fees an empty list draws no divider. Fees holding
                    // only entries with null amounts still draw it, even though no fee rows
                    // follow.
                    if (total != null || !fees.isNullOrEmpty()) {
                        // Only one divider is drawn for the whole block, however many fees there
                        // are.
                        BoleroDivider(
                            modifier = Modifier.fillMaxWidth(),
                        )
                    }
                    // The total uses the smaller, regular price style, which sets it apart from
                    // the bold fee and price rows, and it takes the entry's own currency.
                    total?.let { amount ->
                        BoleroLabelValueLayout(
                            modifier = Modifier.fillMaxWidth(),
                            label = stringResource(R.string.portfolio_detail_transaction_total_fess),
                            orientation = Orientation.Horizontal,
                            content = {
                                AltPriceDisplayContent(
                                    amount = amount,
                                    currency = uiState.data.currency
                                )
                            })
                    }

                    // Fees keep their list order. An entry with a null amount is skipped silently,
                    // a null label becomes an empty label, and each row uses the fee's own
                    // currency rather than data.currency.
                    fees?.forEach { fee ->
                        fee.amount?.let { amount ->
                            BoleroLabelValueLayout(
                                modifier = Modifier.fillMaxWidth(),
                                label = fee.label ?: "",
                                orientation = Orientation.Horizontal,
                                content = { PriceDisplayContent(amount = amount, currency = fee.currency) }
                            )

                        }
                    }
                    // accrual
                    data.totalValue?.let { amount ->
                        BoleroDivider(
                            modifier = Modifier.fillMaxWidth(),
                        )
                        // The accrual row brings its own divider. Both appear only when totalValue
                        // is non-null, so there is never a trailing divider without a row.
                        BoleroLabelValueLayout(
                            modifier = Modifier.fillMaxWidth(),
                            label = stringResource(R.string.portfolio_detail_transaction_accrual),
                            orientation = Orientation.Horizontal,
                            content = {
                                PriceDisplayContent(
                                    amount = amount,
                                    currency = uiState.data.currency
                                )
                            }
                        )
                    }
                }

                // The 8dp bottom gap is added only after successful content; the Loading and Error
                // branches rely on their own 16dp padding instead.
                Spacer(Modifier.height(8.dp))
            }

            is NetworkDataState.Loading -> loadingState(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
            )

            is NetworkDataState.Error -> showErrorStateComponent(
                error = uiState.error,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
            )
        }
    }
}

/** The square logo of the instrument, or its [initial] while there is none. */
@Composable
private fun AvatarComponent(avatarSize: AvatarSize, avatarShape: AvatarShape, imageUrl: String?, initial: String?) =
    com.elrodor.bolero.ui.component.common.avatar.AvatarComponent(
        size = avatarSize,
        shape = avatarShape,
        image = imageUrl,
        contentDescription = initial,
    )

/** The text [value] in the detail's value style. */
@Composable
private fun CoreDetailsTextContent(value: String) {
    // Renders value through CoreDetailsTextContent with 0 as the second argument, in the current
    // composer.
    CoreDetailsTextContent(value, 0).invoke(currentComposer, 0)
}

/** [amount] in [currency], in the detail's bold price style. */
@Composable
private fun PriceDisplayContent(amount: Double, currency: String?) =
    PriceDisplay(
        style = BoleroTheme.typography.priceDisplay.medium.bold,
        value = { amount },
        currency = { currency.orEmpty() },
    )

/** [amount] in [currency], in the smaller price style of the fees' total. */
@Composable
private fun AltPriceDisplayContent(amount: Double, currency: String?) =
    PriceDisplay(
        style = BoleroTheme.typography.priceDisplay.small.regular,
        value = { amount },
        currency = { currency.orEmpty() },
    )
