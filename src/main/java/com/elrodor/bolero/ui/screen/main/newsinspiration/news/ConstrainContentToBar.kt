/*
 * Renders a fixed-height, centred tile for a lazy list item, with an icon action above a "read
 * more" text action, and the whole tile is clickable as well. The tile, the icon and the text all
 * use one shared PortfolioInsightsClickAction built from the screen controls, so any of the three
 * taps runs the same handler. The class is itself a composable function of LazyItemScope, so an
 * instance can be passed directly as item content, and the scope argument is not used.
 */
package com.elrodor.bolero.ui.screen.main.newsinspiration.news

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.modifier.interactionsource.NoRippleInteractionSource
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.PortfolioInsightsClickAction
import com.elrodor.bolero.ui.theme.BoleroTheme

internal class ConstrainContentToBar(
    private val context: Context,
    private val screenControls: ScreenControls,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
    ) {
        // A new action is created on every recomposition because it is not remembered, and that
        // one instance is handed to all three click targets; the 28 is passed on unchanged.
        val clickAction = PortfolioInsightsClickAction(screenControls, 28)
        // Because clickable comes before padding, the 16dp side padding is part of the tappable
        // area. The null indication together with NoRippleInteractionSource means a tap shows no
        // visual feedback. The 164dp height matches the rows in CurrencyTileContent.
        val modifier = Modifier
            .height(164.dp)
            .clickable(
                interactionSource = NoRippleInteractionSource(),
                indication = null,
                onClick = clickAction,
            )
            .padding(horizontal = 16.dp)
            .semantics {
                // The description is read through context.getString because the semantics block is
                // not composable, so stringResource cannot be called inside it.
                contentDescription = context.getString(R.string.portfolio_card_insights_tile_cd)
            }
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            BoleroAction(
                type = BoleroActionType.IconWithBackground(R.drawable.ic_pen_and_squircle_rounded, BoleroTheme.colors.iconBackground),
                onClick = clickAction,
            )
            Spacer(
                modifier = Modifier.height(12.dp),
            )
            BoleroAction(
                type = BoleroActionType.Text(stringResource(id = R.string.read_more)),
                onClick = clickAction,
            )
        }
    }

}
