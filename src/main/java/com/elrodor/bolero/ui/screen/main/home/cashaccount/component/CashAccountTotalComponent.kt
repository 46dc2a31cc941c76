/*
 * Builds the cash account total panel: a borderless, full-width panel with 16 dp padding and the
 * theme's panel background. Its content comes from CashAccountPanelContent, which is built from
 * the balances response, the orientation, both actions and the secondary-button flag. Two layouts
 * of the same action buttons sit beside it, a row and a column. Each shows the add-funds button
 * and, only when showSecondaryButton is true, a secondary buy/sell button wired to navAction.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.component

import homeui.CashAccountPanelContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountBalancesResponse
import com.elrodor.bolero.ui.component.Orientation
import com.elrodor.bolero.ui.component.common.button.BoleroButton
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType
import com.elrodor.bolero.ui.component.common.container.PanelComponent
import com.elrodor.bolero.ui.screen.auth.authentication.methods.AuthMethodsNavAction
import com.elrodor.bolero.ui.screen.main.home.cashaccount.CashAccountActions
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
internal fun CashAccountTotalComponent(
    modifier: Modifier,
    orientation: Orientation,
    showSecondaryButton: Boolean,
    response: CashAccountBalancesResponse,
    actions: CashAccountActions,
    navAction: AuthMethodsNavAction
) {
    // The caller's modifier is extended rather than replaced, so any size or padding it already
    // carries still applies before the panel fills the width.
    PanelComponent(
        modifier
            .fillMaxWidth(),
        padding = PaddingValues(16.dp),
        containerColor = BoleroTheme.colors.panelBackground,
        bordered = false
    ) {
        // The built content is invoked with the panel's own content scope as receiver, so it is
        // laid out inside the panel.
        CashAccountPanelContent(response, orientation, actions, navAction, showSecondaryButton).invoke(this)
    }
}

@Composable
internal fun ActionButtonRow(
    actions: CashAccountActions,
    navAction: AuthMethodsNavAction,
    showSecondaryButton: Boolean
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both buttons take weight 1f, so with two buttons each gets half of the width left after
        // the 12 dp gap; when the secondary button is hidden, this one fills the whole row.
        BoleroButton(
            text = stringResource(R.string.add_funds_action_title),
            enabled = true,
            onClick = actions,
            modifier = Modifier.weight(1f)
        )

        if (showSecondaryButton) {
            BoleroButton(
                text = stringResource(R.string.buy_sell_action),
                type = BoleroButtonType.SECONDARY,
                enabled = true,
                onClick = navAction,
                modifier = Modifier.weight(1f)
            )
        }
    }
}

@Composable
internal fun ActionButtonColumn(
    actions: CashAccountActions,
    navAction: AuthMethodsNavAction,
    showSecondaryButton: Boolean
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Unlike the row layout, no weight is set here, so button width comes from BoleroButton's
        // own sizing and the column centres each button.
        BoleroButton(text = stringResource(R.string.add_funds_action_title), enabled = true, onClick = actions)

        if (showSecondaryButton) {
            BoleroButton(
                text = stringResource(R.string.buy_sell_action),
                type = BoleroButtonType.SECONDARY,
                enabled = true,
                onClick = navAction
            )
        }
    }
}
