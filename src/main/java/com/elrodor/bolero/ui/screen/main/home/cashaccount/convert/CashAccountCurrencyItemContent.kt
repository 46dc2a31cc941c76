package com.elrodor.bolero.ui.screen.main.home.cashaccount.convert

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountConvertCurrenciesResponse
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountTransferBalanceResponse
import com.elrodor.bolero.ui.component.common.badge.Badge
import com.elrodor.bolero.ui.component.common.badge.BoleroBadgeType
import com.elrodor.bolero.ui.component.common.container.PanelComponent
import com.elrodor.bolero.ui.component.common.container.TileComponent
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * The currency row at an index of SliderContentLambda's currency list (case 2), as
 * CashAccountCurrencySelectionSheet draws its rows: the selected currency in a highlighted panel
 * with a badge, the others in tiles; a click closes the sheet, then hands the row on.
 */
fun CashAccountCurrencyItemContent(
    rows: List<CashAccountConvertCurrenciesResponse.Row>,
    selectedRow: CashAccountConvertCurrenciesResponse.Row?,
    bottomSheet: BoleroComposeSheet,
    onTransfer: (CashAccountConvertCurrenciesResponse.Row) -> Unit,
    balance: CashAccountTransferBalanceResponse,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = rows[index]
    Box(modifier = Modifier.fillMaxWidth()) {
        if (selectedRow?.currency == item.currency) {
            PanelComponent(
                modifier = Modifier.padding(8.dp).fillMaxWidth(),
                containerColor = BoleroTheme.colors.surface,
                highlightBorderColor = BoleroTheme.colors.primary,
                isHighlighted = true,
                onClick = ConvertSheetSelectFirst(bottomSheet, onTransfer, item),
            ) {
                CurrencySheetPanelContent(item, balance)
            }
            Badge(modifier = Modifier.align(Alignment.TopEnd), badgeType = BoleroBadgeType.Medium())
        } else {
            TileComponent(
                modifier = Modifier.padding(8.dp).fillMaxWidth(),
                onClick = ConvertSheetSelectSecond(bottomSheet, onTransfer, item),
            ) {
                CurrencySheetTileContent(item, balance)
            }
        }
    }
}
