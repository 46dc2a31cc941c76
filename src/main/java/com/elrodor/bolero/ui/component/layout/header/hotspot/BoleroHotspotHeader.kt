/*
 * Renders a centered hotspot header: a one-line title with a graph-state-dependent content area
 * beneath it. The title uses the response's displayName, then its name, then an empty string. A
 * placeholder modifier marks the title while the response is still null. The content area
 * crossfades whenever the GraphState changes, and it hands the response and the state being drawn
 * to HotspotHeaderContent.
 */
package com.elrodor.bolero.ui.component.layout.header.hotspot

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import app.hotspot.header.HotspotHeaderContent

import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderColors
import com.elrodor.bolero.ui.ext.placeholder
import com.elrodor.bolero.ui.screen.main.hotspot.GraphState
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun BoleroHotspotHeader(response: HotspotSummaryResponse?, state: GraphState = GraphState.COLLAPSED) {
    // Merging descendants lets accessibility services read the title and the content below it as a
    // single node.
    Column(
        modifier = Modifier
            .padding(16.dp)
            .semantics(mergeDescendants = true) { },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            modifier = Modifier.placeholder(response == null, null, null),
            text = response?.displayName ?: response?.name ?: "",
            style = BoleroTheme.typography.heading.copy(color = BoleroHeaderColors.themeColors().titleColor),
            maxLines = 1,
        )
        Spacer(Modifier.height(2.dp))
        // Crossfade keeps the outgoing and incoming states composed while the animation runs, so
        // the lambda is called for each of them.
        Crossfade(state, modifier = Modifier.semantics(mergeDescendants = false) {}, label = "header-crossfade") {
            // Uses the lambda's state rather than the state parameter, so the fading-out copy
            // keeps showing its old state.
            HotspotHeaderContent(response, it)
        }
    }
}
