/*
 * Draws a legend entry: an 8 dp circle filled with the given color, followed by caller-supplied
 * content in the same row, spaced 8 dp apart and centred vertically. LegendItem forwards every
 * argument unchanged to BoleroLegendItem.
 */
package com.elrodor.bolero.ui.component.common.legend

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp

/**
 * The opt-in is needed because testTagsAsResourceId is an experimental Compose UI API.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun BoleroLegendItem(
    modifier: Modifier = Modifier,
    color: Color,
    content: @Composable RowScope.() -> Unit,
) {
    // testTagsAsResourceId exposes the test tags under this row as resource ids, so UI automation
    // tools outside Compose can find them.
    Row(
        modifier = modifier.semantics { testTagsAsResourceId = true },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The dot starts from a fresh Modifier, so the caller's modifier affects only the row and
        // not the dot.
        Box(
            modifier = Modifier
                .size(8.dp)
                .background(color, CircleShape),
        )
        content()
    }
}

/** The legend item under the name the screens use. */
@Composable
fun LegendItem(
    modifier: Modifier = Modifier,
    color: Color,
    content: @Composable RowScope.() -> Unit,
) = BoleroLegendItem(modifier = modifier, color = color, content = content)
