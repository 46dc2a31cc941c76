/*
 * Draws a button that fills its available space, with a dashed accent border, 8dp rounded corners,
 * an add icon and one or two stacked labels. A tap anywhere in it calls onClick and shows an
 * accent ripple. Clip, border, click handling and padding are chained onto the caller's modifier
 * in that order.
 */
package com.elrodor.bolero.ui.component.common.button

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.component.modifier.dashedBorder
import com.elrodor.bolero.ui.ext.painterResource
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun BoleroGhostButton(
    modifier: Modifier = Modifier,
    label: String,
    secondaryLabel: String? = null,
    onClick: () -> Unit,
) {
    val dashedBorderWidth = 1.dp
    // A single remembered shape is shared by clip and dashedBorder, so the ripple and the border
    // follow the same corners.
    val cornerShape = remember { RoundedCornerShape(8.dp) }

    // Remembered so press state survives recomposition. It is passed to clickable together with
    // the explicit accent ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // Padding comes last, so the 16dp inset stays inside the bordered, clickable area rather than
    // outside it.
    Row(
        modifier = modifier
            .fillMaxSize(1.0f)
            .clip(shape = cornerShape)
            .dashedBorder(
                strokeWidth = dashedBorderWidth,
                color = BoleroTheme.colors.accent,
                shape = cornerShape,
            )
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(color = BoleroTheme.colors.accent),
                onClick = onClick,
            )
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null contentDescription leaves the icon out of accessibility announcements; the labels
        // carry the meaning.
        Icon(
            modifier = Modifier.size(24.dp),
            painter = painterResource(id = R.drawable.old_system_add),
            contentDescription = null,
            tint = BoleroTheme.colors.icon,
        )

        Column(
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = label,
                style = BoleroTheme.typography.label,
            )

            // The caption row appears only when secondaryLabel is non-null. An empty string still
            // adds an empty Text.
            if (secondaryLabel != null) {
                Text(
                    text = secondaryLabel,
                    style = BoleroTheme.typography.caption,
                )
            }
        }
    }
}
