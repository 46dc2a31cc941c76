/*
 * Draws one lazy-list item: a full-width doormat with a title and one or two action buttons, then
 * a 24dp gap. The class is itself a composable function of LazyItemScope, so an instance can be
 * passed wherever such item content is expected, and its controls and flag are fixed when it is
 * built.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook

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
 * showSecondaryAction decides whether the hide-executed action appears, and screenControls is
 * handed to the click handler of both actions.
 */
class OrderBookActions(
    private val screenControls: ScreenControls,
    private val showSecondaryAction: Boolean,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(
        itemScope: LazyItemScope,
    ) {
        // listOfNotNull drops the null from the false branch. The list then holds the history
        // action alone, or the hide-executed action first and the history action second. Each
        // onClick is a CashAccountActions built from the same screen controls with a different
        // number, 16 or 15.
        BoleroDoormat(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            label = stringResource(R.string.order_book_doormat_title),
            actions = listOfNotNull(
                if (showSecondaryAction) BoleroDoormatAction(
                    iconRes = R.drawable.ic_visibility_off_24,
                    label = stringResource(R.string.order_book_doormat_orders_hide_executed),
                    onClick = CashAccountActions(screenControls, 16)
                ) else null,
                BoleroDoormatAction(
                    iconRes = R.drawable.ic_history_clock_24,
                    label = stringResource(R.string.order_book_doormat_orders_history),
                    onClick = CashAccountActions(screenControls, 15)
                )
            )
        )
        Spacer(modifier = Modifier.height(24.dp))
    }
}
