/*
 * Renders the Koerst team screen. It starts a team fetch on the view model's scope when one is
 * needed, then shows an error, loading or content view from the combined team and status states.
 * The content is a scrolling column: a banner, a stamp with an overview action, a title, a
 * subtitle built from the team's position dates, the team name, a status panel, one runner item
 * per instrument and a disclaimer. A header drawn last in the box overlays that content and shares
 * its scroll state. Click behaviour is passed in as action objects built from the screen controls.
 */
package com.elrodor.bolero.ui.screen.main.koerst.team

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.requests.normal.koerst.KoerstTeamRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.data.state.zip
import androidx.compose.runtime.currentComposer
import com.elrodor.bolero.data.util.format.DateFormatter
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.common.button.TextActionType
import com.elrodor.bolero.ui.component.common.image.ImageParameters
import com.elrodor.bolero.ui.component.common.image.BoleroImage as boleroImage
import com.elrodor.bolero.ui.component.common.stamp.BoleroStamp
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampType
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampVersion
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.common.text.AnnotatedText
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.PortfolioInsightsClickAction
import com.elrodor.bolero.ui.screen.main.hotspot.component.HotspotActionLambda
import com.elrodor.bolero.ui.screen.main.koerst.component.KoerstDisclaimer
import com.elrodor.bolero.ui.screen.main.koerst.team.component.KoerstRunnerItem
import com.elrodor.bolero.ui.screen.main.koerst.team.component.KoerstTeamStatusComponentKt
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.component.NewsHeaderComponent
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

