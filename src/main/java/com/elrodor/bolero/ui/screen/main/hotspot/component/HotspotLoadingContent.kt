package com.elrodor.bolero.ui.screen.main.hotspot.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.screen.main.hotspot.GraphState

/**
 * The hotspot graph while its data loads: the progress indicator the graph component shows, centred
 * across the width. A collapsed graph has no room for it and shows nothing.
 */
@Composable
fun LoadingContent(state: GraphState) {
    if (state == GraphState.COLLAPSED) return
    Box(
        modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator()
    }
}
