@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.elrodor.bolero.ui.component.common.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import com.elrodor.bolero.ui.theme.BoleroTheme

/** [AutoResizeTextProperties] from text sizes: shrink down to [minSize] in steps of [stepSize]. */
fun AutoResizeTextProperties(minSize: TextUnit, stepSize: TextUnit): AutoResizeTextProperties =
    AutoResizeTextProperties(minSize.packedValue, stepSize.packedValue)

/** [Text] with its shrink-to-fit settings passed as [autoResizeTextProperties]. */
@Composable
fun Text(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle = BoleroTheme.typography.bodyMedium,
    maxLines: Int = Int.MAX_VALUE,
    autoResizeTextProperties: AutoResizeTextProperties?,
) {
    Text(modifier = modifier, text = text, style = style, maxLines = maxLines, autoResize = autoResizeTextProperties)
}

/** [Text] with its shrink-to-fit settings passed as [properties]. */
@Composable
fun Text(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle = BoleroTheme.typography.bodyMedium,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    properties: AutoResizeTextProperties?,
) {
    Text(modifier = modifier, text = text, style = style, maxLines = maxLines, overflow = overflow, autoResize = properties)
}

/** [Text] with its shrink-to-fit settings passed as [autoResizeProperties]. */
@Composable
fun Text(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle = BoleroTheme.typography.bodyMedium,
    autoResizeProperties: AutoResizeTextProperties?,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Ellipsis,
) {
    Text(modifier = modifier, text = text, style = style, maxLines = maxLines, overflow = overflow, autoResize = autoResizeProperties)
}
