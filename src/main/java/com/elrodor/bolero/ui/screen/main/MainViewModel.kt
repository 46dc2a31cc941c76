package com.elrodor.bolero.ui.screen.main

import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.security.SecurityType
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.ui.ext.collectFlow
import com.elrodor.bolero.ui.screen.main.nudge.state.NudgeState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

public class MainViewModel {

    private suspend fun handleNudgeState() {
        // combine waits until both flows have emitted. The filter then drops pairs until both are
        // successes with data.
        ipoProvider.ipoOverviewState
            .combine(koerstProvider.koerstStatusState) { ipos, koerst ->
                ipos to koerst
            }
            .map { (ipos, koerst) ->
                asSuccess(ipos)?.data to asSuccess(koerst)?.data
            }
            .filter { it.first != null && it.second != null }
            .collect { (ipos, koerst) ->
                if (ipos == null || koerst == null) return@collect
                // first() reads the current stored value once per emission and does not keep
                // observing it.
                val lastIpoInteraction = globalStorage.lastIpoInteraction.first()
                val resources = controls.resources
                val currentTimestamp = System.currentTimeMillis()
                // updatedAt is multiplied by 1000 to compare with lastIpoInteraction in
                // milliseconds, e.g. 1700000000 becomes 1700000000000. Either value being null
                // counts as 0. A non-subscribable IPO needs a future subscription start, while a
                // subscribable one only needs the update check.
                val interestingIpos = ipos.filter { ipo ->
                    ((ipo.updatedAt?.toLong()?.times(1000) ?: 0L) >= (lastIpoInteraction ?: 0L) && ipo.subscribable == false && (ipo.subscriptionPeriodStart ?: 0L) > currentTimestamp) ||
                            (ipo.subscribable == true && (ipo.updatedAt?.toLong()?.times(1000) ?: 0L) >= (lastIpoInteraction ?: 0L))
                }
                val ipoSecurityTypes = interestingIpos.map { SecurityType.asIpoSecurityType(it.securityType) }
                var nudgeState: NudgeState? = null

                // Tell the user one or more IPOs are open or upcoming
                if (interestingIpos.isNotEmpty()) {
                    val ipoTitle = if (ipoSecurityTypes.size > 1)
                        (resources.getString(R.string.ipo_multiple_ipo_header))
                    else
                        (resources.getString(R.string.ipo_single_ipo_header))

                    // The count is one entry per interesting IPO, so the single branch always
                    // formats 1.
                    val ipoDescription = if (ipoSecurityTypes.size > 1)
                        (resources.getFormattedString(
                            R.string.ipo_multiple_ipo_description,
                            ipoSecurityTypes.size.toString()
                        ))
                    else
                        (resources.getFormattedString(
                            R.string.ipo_single_ipo_description,
                            ipoSecurityTypes.size.toString()
                        ))

                    nudgeState = NudgeState(
                        mainDestination = MainDestination.Communication(),
                        heading = ipoTitle,
                        body = ipoDescription,
                        onClick = { shows(ipos) },
                        actionLambda = ::addContent,
                        onclickImage = ::callbackImage
                    )
                }
                // Writing null here clears an earlier IPO nudge once no IPO qualifies.
                _nudgeState.value = nudgeState

                // Stops here when getNudgeState() reports a nudge, so the watchlist nudge below
                // never replaces one.
                if (getNudgeState() != null) return@collect

                // Only an explicit false shows the nudge, so a null stored value hides it.
                val seenHintToolTip =
                    globalStorage.seenHintToolTip.first()

                // Show the watchlist alerts nudge when no IPO nudge is shown
                if (seenHintToolTip == false && koerst.boleroKoerstBannerStatus && !koerst.clientHasTeam) {
                    _nudgeState.value = NudgeState(
                        mainDestination = MainDestination.WatchlistAlerts(),
                        heading = controls.resources.getString(R.string.watchlist_nudge_heading),
                        body = controls.resources.getString(R.string.watchlist_nudge_description),
                        onClick = ::section,
                        actionLambda = ::canLoadMore,
                        onclickImage = ::dismiss
                    )
                } else {
                    _nudgeState.value = null
                }
            }
    }

    private suspend fun CoroutineScope.collectAccount() {
        collectFlow(accountProvider.accountState, this, block = AccountTopicSubscriber(this@MainViewModel))
    }

    private suspend fun CoroutineScope.logoutNetworkRequest() {
        NetworkDataState.Error<Unit>(null)
    }

}
