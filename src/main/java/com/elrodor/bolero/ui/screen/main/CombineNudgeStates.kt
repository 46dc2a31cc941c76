/*
 * Pairs the IPO nudge rows state with the Koerst status state unchanged, so both load states can
 * be handled as one value.
 */
package com.elrodor.bolero.ui.screen.main

import com.elrodor.bolero.data.model.responses.ipo.IpoOverviewResponse
import com.elrodor.bolero.data.model.responses.koerst.KoerstStatusResponse
import com.elrodor.bolero.data.state.NetworkDataState

private fun combineNudgeStates(
    nudgeIposState: NetworkDataState<List<IpoOverviewResponse.Row>>,
    nudgeKoerstState: NetworkDataState<KoerstStatusResponse>,
): Pair<NetworkDataState<List<IpoOverviewResponse.Row>>, NetworkDataState<KoerstStatusResponse>> =
    nudgeIposState to nudgeKoerstState
