/*
 * Draws the account-connect intro tile as lazy list item content, preceded by a 32dp gap and with
 * the same tap action as the portfolio info tile.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.container.introTile
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.cashaccount.CashAccountActions

class PortfolioIntroTileItem(
    private val screenControls: ScreenControls,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope): Unit = with(scope) {
        // The gap sits in the same item as the tile, so it scrolls and is removed together with
        // it.
        Spacer(modifier = Modifier.height(32.dp))
        // The strings resolve during composition. The trailing lambda creates CashAccountActions
        // with screenControls and 1 on each tap and calls it straight away.
        introTile(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            title = stringResource(id = R.string.account_connect_intro_title),
            description = stringResource(id = R.string.account_connect_intro_text),
            illustrations = listOf(R.drawable.img_brokers),
            navigationHint = stringResource(id = R.string.account_connect_intro_cta),
        ) { CashAccountActions(screenControls, 1)() }
    }
}
