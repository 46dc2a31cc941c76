package com.elrodor.bolero.ui.screen.main.koerst.team.create

import com.elrodor.bolero.data.model.responses.search.SearchResponse
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.MainDestination

/**
 * The lambda ignores its argument and removes the runner captured here. The hotspot action below
 * works the same way.
 */
internal fun removeRunnerAction(
    viewModel: CreateKoerstTeamViewModel,
    runner: SearchResponse.Row,
): (SearchResponse.Row) -> Unit = {
    viewModel.onRemoveRunnerClicked(runner)
}

internal fun openRunnerHotspotAction(
    controls: ScreenControls,
    runner: SearchResponse.Row,
): (SearchResponse.Row) -> Unit = {
    controls.navController.navigate(MainDestination.Hotspot(runner.iwNotation))
}

/** Row action of a runner in the create-team list, as built by the two functions above. */
typealias CreateKoerstTeamRowAction = (SearchResponse.Row) -> Unit
