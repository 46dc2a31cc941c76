package com.elrodor.bolero.ui.screen.main.home.cashaccount.add

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountCreatableCurrenciesResponse.Row as CurrencyRow
import com.elrodor.bolero.ui.component.common.avatar.AvatarComponent
import com.elrodor.bolero.ui.component.common.avatar.AvatarSize
import com.elrodor.bolero.ui.component.common.container.BoleroTileComponent
import com.elrodor.bolero.ui.component.common.text.Text as BoleroText
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.util.CurrencyUtil
import kotlinx.coroutines.launch

/*
 * The list of creatable currencies, item by item: key, content type and the tile of each row.
 */

/** The key of the row at an index, as [key] gives it for that row. */
class ItemKeyLambda(private val key: (Any?) -> Any?, private val rows: List<CurrencyRow>) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(rows[index])!!
}

/** Every currency row has the same content type. */
object ItemTypeLambda : (CurrencyRow) -> Any? {
    override fun invoke(row: CurrencyRow): Any? = null
}

/** The content type of the row at an index, as [type] gives it for that row. */
class ItemTypeWrapper(private val rows: List<CurrencyRow>, private val type: (CurrencyRow) -> Any?) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = type(rows[index])
}

/**
 * The tile of one creatable currency: its flag, code and name. A tap creates the cash account in
 * that currency; only the latest selection keeps running.
 */
fun ItemContentLambda(rows: List<CurrencyRow>, model: AddCashAccountViewModel): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = rows[index]
    BoleroTileComponent(
        modifier = Modifier.fillMaxWidth(),
        onClick = {
            model.currencySelectionJob?.cancel()
            model.currencySelectionJob = model.viewModelScope.launch {
                model.onCurrencySelected(model.controls, item)
            }
        },
    ) {
        Row(
            modifier = Modifier.padding(16.dp).fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            AvatarComponent(
                image = CurrencyUtil.getCurrencyFlagResource(item.currency),
                size = AvatarSize.MEDIUM,
                icon = R.drawable.ic_flag_placeholder,
            )
            Spacer(modifier = Modifier.width(12.dp))
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                BoleroText(text = item.currency, modifier = Modifier.fillMaxWidth(), style = BoleroTheme.typography.bodyLarge)
                Spacer(modifier = Modifier.height(2.dp))
                BoleroText(text = item.currencyName, modifier = Modifier.fillMaxWidth(), style = BoleroTheme.typography.bodySmall)
            }
        }
    }
}
