/*
 * Builds the markets tab as one lazy list driven by a MarketsViewModel. MarketsScreen asks the
 * model to re-apply its current filter, logs an analytics screen whenever the filter changes, and
 * hands the list body to MultiCaseLambda. IndexItem and TopicItem draw the single rows: a
 * clickable tile for an index entry, and a name-and-price row for a performance topic.
 */
package com.elrodor.bolero.ui.screen.main.newsinspiration.markets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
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
import com.elrodor.bolero.ui.screen.main.hotspot.options.filter.MultiCaseLambda
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun MarketsScreen(controls: ScreenControls, model: MarketsViewModel, padding: PaddingValues) {
    // Keyed on the model, so this runs once per model instance when it enters composition, not on
    // every recomposition.
    LaunchedEffect(model) {
        model.updateFilter(model.filter)
    }
    // Keyed on the filter, so one screen event is sent on first display and again on every filter
    // switch; because the when is exhaustive, a new MarketsFilter value needs its own analytics
    // screen here.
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
        // The list's content: the filter chips, then the loader, the error or the rows of the selected filter.
        MultiCaseLambda(model, 5, controls).invoke(this)
    }
}

@Composable
fun IndexItem(entry: MarketIndexesResponse.Entry, action: MarketIndexClickAction) {
    // The click only forwards to action; IndexTileContent returns content that the trailing (this)
    // applies to the tile's own scope.
    TileComponent(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
        padding = PaddingValues(16.dp),
        onClick = { action.invoke() },
        content = {
            IndexTileContent(
                entry = entry,
            )(this)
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
        // Weight 1f gives the name all the width the price row leaves over, pushing the prices to
        // the row's end.
        FinancialAssetDisplayWithDefaults(
            Modifier.weight(1f),
            false,
            label = topic.name,
        )
        // Remember keyed on topic keeps each supplier until the topic changes; index 1 feeds the
        // daily change and index 0 the last price.
        PriceDifferenceRow(
            valueStyle = BoleroTheme.typography.priceDisplay.lastPrice,
            dailyPctChange = remember(topic) { TopicValueSupplier(topic, 1) },
            lastPrice = remember(topic) { TopicValueSupplier(topic, 0) },
        )
    }
}
