/*
 * Shows the yield insight tile and starts its data loads. On first composition for a controller it
 * fetches the yield summary. When no three-year graph is loaded and no earlier graph job is
 * running, it also launches a job on the controller's scope that stores the graph in the yield
 * detail state. The controller's extraJob is the shared marker that keeps two graph loads from
 * running at once.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights.tiles

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.data.model.local.graph.GraphPeriod
import com.elrodor.bolero.data.model.requests.normal.hotspot.HotspotChartRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.container.insightTile
import com.elrodor.bolero.ui.ext.placeholder
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.hotspot.component.blocks.NavigateToInsightsAction
import com.elrodor.bolero.ui.screen.main.hotspot.insights.HotspotInsight
import com.elrodor.bolero.ui.screen.main.hotspot.insights.HotspotInsightsController
import com.elrodor.bolero.ui.screen.main.hotspot.insights.executeRequest
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import java.util.Calendar

@Composable
fun HotspotInsightYieldTile(
    modifier: Modifier,
    controls: ScreenControls,
    controller: HotspotInsightsController,
    insight: HotspotInsight,
    action: NavigateToInsightsAction
) {
    LaunchedEffect(controller) {
        controller.fetchYield()
        // Fetch the three-year yield graph unless it is already loaded or still loading
        if (controller.yieldDetailState.value !is NetworkDataState.Success) {
            // A null extraJob and a finished one both pass this check; only a running job blocks a
            // new launch.
            if (controller.extraJob?.isActive != true) {
                val now = GraphPeriod.THREE_YEARS
                // The calendar starts at the current time and applyTo sets it for the period; its
                // millis become the request's start date.
                val fromCalendar = Calendar.getInstance().also { now.applyTo(it) }
                controller.extraJob?.cancel()

                val hotspotServiceRequest = HotspotChartRequest(
                    startDate = fromCalendar.timeInMillis,
                    iwNotation = controller.summary.iwNotation,
                    resolution = now.resolution().let {
                        "${it.value}${it.unit}"
                    }
                )
                // The handler is empty, so a failing request ends the job without ever reaching
                // setYieldDetailState.
                controller.extraJob = controller.scope.launch(
                    context = CoroutineExceptionHandler { _, _ ->
                    }
                ) {
                    // The request's simple class name, HotspotChartRequest, is the first argument
                    // given to executeRequest.
                    controller.setYieldDetailState(NetworkDataState.Success(controller.serviceRequestHandler.executeRequest(hotspotServiceRequest::class.java.simpleName, hotspotServiceRequest)))
                }
            }
        }
    }

    // The placeholder follows yieldState only; the graph job's progress has no effect on it.
    insightTile(
        modifier = modifier.placeholder(controller.yieldState.value is NetworkDataState.Loading),
        onClick = { action() },
        title = stringResource(insight.title)
    ) {
        YieldTileContent(
            controller = controller,
            screenControls = controls,
        )
    }
}
