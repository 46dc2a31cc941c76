/*
 * Places a caller-supplied avatar beside a column holding a label and an optional sub-label, all
 * centred vertically in one row, with theme colours and typography unless the caller overrides the
 * colours.
 */
package com.elrodor.bolero.ui.component.common.avatar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun AvatarDisplay(
    modifier: Modifier = Modifier,
    avatar: @Composable () -> Unit,
    label: String,
    labelColor: Color = BoleroTheme.colors.avatarLabel,
    subLabel: String? = null,
    subLabelColor: Color = BoleroTheme.colors.avatarSubLabel,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        avatar()
        // Fixed 12dp gap between the avatar and the text column.
        Spacer(modifier = Modifier.size(size = 12.dp))
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The label may wrap to two lines; only the colour of the theme style is replaced.
            Text(
                text = label,
                style = BoleroTheme.typography.text.avatarLabel.copy(color = labelColor),
                maxLines = 2
            )
            // With a null sub-label nothing is emitted, so the 4dp column spacing never appears.
            subLabel?.let {
                Text(
                    text = subLabel,
                    style = BoleroTheme.typography.text.avatarSubLabel.copy(color = subLabelColor),
                    maxLines = 1
                )
            }
        }
    }
}
