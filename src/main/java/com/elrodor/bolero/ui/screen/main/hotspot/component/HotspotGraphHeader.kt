/*
 * Builds the hotspot graph header row: a title, a price-change row and a one-line summary, next to
 * a button that switches the graph between expanded and collapsed. HotspotGraphSection reads the
 * view model's summary state, animates between successive summary values, and passes each one into
 * HotspotGraphHeader along with whether the graph is expanded. While the graph is expanded, the
 * price row and caption are faded to zero alpha rather than removed, so the header keeps its
 * height. In landscape the whole header fades. The file-level suppression turns off Kotlin's
 * visibility checks so that non-public library members can be reached.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.screen.main.hotspot.component

import android.content.res.Configuration
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.common.pricedifference.PriceDifferenceRow
import com.elrodor.bolero.ui.component.common.pricedifference.PriceDifferenceColorMode
import com.elrodor.bolero.ui.component.common.text.AutoResizeTextProperties
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderColors
import com.elrodor.bolero.ui.config.DecimalConfig
import com.elrodor.bolero.ui.screen.main.hotspot.GraphState
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun HotspotGraphHeader(
    modifier: Modifier,
    response: HotspotSummaryResponse?,
    hidden: Boolean,
    configuration: Configuration,
    model: HotspotViewModel,
) {
    val context = LocalContext.current
    // The provider is rebuilt only when the price value or currency changes; any other change to
    // the response reuses the remembered instance.
    val textProvider by remember(response?.price?.value, response?.currency) {
        derivedStateOf {
            SummaryTextProvider(
                response = response,
                context = context,
            )
        }
    }
    // Alpha is 0 when no summary has arrived, or when the header is hidden in landscape. For
    // example, hidden true in portrait keeps the column at 1, so only the children faded below
    // disappear and the title stays.
    Column(
        modifier = modifier.alpha(if (response == null || (hidden && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)) 0f else 1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title may wrap to three lines; the two packed sp values, 12 and 2, are handed to the
        // auto-resize settings.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = response?.name.orEmpty(),
            style = BoleroTheme.typography.title.copy(color = BoleroHeaderColors.themeColors().titleColor),
            maxLines = 3,
            autoResize = AutoResizeTextProperties(12.sp.packedValue, 2.sp.packedValue)
        )
        Spacer(modifier = Modifier.Companion.height(4.dp))
        // Reading selectedPeriod here makes the info label follow the view model's current period
        // on each recomposition.
        val period = model.selectedPeriod
        // Price, symbol and change are passed as lambdas, so the row reads them only when it
        // draws. The change is computed by the view model from this same response.
        PriceDifferenceRow(
            modifier = Modifier.alpha(if (hidden) 0f else 1f),
            colorMode = PriceDifferenceColorMode.LIGHT,
            infoLabel = stringResource(period.labelRes()),
            decimalConfig = DecimalConfig.Price.Detailed,
            lastPrice = { response?.price?.value },
            symbol = { response?.currency },
            dailyPctChange = { model.priceDifference(response) },
        )
        Spacer(modifier = Modifier.Companion.height(4.dp))
        // Invoking the provider yields nullable text, and null is shown as an empty caption.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .alpha(if (hidden) 0f else 1f),
            text = textProvider().orEmpty(),
            style = BoleroTheme.typography.caption.copy(color = BoleroHeaderColors.themeColors().subtitleColor),
            maxLines = 1,
        )
    }
}

/**
 * Draws a bordered icon action whose icon is the collapse arrow when the selection is EXPANDED and
 * the expand arrow otherwise. A click passes the current selection unchanged to the callback, so
 * the caller decides the next state.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun GraphExpandButton(
    graphSelection: () -> GraphState,
    onGraphStateChanged: (GraphState) -> Unit,
) {
    BoleroAction(
        modifier = Modifier.semantics {
            // Exposes test tags as resource ids so that UI automation can locate this node.
            testTagsAsResourceId = true
        },
        type = BoleroActionType.IconWithBorder(
            iconRes = if (graphSelection() == GraphState.EXPANDED) R.drawable.ic_arrow_collapse else R.drawable.ic_arrow_expand,
            bordered = true
        ),
        color = BoleroHeaderColors.themeColors().iconTint,
        onClick = { onGraphStateChanged(graphSelection()) }
    )
}

@Composable
fun HotspotGraphSection(
    modifier: Modifier,
    model: HotspotViewModel,
    graphState: GraphState,
    graphSelection: () -> GraphState,
    onGraphStateChanged: (GraphState) -> Unit,
) {
    // With no keys, the derived state re-evaluates only when state read inside graphSelection
    // changes, and readers recompose only when the expanded flag actually flips.
    val isGraphExpanded by remember {
        derivedStateOf { graphSelection() == GraphState.EXPANDED }
    }
    val configuration = LocalConfiguration.current

    Row(
        modifier = modifier.padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The target is the success payload, or null while the summary is not in a success state.
        // Each change of target cross-animates the old and new header, and a null header is fully
        // transparent.
        AnimatedContent(
            targetState = model.summaryState.asSuccess()?.data,
            modifier = Modifier.weight(1f, fill = true),
            label = "information",
        ) { summaryResponse ->
            HotspotGraphHeader(
                modifier = Modifier,
                response = summaryResponse,
                hidden = isGraphExpanded,
                configuration = configuration,
                model = model
            )
        }
        // The button's selection lambda returns the graphState parameter captured in this
        // composition, not the graphSelection lambda.
        GraphExpandButton(graphSelection = { graphState }, onGraphStateChanged = onGraphStateChanged)
    }
}
