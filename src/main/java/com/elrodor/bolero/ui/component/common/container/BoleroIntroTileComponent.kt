/*
 * Builds an introductory card: a tile sized to its widest line that stacks a title, a body text,
 * one line per list item and a tappable call-to-action text, all inside 16 dp of inner padding.
 */
package com.elrodor.bolero.ui.component.common.container

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*

@Composable
fun introTile(
    modifier: Modifier,
    title: String,
    body: String,
    items: List<String>,
    action: String,
    onCtaClicked: () -> Unit
) {
    // IntrinsicSize.Max sizes the tile to the widest child's unwrapped text, so the longest line
    // sets the tile's width.
    TileComponent(
        modifier = modifier.width(IntrinsicSize.Max),
        content = {
            Column(modifier = Modifier.padding(16.dp)) {
                Text(
                    modifier = Modifier,
                    text = title,
                    style = BoleroTheme.typography.title
                )
                Text(
                    modifier = Modifier.padding(top = 8.dp),
                    text = body,
                    style = BoleroTheme.typography.body.regular
                )
                items.forEach { item ->
                    Text(
                        modifier = Modifier.padding(top = 4.dp),
                        text = item,
                        style = BoleroTheme.typography.body.regular
                    )
                }
                // Only this text reacts to taps, through clickable with onCtaClicked; the primary
                // colour marks it as the action.
                Text(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .clickable(onClick = onCtaClicked),
                    text = action,
                    style = BoleroTheme.typography.body.regular.copy(color = BoleroTheme.colors.primary)
                )
            }
        }
    )
}
