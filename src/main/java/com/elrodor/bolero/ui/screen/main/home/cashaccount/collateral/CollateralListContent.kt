package com.elrodor.bolero.ui.screen.main.home.cashaccount.collateral

import androidx.compose.foundation.lazy.LazyListScope
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountCollateralResponse
import com.elrodor.bolero.data.state.NetworkDataState

/**
 * The collateral list: the title, one row per currency, then the disclaimer.
 */
class CollateralListContent(
    private val state: NetworkDataState.Success<CashAccountCollateralResponse>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val rows = state.data.rows
        scope.item { with(CollateralHeaderItem) { invoke() } }
        scope.items(rows.size, null, CollateralItemContentType(rows, CollateralItemDefaultKey)) { index ->
            CollateralItemContent(rows)(this, index)
        }
        scope.item { CollateralInfoItem(this) }
    }
}
