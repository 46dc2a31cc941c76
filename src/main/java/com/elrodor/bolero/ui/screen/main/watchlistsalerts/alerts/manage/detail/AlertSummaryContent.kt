/*
 * Shows the security behind a loaded alert as a single asset row at the top of the detail screen.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage.detail

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.ui.component.blueprint.FinancialAssetItem

@Composable
internal fun ColumnScope.AlertSummaryContent(viewModel: ManageAlertsDetailViewModel) {
    // Nothing is drawn unless the state is a success. A missing security name or currency becomes
    // an empty string, while the price and daily change values pass through unchanged with no
    // suffix.
    viewModel.state.value.asSuccess()?.let { successState ->
        FinancialAssetItem(
            modifier = Modifier.fillMaxWidth(1f),
            label = successState.data.securityName ?: "",
            valueBLabel = successState.data.currency ?: "",
            valueB = successState.data.lastPrice.value,
            valueC = successState.data.dailyChangePct.value,
            suffix = "",
        )
    }
}
