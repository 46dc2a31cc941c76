/*
 * Renders the cash account sheet body from the view model's available-for-trading network state.
 * It shows a loader while loading and an error component on failure. On success it shows four
 * label/value rows split by dividers, then a text action aligned to the end. Each row's value
 * comes from its own content builder, given the success state and run in place within the current
 * composition. The function extends ColumnScope so that the action can use the column's align
 * modifier.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.dialog

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioAvailableResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.component.common.divider.BoleroDivider
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.common.text.BoleroLabelValueLayout
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.users.SheetActionLambda
import com.elrodor.bolero.ui.screen.main.home.cashaccount.CashAccountViewModel

@Composable
fun ColumnScope.CashAccountSheetContent(
    viewModel: CashAccountViewModel,
    screenControls: ScreenControls,
    sheet: BoleroComposeSheet
) {
    // The state is read once into a local val, so every branch below works from the same snapshot
    // and the smart cast to Success holds inside the success block.
    val state = viewModel.availableForTradingState.value
    when (state) {
        is NetworkDataState.Loading -> loadingState()
        is NetworkDataState.Error -> showErrorStateComponent(state.error)
        is NetworkDataState.Success -> {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                BoleroLabelValueLayout(
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(id = R.string.cash_account_spare_cash),
                    orientation = Orientation.Horizontal,
                ) {
                    // The builder's content is invoked directly with the current composer, so
                    // whatever it emits is placed inside this row's value slot.
                    SuccessPriceDisplayContent(state).invoke(currentComposer, 0)
                }
                // The dividers group the rows: spare cash sits on its own, margin trading and open
                // orders form one group, and available for trading comes last.
                BoleroDivider(
                    modifier = Modifier.fillMaxWidth(),
                )
                // The label embeds the trading margin percentage. The cast assumes the success
                // data is a PortfolioAvailableResponse and throws ClassCastException if it is any
                // other type.
                BoleroLabelValueLayout(
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(
                        id = R.string.cash_account_margin_trading,
                        AmountFormatter.formatPercentage(
                            (state.data as PortfolioAvailableResponse).tradingMarginPercentage.value,
                            false
                        )
                    ),
                    orientation = Orientation.Horizontal,
                ) {
                    SuccessPriceDisplayAltContent(state).invoke(currentComposer, 0)
                }
                BoleroLabelValueLayout(
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(id = R.string.cash_account_open_orders),
                    orientation = Orientation.Horizontal,
                ) {
                    SuccessPriceDisplaySecondContent(state).invoke(currentComposer, 0)
                }
                BoleroDivider(
                    modifier = Modifier.fillMaxWidth(),
                )
                BoleroLabelValueLayout(
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(id = R.string.cash_account_available_for_trading),
                    orientation = Orientation.Horizontal,
                ) {
                    SuccessPriceDisplayTitleContent(state).invoke(currentComposer, 0)
                }
            }
            // This Spacer sits outside the spaced Column, so the 16dp arrangement does not reach
            // it and the 24dp gap before the action has to be added by hand.
            Spacer(modifier = Modifier.height(24.dp))
            // This align is the ColumnScope version, so it pushes the action to the end edge of
            // the enclosing column. The click handler is built from the screen controls, this
            // sheet and the number 1.
            BoleroAction(
                modifier = Modifier.align(Alignment.End),
                type = BoleroActionType.Text(
                    stringResource(id = R.string.cash_account_profit_and_loss),
                ),
                onClick = SheetActionLambda(screenControls, sheet, 1)
            )
        }
    }
}
