/*
 * Shows a sheet that lists the currencies an account can convert into, opening scrolled to the
 * current selection. Each row is drawn by CashAccountCurrencyItem, which shows the currency's
 * flag, code and name, plus the balance for that currency found in the separate balance response.
 * The selected row is drawn as a highlighted panel with a corner badge, and every other row as a
 * plain tile. Tapping any row first dismisses the dialog and then passes the tapped row to
 * onItemSelected.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.convert

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountConvertCurrenciesResponse
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountTransferBalanceResponse
import com.elrodor.bolero.ui.component.common.avatar.AvatarComponent
import com.elrodor.bolero.ui.component.common.avatar.AvatarSize
import com.elrodor.bolero.ui.component.common.badge.Badge
import com.elrodor.bolero.ui.component.common.badge.BoleroBadgeType
import com.elrodor.bolero.ui.component.common.container.PanelComponent
import com.elrodor.bolero.ui.component.common.container.TileComponent
import com.elrodor.bolero.ui.component.common.dialog.content.SlideInContentScrollableHeader
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.component.common.pricedisplay.PriceDisplay
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*
import com.elrodor.bolero.util.CurrencyUtil

@Composable
fun CashAccountCurrencySelectionSheet(
    dialog: BoleroComposeSheet,
    balance: CashAccountTransferBalanceResponse,
    selection: CashAccountConvertCurrenciesResponse.Row?,
    data: ArrayList<CashAccountConvertCurrenciesResponse.Row>,
    onItemSelected: (CashAccountConvertCurrenciesResponse.Row) -> Unit,
) {
    // indexOf uses the row's equals and gives -1 when selection is null or no element of data
    // equals it.
    val initPosition = data.indexOf(selection)
    // A -1 index falls back to 0 so the list opens at the top. For example, a selection at index 3
    // opens with that row first. The remembered state only reads this index on first composition,
    // so later changes to selection do not scroll the list.
    val lazyListState = rememberLazyListState(if (initPosition == -1) 0 else initPosition)
    SlideInContentScrollableHeader(
        title = stringResource(R.string.transaction_input_label_currency),
        onClose = { dialog.dismiss() },
        contentPadding = PaddingValues(0.dp),
    ) {
        LazyColumn(state = lazyListState) {
            items(data) { item ->
                Box(modifier = Modifier.fillMaxWidth()) {
                    // Highlighting compares only the currency field, not the row equality used for
                    // the scroll index. Any row whose currency matches the selection's is
                    // therefore drawn as selected.
                    val isSelected = selection?.currency == item.currency
                    if (isSelected) {
                        // The selected currency is shown in a highlighted panel with a badge
                        PanelComponent(
                            modifier = Modifier.padding(8.dp).fillMaxWidth(),
                            containerColor = BoleroTheme.colors.surface,
                            highlightBorderColor = BoleroTheme.colors.primary,
                            isHighlighted = true,
                            onClick = {
                                dialog.dismiss()
                                onItemSelected(item)
                            },
                        ) {
                            // Passing true tints the price with the primary colour and adds the
                            // "selected" caption under it.
                            CashAccountCurrencyItem(item, balance, true)
                        }
                        // The badge is a sibling of the panel inside the Box, so aligning it
                        // TopEnd overlays it on the panel's top-right corner.
                        Badge(modifier = Modifier.align(Alignment.TopEnd), badgeType = BoleroBadgeType.Medium())
                    } else {
                        // Unselected rows follow the same order as the selected one: dismiss
                        // first, then report the row.
                        TileComponent(
                            modifier = Modifier.padding(8.dp).fillMaxWidth(),
                            onClick = {
                                dialog.dismiss()
                                onItemSelected(item)
                            },
                        ) {
                            CashAccountCurrencyItem(item, balance, false)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Renders one currency row, taking the balance from currencies instead of from the row itself.
 * isHighlighted only changes the price tint and whether the "selected" caption appears.
 */
@Composable
fun CashAccountCurrencyItem(
    data: CashAccountConvertCurrenciesResponse.Row,
    currencies: CashAccountTransferBalanceResponse,
    isHighlighted: Boolean,
) {
    // Takes the first balance row whose currency matches. If rows has no value or no row matches,
    // balance is null and PriceDisplay gets a null value.
    val balance = currencies.rows.value?.find {
        it.currency == data.currency
    }
    // IntrinsicSize.Min limits the row's height to its tallest child, so the right column's
    // fillMaxHeight spans exactly the text column's height.
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .padding(16.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // If no flag drawable matches the currency code, the generic error drawable is given as
        // the fallback.
        AvatarComponent(
            size = AvatarSize.MEDIUM,
            iconResource = CurrencyUtil.getCurrencyFlagResource(data.currency),
            error = R.drawable.ic_generic_error,
        )

        Spacer(modifier = Modifier.width(12.dp))

        // weight(1f) gives this column all the width left over, pushing the price column to the
        // end at its own width.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
        ) {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = data.currency,
                style = BoleroTheme.typography.body,
            )

            Spacer(modifier = Modifier.height(2.dp))

            Text(
                modifier = Modifier.fillMaxWidth(),
                text = data.currencyName,
                style = BoleroTheme.typography.caption.regular.copy(color = BoleroTheme.colors.secondary),
            )
        }

        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End,
        ) {
            // Value and currency are passed as lambdas, so PriceDisplay reads them itself when it
            // draws.
            PriceDisplay(
                textStyle = BoleroTheme.typography.priceDisplay.medium.regular,
                value = { balance?.balance?.value },
                currency = { data.currency },
                tint = if (isHighlighted) BoleroTheme.colors.primary else null,
            )

            // Only the highlighted row adds the spacer and caption, so it is slightly taller than
            // the others.
            if (isHighlighted) {
                Spacer(modifier = Modifier.height(2.dp))

                Text(
                    text = stringResource(R.string.my_holdings_label_selected),
                    style = BoleroTheme.typography.caption.regular.copy(color = BoleroTheme.colors.primary),
                )
            }
        }
    }
}
