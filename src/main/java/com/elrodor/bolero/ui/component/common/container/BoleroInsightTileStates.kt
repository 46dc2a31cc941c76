package com.elrodor.bolero.ui.component.common.container

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme

/** The placeholder line in an insight tile's body, shown when the tile has no data to show. */
@Composable
fun ColumnScope.placeholder() = BoleroInsightTilePlaceholder()

/**
 * What an insight tile's body shows when its data failed to load: the [message] when one is
 * given, otherwise the tile's placeholder line.
 */
@Composable
fun BoleroInsightTileError(modifier: Modifier = Modifier, message: String? = null) {
    if (message == null) {
        BoleroInsightTilePlaceholder(modifier)
    } else {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .heightIn(min = 64.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = message,
                style = BoleroTheme.typography.caption,
                textAlign = TextAlign.Center,
            )
        }
    }
}
