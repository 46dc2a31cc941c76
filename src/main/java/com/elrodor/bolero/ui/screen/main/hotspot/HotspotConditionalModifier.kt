/*
 * Adds one of two scroll behaviours to a Compose modifier, chosen at construction. The untyped
 * state is cast on each invoke, so the kind and the state type must agree.
 */
package com.elrodor.bolero.ui.screen.main.hotspot

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// kind 0 adds pull-to-refresh, any other kind adds vertical scrolling
@OptIn(ExperimentalMaterialApi::class)
class HotspotConditionalModifier(private val kind: Int, private val state: Any) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier =
        when (kind) {
            // A kind 0 object built with anything but a PullRefreshState throws ClassCastException
            // here, and likewise for ScrollState below.
            0 -> modifier.pullRefresh(state as PullRefreshState)
            else -> modifier.verticalScroll(state as ScrollState)
        }
}
