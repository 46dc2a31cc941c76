/*
 * Shows the currency rows as a lazy, full-width list inside a column. SliderContentLambda produces
 * the item content from the rows, the current row, the sheet, the click handler and the balance
 * response.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.convert

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountConvertCurrenciesResponse
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountTransferBalanceResponse
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.component.common.slider.SliderContentLambda

/**
 * listState comes from the caller, so the caller owns the scroll position and it outlives this
 * composable.
 */
@Composable
fun ColumnScope.SlideInScrollableContent(
    listState: LazyListState,
    items: ArrayList<CashAccountConvertCurrenciesResponse.Row>,
    row: CashAccountConvertCurrenciesResponse.Row,
    sheet: BoleroComposeSheet,
    onRowClick: (row: CashAccountConvertCurrenciesResponse.Row) -> Unit,
    balanceResponse: CashAccountTransferBalanceResponse
) {
    // The list is padded 8dp at each side and 16dp below the last row, with no top padding.
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        state = listState,
        contentPadding = PaddingValues(start = 8.dp, top = 0.dp, bottom = 16.dp, end = 8.dp),
        content = SliderContentLambda(
            items,
            row,
            sheet,
            onRowClick,
            balanceResponse,
            2
        )
    )
}
