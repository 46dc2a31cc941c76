package com.elrodor.bolero.ui.screen.main.hotspot.history.detail

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.responses.hotspot.HotspotHistoryResponse
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsScreenParameters
import com.elrodor.bolero.ui.component.common.dialog.content.BoleroSlideInContent
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.screen.ScreenControls
import kotlinx.coroutines.launch

@Composable
fun HotspotHistoryDetailSheet(
    controls: ScreenControls,
    dialog: BoleroComposeSheet,
    item: HotspotHistoryResponse.Row,
    summary: HotspotSummaryResponse?,
    viewModel: HotspotHistoryDetailViewModel = hiltViewModel(),
) {
    // Keyed on the view model, so screen tracking and the fetch run once per view model instance
    // rather than on every recomposition. A null summary is tracked with an empty name and no
    // security type.
    LaunchedEffect(viewModel) {
        //Track Screen
        controls.analyticsProvider.trackScreen(
            screen = AnalyticsScreen.TrackHotspotTradeHistoryDetailScreen(
                "hotspot_tradehistory_detail",
                mutableListOf(
                    AnalyticsScreenParameters.ItemNameParameter(value = summary?.name ?: ""),
                    AnalyticsScreenParameters.SecurityTypeParameter(summary?.parsedSecurityType()),
                ),
            ),
        )

        // Only fetches when no detail has been loaded yet
        viewModel.fetchDetail(
            controls = controls,
            transactionId = item.transactionId,
        )
    }

    // The dismiss lambda is remembered per dialog, so it keeps the same identity across
    // recompositions.
    BoleroSlideInContent(
        title = item.action,
        onCloseButtonClicked = remember(dialog) { { dialog.dismiss() } },
    ) {
        // The content reads the view model's state itself, so state changes recompose only this
        // content and not the whole sheet.
        HotspotHistoryDetailContent(viewModel, summary)(this)
    }
}

/**
 * Loads the detail of [transactionId] under the current account. An earlier load is cancelled
 * first, so a detail of another row opened before can't land after this one.
 */
private fun HotspotHistoryDetailViewModel.fetchDetail(controls: ScreenControls, transactionId: String) {
    fetchJob?.cancel()
    fetchJob = viewModelScope.launch {
        collectDetail(this, this@fetchDetail, transactionId)
    }
}
