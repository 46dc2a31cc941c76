package com.elrodor.bolero.ui.component.common.container

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * An insight tile: a [TileComponent] with the insight's [title] above its [content].
 */
@Composable
fun BoleroInsightTileComponent(
    modifier: Modifier = Modifier,
    title: String,
    onClick: (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) = TileComponent(
    modifier = modifier,
    padding = PaddingValues(16.dp),
    onClick = onClick,
) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(text = title, style = BoleroTheme.typography.heading)
        content()
    }
}

/** What an insight tile shows when it has nothing to show. */
@Composable
fun BoleroInsightTileEmptyState(modifier: Modifier = Modifier) = BoleroInsightTilePlaceholder(modifier)

/** The placeholder line of an insight tile without data. */
@Composable
fun BoleroInsightTilePlaceholder(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 64.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = stringResource(R.string.insight_tile_placeholder),
            style = BoleroTheme.typography.caption,
            textAlign = TextAlign.Center,
        )
    }
}

/** A tile with the app's defaults, as the screens name it. */
@Composable
fun BoleroTileComponent(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) = TileComponent(modifier = modifier, onClick = onClick, content = content)
