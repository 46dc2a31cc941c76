/*
 * Draws the order-detail bottom row of action buttons as a composable lambda over ColumnScope,
 * though the ColumnScope receiver itself goes unused. Each button appears only when the order
 * response allows the action and the matching visibility state is true, and its click is handled
 * by an OrderDetailActions instance.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.orderbook.OrderDetailResponse
import com.elrodor.bolero.ui.component.common.button.BoleroButton
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType
import com.elrodor.bolero.ui.screen.ScreenControls

class StickyBottomContent(
    val response: OrderDetailResponse,
    val cancelVisible: State<Boolean>,
    val screenControls: ScreenControls,
    val modifyVisible: State<Boolean>,
    val viewModel: OrderDetailViewModel
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override operator fun invoke(block: ColumnScope) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Reading cancelVisible.value during composition makes this row recompose when that
            // state changes; both checks must pass, so a cancelable order still hides the button
            // while the state is false.
            if (response.isCancelable() && cancelVisible.value) {
                BoleroButton(
                    text = stringResource(id = R.string.cancel_order),
                    onClick = OrderDetailActions(screenControls, 2, viewModel)
                )
            }
            // The amend button is gated the same way by isModifiable and modifyVisible; when both
            // buttons show, they sit 16 dp apart.
            if (response.isModifiable() && modifyVisible.value) {
                BoleroButton(
                    text = stringResource(id = R.string.amend_order__cta),
                    type = BoleroButtonType.SECONDARY,
                    onClick = OrderDetailActions(response, 1, screenControls)
                )
            }
        }
    }
}
