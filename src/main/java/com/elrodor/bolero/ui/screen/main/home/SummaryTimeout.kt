/*
 * Waits 60 seconds, then sets the summary state to a logged timed-out error, unless its coroutine
 * is cancelled during the wait.
 */
package com.elrodor.bolero.ui.screen.main.home

import com.dynatrace.android.agent.Dynatrace
import com.esotericsoftware.kryo.serializers.SharedSteps

import kotlinx.coroutines.delay

import timber.log.Timber

class SummaryTimeout(
    private val viewModel: HomeViewModel
) {
    suspend operator fun invoke() {
        delay(60_000L)
        Dynatrace.d()
        viewModel.summaryState = SharedSteps.loggedErrorState(Timber.Forest, "NetworkRequest timed out", arrayOf<Any?>(), null)
    }
}
