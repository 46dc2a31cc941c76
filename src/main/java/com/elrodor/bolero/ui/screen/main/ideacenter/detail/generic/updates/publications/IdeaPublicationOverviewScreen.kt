/*
 * Lists an idea's publication updates page by page. A one-time effect records an analytics screen,
 * hands the uuid to the view model and fetches only when no successful load is held yet. A list
 * handler watching the scroll position asks for further pages. Rows come from the view model's
 * publications list; each opens through PublicationHelperAction on click, and a spacer follows the
 * last row.
 */
package com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.updates.publications

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.elrodor.bolero.data.model.responses.ideacenter.IdeaPublicationUpdatesResponse
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.tabs.ActionDispatcher
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsScreenParameters.IdeaCenterListParameter
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.component.helpers.handlers.LazyListHandler
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.language.LanguageScreenContent
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.updates.component.IdeaDetailPublicationRow

@SuppressLint("ComposeModifierMissing")
@Composable
fun IdeaPublicationOverviewScreen(
    controls: ScreenControls,
    publicationViewModel: IdeaPublicationOverviewViewModel,
    title: String,
    uuid: String,
) {
    val state = rememberLazyListState()

    // Keyed on the view model, so the tracking and the fetch check run once per view model
    // instance; the uuid is assigned before any fetch is started.
    LaunchedEffect(publicationViewModel) {
        // Only the uuid "126831" maps to TrackIdeacenterBeneluxAllUpdatesScreen; any other uuid is
        // tracked as a list-updates screen carrying the title.
        val analyticsScreen = when (uuid) {
            "126831" -> AnalyticsScreen.TrackIdeacenterBeneluxAllUpdatesScreen()
            else -> AnalyticsScreen.TrackSearchIdeaCenterListUpdatesOverviewScreen(IdeaCenterListParameter(title))
        }
        controls.analyticsProvider.trackScreen(analyticsScreen)
        publicationViewModel.uuid = uuid
        // A view model already in Success keeps its loaded pages; any other state, Error included,
        // starts a fetch.
        if (publicationViewModel.networkState.value !is NetworkDataState.Success) {
            publicationViewModel.fetchPublications()
        }
    }
    // Reaching the list's end asks for the next page only after a successful load and while paging
    // is idle, so none once the last page is in.
    com.elrodor.bolero.ui.component.helpers.handlers.LazyListHandler(listState = state, buffer = 1, onLoadMore = { ActionDispatcher(27, publicationViewModel)() })

    // The top bar comes from LanguageScreenContent, not from the title; in this screen the title
    // only reaches the analytics parameter.
    BoleroScaffold(
        topBar = { LanguageScreenContent(controls, 20).invoke(currentComposer, 0) },
        content = { insets ->
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(insets),
                state = state,
            ) {
                // The cast assumes every element is a Publication; an element of any other type
                // throws ClassCastException while composing.
                items(publicationViewModel.publications) { publication ->
                    IdeaDetailPublicationRow(
                        modifier = Modifier.fillMaxSize(),
                        publication = publication as IdeaPublicationUpdatesResponse.Publication,
                        onClick = { PublicationHelperAction(
                            controls,
                            publication,
                            uuid,
                        ).invoke() },
                    )
                }
                // A trailing 48 dp gap after the last row, present even when the list is empty.
                item {
                    Spacer(modifier = Modifier.height(48.dp))
                }
            }
        },
    )
}
