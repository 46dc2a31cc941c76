/*
 * Draws the portfolio doormat as lazy list item content: a top gap, then a doormat titled from
 * resources whose single action goes through CashAccountActions.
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
import com.elrodor.bolero.ui.component.common.doormat.BoleroDoormat
import com.elrodor.bolero.ui.component.common.doormat.BoleroDoormatAction
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.cashaccount.CashAccountActions

/**
 * Doormat with a single transaction-history action. It has a 16dp gap above it and is
 * inset 16dp horizontally like the other rows.
 */
class PortfolioDoormatItem(
    private val screenControls: ScreenControls,
) : @Composable (LazyItemScope) -> Unit {
    /**
     * Runs with the item scope as receiver. The spacer and the doormat are emitted one after
     * another straight into that scope, with no wrapping column or row.
     */
    @Composable
    override fun invoke(scope: LazyItemScope): Unit = with(scope) {
        Spacer(modifier = Modifier.height(16.dp))
        // Both strings are read during composition, not on click. The action's trailing lambda
        // builds a new CashAccountActions with 23 on each tap and invokes it at once.
        BoleroDoormat(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            label = stringResource(id = R.string.portfolio_doormat_title),
            actions = listOf(
                BoleroDoormatAction(
                    R.drawable.ic_history,
                    stringResource(id = R.string.portfolio_doormat_transactions),
                ) {
                    // Opens the portfolio's transaction history (Home.Portfolio.History).
                    CashAccountActions(screenControls, 23)()
                }
            )
        )
    }
}
