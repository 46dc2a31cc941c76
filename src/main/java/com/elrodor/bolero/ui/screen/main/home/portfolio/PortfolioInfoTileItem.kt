/*
 * Draws an informational tile about portfolio positions as lazy list item content, full width and
 * inset 16dp on each side.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio

import androidx.compose.foundation.layout.fillMaxWidth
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

class PortfolioInfoTileItem(
    private val screenControls: ScreenControls,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope): Unit = with(scope) {
        // The title, text and call to action come from string resources, and the single
        // illustration is a drawable id. Tapping builds CashAccountActions with 1, the same
        // argument the intro tile passes, and invokes it immediately. Unlike the intro tile, no
        // gap is added above.
        introTile(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            title = stringResource(R.string.portfolio_position_info_tile_title),
            description = stringResource(R.string.portfolio_position_info_tile_text),
            illustrations = listOf(R.drawable.img_brokers_placeholder),
            navigationHint = stringResource(R.string.portfolio_position_info_tile_cta)
        ) { CashAccountActions(screenControls, 1)() }
    }
}
