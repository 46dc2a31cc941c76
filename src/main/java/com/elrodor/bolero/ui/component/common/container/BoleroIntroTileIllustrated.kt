package com.elrodor.bolero.ui.component.common.container

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.ext.painterResource
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*

/**
 * The intro tile with illustrations: the pictures in a row above the title, the description, and
 * the navigation hint as the tile's call to action. A tap anywhere on the tile runs [onClick].
 */
@Composable
fun introTile(
    modifier: Modifier,
    title: String,
    description: String,
    illustrations: List<Int>,
    navigationHint: String,
    onClick: () -> Unit,
) {
    TileComponent(
        modifier = modifier.clickable(onClick = onClick),
        content = {
            Column(modifier = Modifier.padding(16.dp)) {
                if (illustrations.isNotEmpty()) {
                    Row(
                        modifier = Modifier.padding(bottom = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        illustrations.forEach { illustration ->
                            Image(
                                modifier = Modifier.height(48.dp),
                                painter = painterResource(illustration),
                                contentDescription = null,
                            )
                        }
                    }
                }
                Text(
                    modifier = Modifier,
                    text = title,
                    style = BoleroTheme.typography.title
                )
                Text(
                    modifier = Modifier.padding(top = 8.dp),
                    text = description,
                    style = BoleroTheme.typography.body.regular
                )
                Text(
                    modifier = Modifier.padding(top = 16.dp),
                    text = navigationHint,
                    style = BoleroTheme.typography.body.regular.copy(color = BoleroTheme.colors.primary)
                )
            }
        }
    )
}
