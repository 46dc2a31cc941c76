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
import com.elrodor.bolero.data.model.responses.hotspot.HotspotHistoryResponse
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsScreenParameters
import com.elrodor.bolero.ui.component.common.dialog.content.BoleroSlideInContent
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.screen.ScreenControls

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
                screenName = "hotspot_tradehistory_detail",
                parameters = mutableListOf(
                    AnalyticsScreenParameters.ItemNameParameter(value = summary?.name ?: ""),
                    AnalyticsScreenParameters.SecurityTypeParameter(value = summary?.securityType()),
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
        title = item.title,
        onDismiss = remember(dialog) { { dialog.dismiss() } },
        isDismissible = true,
    ) {
        // Read inside the content lambda so that state changes recompose only this content and not
        // the whole sheet.
        val state by viewModel.state.collectAsState()

        // A null motivation press is ignored.
        HotspotHistoryDetailContent(
            state = state,
            modifier = Modifier.padding(horizontal = 24.dp),
            onMotivationPressed = { motivation ->
                if (motivation == null) return@HotspotHistoryDetailContent
                viewModel.history(
                    motivationId = motivation.id,
                    summary = summary,
                )
            },
        )
    }
}
