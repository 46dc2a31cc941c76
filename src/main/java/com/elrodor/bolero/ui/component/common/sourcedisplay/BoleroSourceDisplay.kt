/*
 * Lays out an avatar beside a column that holds a one-line label and, under it, either the
 * caller's content or a one-line sub-label.
 */
package com.elrodor.bolero.ui.component.common.sourcedisplay

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*

@Composable
fun sourceDisplay(
    modifier: Modifier = Modifier,
    avatar: @Composable () -> Unit,
    label: String,
    subLabel: String,
    content: @Composable (() -> Unit)? = null,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        avatar()
        // The label and the second line are start-aligned with 4 dp between them, and the
        // surrounding Row centres this block vertically against the avatar.
        Column(verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.Start) {
            Text(text = label, style = BoleroTheme.typography.textStyles.label, maxLines = 1)
            // When content is given it fully replaces the sub-label, so subLabel must still be
            // passed but is not shown in that case.
            if (content != null) {
                content()
            } else {
                Text(text = subLabel, style = BoleroTheme.typography.textStyles.subLabel, maxLines = 1)
            }
        }
    }
}
