package com.elrodor.bolero.ui.screen.main.orders.component.overview

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.model.responses.orders.OrderResponse
import com.elrodor.bolero.ui.component.common.container.PanelComponent
import com.elrodor.bolero.ui.theme.BoleroTheme
import feepanel.OrderFeePanelContent

/**
 * Draws the fee content for an order response inside a full-width surface panel with 12dp padding
 * on every side.
 */
@Composable
fun OrderOverviewFeePanel(
    data: OrderResponse
) {
    PanelComponent(
        modifier = Modifier
            .fillMaxWidth(),
        contentPadding = PaddingValues(12.dp),
        backgroundColor = BoleroTheme.colors.surface,
    ) {
        OrderFeePanelContent(
            response = data
        )
    }
}
