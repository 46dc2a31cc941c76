/*
 * Draws one selected runner as a full-width tappable row: the name and a symbol-and-market line on
 * the left, then an optional security-type stamp, an arrow, a vertical divider and a remove
 * action. Tapping the row calls onClick with the row's data, and the remove action calls onRemove
 * with the same data, so the caller decides what each does. The left column is weighted, so the
 * trailing items keep their widths and the text gets what is left.
 */
package com.elrodor.bolero.ui.screen.main.koerst.team.create.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.security.SecurityType
import com.elrodor.bolero.data.model.responses.search.SearchResponse
import com.elrodor.bolero.ui.component.Orientation
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.common.divider.BoleroDivider
import com.elrodor.bolero.ui.component.common.stamp.BoleroStamp
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampType
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampVersion
import com.elrodor.bolero.ui.component.common.text.Text as BoleroText
import com.elrodor.bolero.ui.ext.painterResource
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
internal fun KoerstCreateRunner(
    data: SearchResponse.Row,
    onClick: (SearchResponse.Row) -> Unit,
    onRemove: (SearchResponse.Row) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = BoleroTheme.colors.ripple),
                onClick = { onClick(data) }
            )
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f, fill = true) gives this column all the width the trailing items do not use,
        // so a long name wraps instead of squeezing the stamp or the action.
        Column(
            modifier = Modifier.weight(1f, true),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            // The name may take two lines and the line below only one. With symbol "ABC" and a
            // null market, the second line reads "ABC"; if both are blank, it is an empty string
            // that still takes its line.
            BoleroText(
                text = data.name,
                style = BoleroTheme.typography.caption,
                maxLines = 2,
            )
            // Secondary line: the non-blank symbol and market, separated by " | "
            BoleroText(
                text = listOf(data.symbol, data.marketName)
                    .filter { !it.isNullOrBlank() }
                    .joinToString(" | "),
                style = BoleroTheme.typography.captionLight.copy(color = BoleroTheme.colors.textSecondary),
                maxLines = 1,
            )
        }
        Spacer(modifier = Modifier.width(16.dp))
        // When fromString returns null the stamp is left out, but the spacers on both sides still
        // render, leaving a 32dp gap before the arrow.
        SecurityType.fromString(data.securityType)?.let { securityType ->
            BoleroStamp(
                text = { securityType.name },
                type = BoleroStampType.Grey(version = BoleroStampVersion.LIGHT)
            )
        }
        Spacer(modifier = Modifier.width(16.dp))
        // The arrow is decorative: with a null contentDescription, accessibility services skip it.
        Icon(
            modifier = Modifier
                .size(24.dp),
            painter = painterResource(id = R.drawable.generated_icons_24_arrow_line_right),
            contentDescription = null,
            tint = BoleroTheme.colors.onSurface,
        )

        Spacer(modifier = Modifier.width(8.dp))

        // A 32dp vertical divider between 8dp spacers sets the remove action apart from the rest
        // of the row.
        BoleroDivider(
            modifier = Modifier
                .height(32.dp),
            orientation = Orientation.VERTICAL
        )

        Spacer(modifier = Modifier.width(8.dp))
        BoleroAction(
            type = BoleroActionType.Icon(
                iconRes = R.drawable.generated_icons_24_crossed_circle,
                labelRes = R.string.common_remove
            ),
            color = BoleroTheme.colors.error,
            onClick = { onRemove(data) }
        )
    }
}
