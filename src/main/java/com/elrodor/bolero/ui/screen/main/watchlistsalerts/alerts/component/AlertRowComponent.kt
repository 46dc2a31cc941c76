/*
 * Draws one tappable alert row: a left column of up to three single-line texts (title, subtitle,
 * and a value in the accent color), each left out when null, and a status stamp at the right end.
 * The stamp's label comes from isPositive and isSecondary together, while its color comes from
 * isPositive alone.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.stamp.BoleroStamp
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampType
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampVersion
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*

@Composable
fun alertRow(
    title: String?,
    subtitle: String?,
    value: String?,
    isPositive: Boolean,
    isSecondary: Boolean,
    onClick: () -> Unit
) {
    // Clickable comes before padding, so taps and the ripple cover the padded area too. The row is
    // at least 72dp tall.
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 72.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = BoleroTheme.colors.ripple),
                onClick = onClick
            )
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        // weight(1f) gives the column all width left after the spacer and stamp, which keeps the
        // stamp at the row's end.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // A null title adds no Text, and spacedBy only puts its 4dp gap between items that are
            // shown.
            title?.let {
                Text(
                    text = it,
                    maxLines = 1
                )
            }

            subtitle?.let {
                Text(
                    text = it,
                    style = BoleroTheme.typography.caption,
                    maxLines = 1
                )
            }

            value?.let {
                // Copies the body medium style with only the color changed to accent.
                val style = BoleroTheme.typography.body.medium.copy(
                    color = BoleroTheme.colors.accent
                )
                Text(
                    text = it,
                    style = style,
                    maxLines = 1
                )
            }
        }
        Spacer(modifier = Modifier.width(12.dp))
        BoleroStamp(
            text = {
                when {
                    // Order matters: a false isPositive gives "inactive" whatever isSecondary is.
                    // Positive with secondary gives "triggered", and positive alone gives
                    // "active".
                    !isPositive -> stringResource(R.string.alert_status_inactive)
                    isSecondary -> stringResource(R.string.alert_status_triggered)
                    else -> stringResource(R.string.alert_status_active)
                }
            },
            type = if (isPositive) {
                // Triggered and active both use the positive stamp, and only inactive uses grey.
                BoleroStampType.Positive(BoleroStampVersion.LIGHT)
            } else {
                BoleroStampType.Grey(BoleroStampVersion.LIGHT)
            }
        )
    }
}