@Composable
fun KoerstTeamScreen(
    controls: ScreenControls,
    viewModel: KoerstTeamViewModel,
) {
    // Remembered so the scroll position survives recomposition; the same state drives both the
    // column's scroll and the header component at the bottom of the box.
    val scrollState = rememberScrollState()
    // Reading the collected value during composition recomposes the screen whenever the status
    // flow emits. The value feeds both the zip below and the header's hasImage check.
    val statusState = viewModel.koerstProvider.stateFlow.collectAsState().value

    // Load the team unless it is already loaded
    LaunchedEffect(viewModel) {
        // An already loaded team is kept, so re-entering composition with the same view model
        // doesn't fetch again.
        if (viewModel.state.value is NetworkDataState.Success) return@LaunchedEffect
        // Cancelling the stored job first means a previous fetch launched here doesn't keep
        // running alongside the new one.
        viewModel.fetchJob?.cancel()
        // The view model's scope outlives this composition, so the fetch continues even if the
        // screen leaves composition before it finishes, unlike work launched in the effect's own
        // scope.
        val scope = viewModel.viewModelScope
        val request = KoerstTeamRequest()
        val exceptionHandler = FetchInfoExceptionHandler(CoroutineExceptionHandler, scope, viewModel)
        // The job is stored on the view model so the next run of this effect can cancel it. The
        // same handler is installed on the launch and also passed into the request call.
        viewModel.fetchJob = scope.launch(exceptionHandler) {
            fetchInfoRequest(viewModel.requestHandler, request, exceptionHandler, this, viewModel)
        }
    }

    // Box children are stacked in order, so the header drawn after the state content sits on top
    // of whichever branch is shown.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                shape = RectangleShape,
                color = BoleroTheme.colors.background,
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Only the Success branch renders the screen body; its data destructures into the team and
        // a status that may be null.
        when (val state = zip(viewModel.state.value, statusState)) {
            is NetworkDataState.Error -> {
                showErrorStateComponent(
                    error = state.error,
                    modifier = Modifier.fillMaxSize().safeDrawingPadding().padding(top = 72.dp).padding(16.dp)
                )
            }
            is NetworkDataState.Loading -> {
                // Uses the same modifier chain as the error view, so both sit inside the safe
                // drawing insets with an extra top offset and 16dp padding.
                loadingState(modifier = Modifier.fillMaxSize().safeDrawingPadding().padding(top = 72.dp).padding(16.dp))
            }
            is NetworkDataState.Success -> {

                val (team, status) = state.data
                Column(
                    modifier = Modifier.fillMaxSize()
                        .verticalScroll(scrollState)
                ) {
                    // The minimum height keeps a surface-coloured area when the banner link is
                    // null, and animateContentSize animates any later change in the image's
                    // height.
                    boleroImage(
                        modifier = Modifier
                            .heightIn(min = 124.dp)
                            .animateContentSize()
                            .fillMaxWidth()
                        .background(
                            shape = RectangleShape,
                            color = BoleroTheme.colors.surface,
                        ),
                        imageParameters = ImageParameters(
                            model = status?.bannerImageLink,
                            contentDescription = null,
                            contentScale = ContentScale.Crop
                        ),
                    )

                    Spacer(modifier = Modifier.height(24.dp))
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The stamp text is a lambda that calls KoerstTeamContent with the current
                        // composer and casts the result to String.
                        BoleroStamp(
                            text = { KoerstTeamContent.INSTANCE.invoke(currentComposer, 0) as String },
                            type = BoleroStampType.Grey(
                                version = BoleroStampVersion.LIGHT,
                            ),
                        )
                        // The weighted spacer takes the row's remaining width, pushing the
                        // overview action to the end.
                        Spacer(modifier = Modifier.weight(1f))
                        BoleroAction(
                            type = BoleroActionType.Text(
                                text = stringResource(R.string.koerst_action_overview),
                                type = TextActionType.STANDALONE,
                            ),
                            onClick = PortfolioInsightsClickAction(controls, 26),
                        )
                    }
                    Spacer(modifier = Modifier.height(16.dp))

                    // Title
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        text = stringResource(R.string.koerst_generic_name),
                        style = BoleroTheme.typography.headline,
                    )
                    // Subtitle
                    Spacer(modifier = Modifier.height(32.dp))
                    // Example: with a position and a last position date, the text is the
                    // current-position line, a line break, the bold estimation label, a space and
                    // the retrieved-at line. With a position but no date, only the
                    // current-position line appears.
                    val subtitle = buildAnnotatedString {
                        if (team.position != null) {
                            append(stringResource(R.string.koerst_subtitle_current_position))

                            team.lastPositionDate?.let {
                                append("\n")

                                // Only the estimation label is bold; the text after it falls back
                                // to the regular body style given to AnnotatedText.
                                withStyle(BoleroTheme.typography.body.bold.toSpanStyle()) {
                                    append(stringResource(R.string.koerst_subtitle_current_position_estimation))
                                }
                                append(" ")
                                // The same instant fills both format arguments, once as a date
                                // label through dateLabel and once as a time through formatTime.
                                append(
                                    stringResource(
                                        R.string.koerst_subtitle_current_position_retrieved_at,
                                        SharedSteps.dateLabel(it, DateFormatter, false),
                                        DateFormatter.formatTime(it)
                                    )
                                )
                            }
                        } else {
                            // Without a position, the subtitle instead names the competition start
                            // date, formatted the same way as the retrieved-at date.
                            append(
                                stringResource(
                                    R.string.koerst_subtitle_position_info,
                                    SharedSteps.dateLabel(team.startCompetitionDate, DateFormatter, false)
                                )
                            )

                        }
                    }
                    AnnotatedText(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        text = subtitle,
                        style = BoleroTheme.typography.body.regular
                    )
                    // Team name
                    Spacer(modifier = Modifier.height(32.dp))
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        text = team.teamName,
                        style = BoleroTheme.typography.title
                    )
                    // Team positions
                    Spacer(modifier = Modifier.height(16.dp))
                    KoerstTeamStatusComponentKt.TeamStatusPanel(
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        team, currentComposer, 0
                    )

                    Spacer(modifier = Modifier.height(16.dp))
                    // One runner item is emitted per instrument, in list order. Each gets the
                    // competition start date and a click action built from that instrument and the
                    // controls.
                    team.instrumentList.forEach {
                        KoerstRunnerItem(it, team.startCompetitionDate, HotspotActionLambda(it, 14, controls))
                    }
                    Spacer(modifier = Modifier.height(24.dp))
                    KoerstDisclaimer()
                }
            }
        }

        // hasImage reads the status state directly rather than the zipped result, so the header
        // can reflect a banner link from a successful status whatever state the team fetch is in.
        NewsHeaderComponent(
            modifier = Modifier.fillMaxWidth(),
            scrollState = scrollState,
            title = stringResource(R.string.koerst_generic_name),
            hasImage = statusState.asSuccess()?.data?.bannerImageLink != null,
            onBackClick = PortfolioInsightsClickAction(controls, 27),
        )
    }
}
