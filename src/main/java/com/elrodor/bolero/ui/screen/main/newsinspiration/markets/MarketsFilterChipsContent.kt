/*
 * Draws a horizontally scrollable row of three filter chips for the markets list, followed by a
 * 16dp spacer. Each chip reads viewModel.filter to decide whether it is selected. A click passes
 * that chip's MarketsFilter to viewModel.updateFilter, so the selection lives in the view model
 * and the class keeps none of its own.
 */
package com.elrodor.bolero.ui.screen.main.newsinspiration.markets

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.chip.BoleroChip

/**
 * Implements the composable LazyItemScope function type, so an instance can be passed directly as
 * lazy-list item content.
 */
class MarketsFilterChipsContent(
    private val viewModel: MarketsViewModel,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override operator fun invoke(scope: LazyItemScope) {
        // padding comes after horizontalScroll, so the 16dp inset sits inside the scrollable area.
        // The first and last chips get the margin, but scrolling still runs edge to edge.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The three chips compare against a single filter value, so at most one of them shows
            // as selected at any time.
            BoleroChip(
                text = stringResource(R.string.markets_filter_indexes),
                enabled = true,
                selected = viewModel.filter == MarketsFilter.INDEXES,
                onClick = { viewModel.updateFilter(MarketsFilter.INDEXES) },
            )
            BoleroChip(
                text = stringResource(R.string.markets_filter_commodities),
                enabled = true,
                selected = viewModel.filter == MarketsFilter.COMMODITIES,
                onClick = { viewModel.updateFilter(MarketsFilter.COMMODITIES) },
            )
            BoleroChip(
                text = stringResource(R.string.markets_filter_interests),
                enabled = true,
                selected = viewModel.filter == MarketsFilter.INTERESTS,
                onClick = { viewModel.updateFilter(MarketsFilter.INTERESTS) },
            )
        }
        // The spacer sits outside the Row, so it is placed by whatever layout hosts this item
        // content.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
