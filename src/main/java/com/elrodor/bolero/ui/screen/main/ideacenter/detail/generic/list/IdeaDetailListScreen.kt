/*
 * Drives the idea detail list. The screen composable records an analytics screen view and asks the
 * view model to fetch securities, then renders according to the view model's network state. An
 * error shows the shared error component, loading or no state yet shows a placeholder skeleton,
 * and success hands the response to a LazyColumn whose items come from MultiCaseLambda. The
 * skeleton replaces its children's semantics with one label, so assistive tools see a single
 * description instead of empty placeholder texts.
 */
package com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.ideacenter.IdeaSecuritiesResponse
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsScreenParameters
import com.elrodor.bolero.data.provider.rememberBoleroResources
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.sourcedisplay.sourceDisplay
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.ext.placeholder
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.hotspot.options.filter.MultiCaseLambda
import com.elrodor.bolero.ui.theme.BoleroTheme
import ui.semantics.ResourceLabelMapper

/**
 * The uuid selects both the analytics screen reported and the securities requested, and title is
 * read only for the analytics parameter.
 */
@Composable
fun IdeaDetailListScreen(
    controls: ScreenControls,
    viewModel: IdeaDetailListViewModel,
    uuid: String,
    title: () -> String,
) {

    // Request data if needed
    LaunchedEffect(viewModel) {
        // The effect is keyed on the view model alone. It runs when the screen enters composition
        // or the view model instance changes, but a new uuid with the same view model does not
        // rerun it.
        controls.analyticsProvider.trackScreen(
            // The Benelux idea list is tracked as its own screen
            if (uuid == "126831") {
                AnalyticsScreen.TrackIdeacenterBeneluxScreen()
            } else {
                // Every other uuid is reported under the generic search list screen, with the
                // title as it is at the moment the effect runs.
                AnalyticsScreen.TrackSearchIdeaCenterListScreen(
                    "search_ideacenter_list",
                    arrayListOf<AnalyticsScreenParameters.ScreenParameters>(
                        AnalyticsScreenParameters.IdeaCenterListParameter(title())
                    )
                )
            }
        )

        // The fetch starts after the analytics call. Its outcome reaches this screen through
        // networkState, not through a return value.
        viewModel.fetchSecurities(uuid)
    }

    // The branch is chosen from the value read at composition time, and the when is exhaustive
    // over error, loading, null and success.
    when (
        val networkState = viewModel.networkState.value
    ) {
        is NetworkDataState.Error -> {
            // The error component fills the screen with 16dp padding around it.
            showErrorStateComponent(
                error = networkState.error,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp)
            )
        }

        is NetworkDataState.Loading, null -> {
            // A null state, before any fetch has reported, is shown the same way as loading, so
            // the skeleton appears from the first frame.
            IdeaDetailLoading()
        }

        is NetworkDataState.Success -> {
            // Only the success branch carries data; the response is passed on unchanged.
            IdeaDetailContent(
                controls = controls,
                response = networkState.data
            )
        }
    }
}

/**
 * Lays out the fetched response as a full-width lazy list with 24dp of vertical padding at its
 * start and end.
 */
@Composable
fun IdeaDetailContent(
    controls: ScreenControls,
    response: IdeaSecuritiesResponse,
) {
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(vertical = 24.dp),
        content = { MultiCaseLambda(response, 1, controls).invoke(this) }
    )
}

/**
 * Draws a static skeleton shaped like the loaded screen, made of placeholder-modified empty texts.
 */
@Composable
fun IdeaDetailLoading() {
    // The resources object is remembered so the semantics block below can build its label without
    // reloading it.
    val resources = rememberBoleroResources()
    // clearAndSetSemantics drops the semantics of every child and lets ResourceLabelMapper set the
    // only description.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 24.dp)
            .clearAndSetSemantics { ResourceLabelMapper(resources, 11).invoke(this) },
        verticalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The source header is shown with its real label but empty callbacks and an empty
            // second text, so only its shape is visible under the placeholder.
            sourceDisplay(
                Modifier.placeholder(),
                {},
                stringResource(R.string.idea_center_source),
                "",
                {}
            )
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // An empty title text with a fixed 96dp height stands in for the title block.
                Text(
                    Modifier
                        .fillMaxWidth()
                        .height(96.dp)
                        .placeholder(),
                    "",
                    BoleroTheme.typography.title
                )
            }
        }
        // The weights 0.75 and 0.25 split the row width 3:1 between the two placeholder columns.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.weight(0.75F),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                Text(Modifier.fillMaxWidth().placeholder(), "")
                Text(Modifier.fillMaxWidth().placeholder(), "", textAlign = TextAlign.End)
            }
            Column(
                modifier = Modifier.weight(0.25F),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.End
            ) {
                Text(Modifier.fillMaxWidth().placeholder(), "")
                // The second line on the right takes half the column width and is end-aligned,
                // giving a shorter right-hand bar.
                Text(Modifier.fillMaxWidth(0.5F).placeholder(), "", textAlign = TextAlign.End)
            }
        }
    }
}
