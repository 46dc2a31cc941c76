/*
 * Shows the hotspot technical-analysis insights page. On entering composition it asks the view
 * model's insights controller to fetch recommendations. It then branches on the controller's
 * technical analysis state to show a loading indicator, an error component, or the results. On
 * success it builds a scrollable column with a title, a last-update caption, a card holding the
 * fetched analysis, and an explanatory section with a decorative divider. That section ends with
 * one icon, title and description row for each technical analysis value entry.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.hotspot.HotspotTechnicalAnalysisValue
import com.elrodor.bolero.data.provider.rememberBoleroResources
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.util.format.DateFormatter
import com.elrodor.bolero.ui.component.Orientation
import com.elrodor.bolero.ui.component.common.divider.BoleroDivider
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.ext.painterResource as rememberBoleroPainter
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel
import com.elrodor.bolero.ui.screen.main.hotspot.component.custom.TechnicalAnalysis
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * Reads the controller's state and last-update time through value during composition, so the page
 * redraws whenever the controller replaces them.
 */
@Composable
fun HotspotInsightsTechnicalAnalysisPage(viewModel: HotspotViewModel) {
    // Remembered so the scroll position survives recomposition; only the success branch attaches
    // it.
    val scrollState = rememberScrollState()
    val resources = rememberBoleroResources()
    val controller = viewModel.insightsController

    // Keyed on the view model, so the fetch runs once when the page enters composition and again
    // only if a different view model instance is passed in; ordinary recompositions do not
    // refetch.
    LaunchedEffect(viewModel) {
        viewModel.insightsController.fetchTechnicalAnalysisRecommendations()
    }

    // Binding the state to a local smart-casts it, which lets the error branch read error and the
    // success branch read data.
    when (val state = controller.technicalAnalysisState.value) {
        is NetworkDataState.Loading -> {
            loadingState(modifier = Modifier.fillMaxSize().padding(16.dp))
        }
        is NetworkDataState.Error -> {
            // The error value renders its own error component through an extension, filling the
            // page like the loading state does.
            state.error.showErrorStateComponent(
                modifier = Modifier.fillMaxSize().padding(16.dp),
            )
        }
        is NetworkDataState.Success -> {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .padding(top = 24.dp, bottom = 48.dp)
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.bxePageHotspotInsightsTechnicalAnalysis),
                    style = BoleroTheme.typography.pageTitle
                )
                Spacer(
                    modifier = Modifier.height(4.dp)
                )
                // When no update time has been recorded, orEmpty passes an empty string into the
                // format resource, so the caption still shows with a blank timestamp.
                Text(
                    text = stringResource(
                        R.string.bxePageHotspotInsightsTechnicalAnalysisDate,
                        controller.lastTechnicalAnalysisUpdate.value
                            ?.let { DateFormatter.formatDateTimeWithSeconds(it) }
                            .orEmpty()
                    ),
                    style = BoleroTheme.typography.caption
                )
                Spacer(
                    modifier = Modifier.height(24.dp)
                )
                // The background is applied before the padding, so the 16 dp inset falls inside
                // the rounded card rather than around it.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(BoleroTheme.colors.cardBackground, RoundedCornerShape(12.dp))
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Gets the same card background color as its container, so the analysis blends
                    // into the card.
                    TechnicalAnalysis(
                        modifier = Modifier.fillMaxWidth(),
                        analysis = state.data,
                        color = BoleroTheme.colors.cardBackground
                    )
                }
                Spacer(
                    modifier = Modifier.height(16.dp)
                )
                Text(
                    text = stringResource(R.string.bxePageHotspotInsightsTechnicalAnalysisAbout),
                    style = BoleroTheme.typography.sectionTitle
                )
                Spacer(
                    modifier = Modifier.height(16.dp)
                )
                // The divider gets the About section title as its accessibility label.
                BoleroDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .semantics {
                            // Uses resources.str instead of stringResource because the semantics
                            // block is not a composable scope.
                            contentDescription = resources.str(R.string.bxePageHotspotInsightsTechnicalAnalysisAbout)
                        },
                    orientation = Orientation.HORIZONTAL,
                    painter = rememberBoleroPainter(R.drawable.bolero_backgound_3)
                )
                Spacer(
                    modifier = Modifier.height(16.dp)
                )
                // Emits rows in the enum's declaration order, with a 24 dp spacer after every row.
                // The last row is therefore followed by 24 dp plus the 8 dp spacer below, 32 dp in
                // all, before the info caption.
                HotspotTechnicalAnalysisValue.entries.forEach {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Null description marks the 40 dp icon as decorative, since the title
                        // text beside it carries the meaning.
                        Icon(
                            modifier = Modifier.size(40.dp),
                            painter = rememberBoleroPainter(it.icon),
                            contentDescription = null,
                            tint = BoleroTheme.colors.iconTint,
                        )
                        // Filling weight takes the width left after the 40 dp icon and 16 dp gap,
                        // so long descriptions wrap instead of pushing past the row.
                        Column(
                            modifier = Modifier.weight(1f, true),
                            verticalArrangement = Arrangement.spacedBy(2.dp),
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(stringResource(it.titleResId), style = BoleroTheme.typography.emphasis.itemTitle)
                            Text(stringResource(it.descriptionResId), style = BoleroTheme.typography.body)
                        }
                    }
                    Spacer(
                        modifier = Modifier.height(24.dp)
                    )
                }
                Spacer(
                    modifier = Modifier.height(8.dp)
                )
                // The closing caption sits above the column's 48 dp bottom padding, which keeps it
                // clear of the screen edge when scrolled to the end.
                Text(
                    text = stringResource(R.string.bxePageHotspotInsightsTechnicalAnalysisItemsInfo),
                    style = BoleroTheme.typography.caption
                )
            }
        }
    }
}
