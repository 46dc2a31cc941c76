/*
 * Draws the transaction-history title as lazy-list item content, with 16dp of padding on each side
 * and the theme's title style. TransactionHistoryList places it first, ahead of SmallSpacerItem.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.history

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme

internal val HistoryTitleItem: @Composable LazyItemScope.() -> Unit = {
    Text(
        modifier = Modifier.padding(horizontal = 16.dp),
        text = stringResource(id = R.string.transaction_history_title),
        style = BoleroTheme.typography.title,
    )
}
