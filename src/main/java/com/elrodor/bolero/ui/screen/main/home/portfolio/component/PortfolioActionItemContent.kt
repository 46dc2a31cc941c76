/*
 * Renders one lazy-list item as a fixed-height, centred column holding an icon button above a text
 * button. The column and both buttons share one click action built from the screen controls. The
 * class implements the composable lambda type that takes a LazyItemScope, so an instance can be
 * passed wherever lazy item content is expected; the scope argument is never read. Screen readers
 * see the whole column as a single node whose semantics come from a separate handler.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.component

import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.modifier.interactionsource.NoRippleInteractionSource
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.onboarding.uscontracts.overview.OverviewActionHandler
import com.elrodor.bolero.ui.screen.main.home.cashaccount.CashAccountActions
import com.elrodor.bolero.ui.theme.BoleroTheme

class PortfolioActionItemContent(
    private val controls: ScreenControls,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope) {
        // The same action handles the container click and both buttons
        val onClick = CashAccountActions(controls, 26)
        // The indication is null and the interaction source is a no-ripple one, so tapping
        // anywhere in the 192 dp area gives no press feedback. clearAndSetSemantics drops the
        // semantics of both buttons inside, leaving only what the overview handler sets on the
        // column.
        Column(
            modifier =
            Modifier.height(192.dp)
                    .clickable(
                        interactionSource = NoRippleInteractionSource(),
                        indication = null,
                        onClick = onClick,
                    )
                    .padding(horizontal = 16.dp)
                    .clearAndSetSemantics(OverviewActionHandler(controls, 2)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            BoleroAction(
                type =
                    BoleroActionType.IconWithBackground(
                        iconRes = R.drawable.ic_overview_cash,
                        color = BoleroTheme.colors.iconBackground,
                    ),
                onClick = onClick,
            )
            Spacer(Modifier.height(12.dp))
            // The label is read from string resources during composition, so it follows the
            // current locale.
            BoleroAction(
                type = BoleroActionType.Text(stringResource(R.string.home_portfolio_latest_insights)),
                onClick = onClick,
            )
        }
    }
}
