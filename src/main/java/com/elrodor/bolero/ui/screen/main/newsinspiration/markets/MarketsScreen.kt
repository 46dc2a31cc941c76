package com.elrodor.bolero.ui.screen.main.newsinspiration.markets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.model.responses.market.MarketIndexesResponse
import com.elrodor.bolero.data.model.responses.market.MarketPerformanceTopicsResponse
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.ui.component.common.container.TileComponent
import com.elrodor.bolero.ui.component.common.financialassetdisplay.FinancialAssetDisplayWithDefaults
import com.elrodor.bolero.ui.component.common.pricedifference.PriceDifferenceRow
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun MarketsScreen(controls: ScreenControls, model: MarketsViewModel, padding: PaddingValues) {
    // Keyed on the model, so this runs once per model instance, re-applying its current filter
    // when it first enters composition.
    LaunchedEffect(model) {
        model.updateFilter(model.filter)
    }
    // Keyed on the filter, so one tracking event is sent per filter change, not per recomposition.
    // The exhaustive when means any new filter value needs its own tracking screen.
    LaunchedEffect(model.filter) {
        controls.analyticsProvider.trackScreen(
            when (model.filter) {
                MarketsFilter.INDEXES -> AnalyticsScreen.TrackMarketsOverviewIndexScreen()
                MarketsFilter.COMMODITIES -> AnalyticsScreen.TrackMarketsOverviewCommoditiesScreen()
                MarketsFilter.INTERESTS -> AnalyticsScreen.TrackMarketsOverviewInterestsScreen()
            },
        )
    }
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding),
        contentPadding = PaddingValues(vertical = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val indexEntries = model.indexEntries
        // Index and topic items share one LazyColumn, so their ids must be unique across both
        // lists; a duplicate key makes Compose throw.
        items(indexEntries, key = { it.rowId }) { entry ->
            IndexItem(entry, MarketIndexClickAction(controls, entry))
        }
        val topicEntries = model.topicEntries
        items(topicEntries, key = { it.rowId }) { topic ->
            TopicItem(topic)
        }
    }
}

@Composable
fun IndexItem(entry: MarketIndexesResponse.Entry, action: MarketIndexClickAction) {
    TileComponent(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
        padding = PaddingValues(16.dp),
        onClick = { action.invoke() },
        content = {
            IndexTileContent(
                entry = entry,
            )
        },
    )
}

@Composable
fun TopicItem(topic: MarketPerformanceTopicsResponse.Group.Topic) {
    Row(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        FinancialAssetDisplayWithDefaults(
            Modifier.weight(1f),
            false,
            label = topic.name,
        )
        PriceDifferenceRow(
            valueStyle = BoleroTheme.typography.priceDisplay.lastPrice,
            dailyPctChange = remember(topic) { { topic.dailyChangePct.value } },
            lastPrice = remember(topic) { { topic.value.value } },
        )
    }
}
