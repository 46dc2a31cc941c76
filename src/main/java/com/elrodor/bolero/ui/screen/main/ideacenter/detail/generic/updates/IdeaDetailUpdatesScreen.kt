/*
 * Shows the updates tab of an idea detail for one uuid. It logs an analytics screen event and asks
 * the view model to load publication updates and motivations. It then shows a single error,
 * loading or content state built from both results. The list appears only when zip turns the two
 * states into Success. The content is a lazy column with a title group that links to the full
 * publications screen, then the update rows, a gap and the motivation rows.
 */
package com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.updates

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.requests.streaming.ideacenter.IdeaPublicationMotivationsRequest
import com.elrodor.bolero.data.model.requests.streaming.ideacenter.IdeaPublicationUpdatesRequest
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsScreenParameters
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.zip
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.groups.title.BoleroTitleGroup
import com.elrodor.bolero.ui.component.groups.title.TitleGroupAction
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.MainDestination
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.IdeaDetailTitleProvider
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.updates.component.IdeaDetailMotivationRow
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.updates.component.IdeaDetailPublicationRow
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

@Composable
fun IdeaDetailPublicationsScreen(
    screenControls: ScreenControls,
    viewModel: IdeaDetailUpdatesViewModel,
    uuid: String,
    titleProvider: IdeaDetailTitleProvider,
) {
    // Keyed on the view model, so recompositions do not repeat tracking or fetching; a new view
    // model instance runs both again.
    LaunchedEffect(viewModel) {
        screenControls.analyticsProvider.trackScreen(
            if (uuid == "126831") {
                AnalyticsScreen.TrackIdeacenterBeneluxUpdatesScreen()
            } else {
                AnalyticsScreen.TrackSearchIdeaCenterListUpdatesOverviewScreen(
                    AnalyticsScreenParameters.IdeaCenterListParameter(
                        titleProvider()
                    )
                )
            }
        )
        // Only (re)fetch the data that has not been loaded successfully yet.
        if (viewModel.updatesState.value !is NetworkDataState.Success) {
            viewModel.fetchUpdates(IdeaPublicationUpdatesRequest(uuid, 5))
        }

        // Each state is checked on its own, so if updates already succeeded but motivations
        // failed, only motivations are requested again.
        if (viewModel.motivationsState.value !is NetworkDataState.Success) {
            viewModel.fetchMotivations(IdeaPublicationMotivationsRequest(uuid))
        }
    }

    // Both states are read on each composition and combined below, so the shown branch follows
    // whatever the view model last published.
    val updatesState = viewModel.updatesState.value
    val motivationsState = viewModel.motivationsState.value

    val zippedData = zip(updatesState, motivationsState)
    // The branch comes from zip's combination of the two states; content is shown only when zip
    // yields Success.
    when (zippedData) {
        is NetworkDataState.Error -> {
            showErrorStateComponent(modifier = Modifier.fillMaxSize().padding(16.dp),
                error = zippedData.error)
        }

        is NetworkDataState.Loading -> {
            loadingState(modifier = Modifier.fillMaxSize().padding(16.dp))
        }

        is NetworkDataState.Success -> {
            // The Success data destructures into the updates result and the motivations result, in
            // the order they were passed to zip.
            val (updates, motivations) = zippedData.data

            LazyColumn(
                contentPadding = PaddingValues(vertical = 24.dp),
                modifier = Modifier.fillMaxSize()
            ) {
                item {
                    BoleroTitleGroup(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        title = stringResource(R.string.idea_detail_updatesActivityTitle),
                        action = TitleGroupAction(
                            label = stringResource(R.string.idea_detail_updates_action),
                            onClick = {
                                screenControls.navController.navigate(MainDestination.Ideas.Detail.Publications(titleProvider(), uuid))
                            }
                        ),
                    )
                    Spacer(Modifier.size(12.dp))
                }
                // Each publication row gets its own action built from the screen controls, that
                // publication and the idea uuid.
                items(updates.rows) { publication ->
                    IdeaDetailPublicationRow(
                        Modifier.fillMaxSize(),
                        publication,
                        PublicationHelperAction(screenControls, publication, uuid),
                    )
                }
                item {
                    // Separates the update rows from the motivation rows, which follow in the same
                    // scrolling list.
                    Spacer(Modifier.size(32.dp))
                }
                items(motivations.rows) { motivation ->
                    IdeaDetailMotivationRow(
                        Modifier.fillMaxSize(),
                        motivation,
                        MotivationNavigationAction(screenControls, uuid, motivation),
                    )
                }
            }
        }
    }
}
