/*
 * Draws the collateral title in body typography followed by a 16dp gap. The LazyItemScope receiver
 * means it can only be invoked from inside a lazy list item.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.collateral

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme

object CollateralHeaderItem {
    @Composable
    operator fun LazyItemScope.invoke() {
        Text(
            text = stringResource(R.string.cash_account_collateral_title),
            style = BoleroTheme.typography.body,
        )
        Spacer(Modifier.size(16.dp))
    }
}
