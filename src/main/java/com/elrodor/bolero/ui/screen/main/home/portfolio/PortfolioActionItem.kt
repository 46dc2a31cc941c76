/*
 * Renders a centered text button as a single lazy-list item, with a 16dp spacer before it.
 * Clicking the button runs a CashAccountActions built from the screen controls. The class is
 * itself a composable function type, so an instance can be handed straight to a lazy list as item
 * content.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.cashaccount.CashAccountActions

internal class PortfolioActionItem(
    private val controls: ScreenControls,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The item scope argument is never read; the layout depends only on the controls given at
        // construction.
        Spacer(Modifier.height(16.dp))
        Box(
            Modifier.fillMaxWidth(1f)
                .padding(16.dp),
            contentAlignment = Alignment.Center,
        ) {
            BoleroAction(
                type = BoleroActionType.Text(stringResource(R.string.portfolio_button)),
                onClick = CashAccountActions(controls, 25)
            )
        }
    }
}
