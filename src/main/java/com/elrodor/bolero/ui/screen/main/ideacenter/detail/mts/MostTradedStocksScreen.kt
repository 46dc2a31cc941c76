/*
 * Compose UI for a screen listing the most traded stocks. MostTradedStocksScreen starts the data
 * load once per view model: it calls init with the uuid, then fetches unless the state is already
 * Success. It then draws a scaffold with the title in the top bar and hands the body to
 * MostTradedStocksScaffoldContent. The list, empty and loading composables are the building blocks
 * for that body. Each MostTradedStockRow pairs the stock's price details with a bar comparing buy
 * and sell volume.
 */
package com.elrodor.bolero.ui.screen.main.ideacenter.detail.mts

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.requests.streaming.ideacenter.MostTradedStocksRequest
import com.elrodor.bolero.data.model.responses.ideacenter.MostTradedStocksResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.component.common.financialassetdisplay.FinancialAssetDisplayWithDefaults
import com.elrodor.bolero.ui.component.common.proportionalbarchart.ProportionalBarChart
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.config.DecimalConfig
import com.elrodor.bolero.ui.ext.placeholder
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.communication.inbox.AllocationSemanticsAction
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * Fixes only the list's full width and its 24dp top and bottom padding; the items themselves come
 * from AllocationSemanticsAction, which gets the response, view model, controls, title and the
 * value 4.
 */
@Composable
fun MostTradedStocksContent(
    controls: ScreenControls,
    model: MostTradedStocksViewModel,
    response: MostTradedStocksResponse,
    title: String,
) {
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(vertical = 24.dp),
        // The header (the idea's text and the legend), then the rows.
        content = AllocationSemanticsAction(response, model, controls, title, 4),
    )
}

/**
 * Takes the BoxScope as a parameter because align(Alignment.Center) exists only inside a box
 * scope, and with(scope) brings it into reach. The message is therefore centred within whatever
 * box the caller provides.
 */
@Composable
fun EmptyContent(
    scope: BoxScope,
) = with(scope) {
    Column(
        modifier = Modifier
            .align(Alignment.Center)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.mtsEmptyTitle),
        )
        Text(
            text = stringResource(R.string.mtsEmptyDescription),
            style = BoleroTheme.typography.body,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * A skeleton shown while loading, built from empty or dummy texts covered by the placeholder
 * modifier. The single 96dp-tall block stands in for the header text.
 */
@Composable
fun LoadingContent() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 24.dp, horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                Text(
                    text = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(96.dp)
                        .placeholder(),
                    style = BoleroTheme.typography.body,
                )
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Each half of the row gets weight 0.5, so the two columns share equally the width
            // left after the 16dp gap.
            Column(
                modifier = Modifier.weight(0.5f),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                Text(
                    text = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .placeholder(),
                )
                Text(
                    text = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .placeholder(),
                    textAlign = TextAlign.End,
                )
            }
            Column(
                modifier = Modifier.weight(0.5f),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.End,
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    // These two texts have no fillMaxWidth, so the "50%" string sets the size of
                    // their placeholders, and SpaceBetween pushes them to opposite ends.
                    Text(
                        text = "50%",
                        modifier = Modifier.placeholder(),
                    )
                    Text(
                        text = "50%",
                        modifier = Modifier.placeholder(),
                    )
                }
                Text(
                    text = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .placeholder(),
                    textAlign = TextAlign.End,
                )
            }
        }
    }
}

/**
 * One stock in the list; tapping anywhere on it calls onClick.
 */
@Composable
fun MostTradedStockRow(
    row: MostTradedStocksResponse.Row,
    onClick: () -> Unit,
) {
    // The interaction source is remembered so it survives recomposition. Because clickable comes
    // before padding, the tap target and ripple cover the padded area as well.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = BoleroTheme.colors.ripple),
                onClick = onClick,
            )
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        FinancialAssetDisplayWithDefaults(
            modifier = Modifier.weight(1f),
            showAvatar = false,
            label = row.name,
            description = row.lastPrice?.let { price ->
                listOfNotNull(
                    AmountFormatter.formatAmount(price, DecimalConfig.Count),
                    row.currency,
                )
                    .joinToString(" ")
            },
            percentageChange = row.dailyChangePct,
        )
        // Both fractions come from the same getVolumeShare call, applied once to the buy volume
        // and once to the sell volume.
        ProportionalBarChart(
            modifier = Modifier.weight(1f),
            firstFraction = row.getVolumeShare(row.volumeBuyTransactions),
            secondFraction = row.getVolumeShare(row.volumeSellTransactions),
        )
    }
}

@Composable
fun MostTradedStocksScreen(
    controls: ScreenControls,
    viewModel: MostTradedStocksViewModel,
    uuid: String,
    title: String,
) {
    // Keyed on the view model, so the effect reruns only when a different view model instance is
    // passed in. It does not rerun on recomposition or when uuid alone changes.
    LaunchedEffect(viewModel) {
        // init runs before the state check, so the fetch decision is made after init has had its
        // effect.
        viewModel.init(uuid)
        // The fetch is skipped when the state is already Success, so data that is already loaded
        // is not requested again.
        if (viewModel.mostTradedState.value !is NetworkDataState.Success) {
            viewModel.fetchMostTraded(MostTradedStocksRequest())
        }
    }

    // The padding or scope value the scaffold passes to its content lambda is forwarded unchanged,
    // together with the title.
    BoleroScaffold(
        topBar = {
            Text(text = title)
        },
        content = {
            MostTradedStocksScaffoldContent(it, viewModel, controls, title)
        },
    )
}
