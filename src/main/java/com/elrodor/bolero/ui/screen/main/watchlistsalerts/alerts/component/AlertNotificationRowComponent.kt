package com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.model.responses.alerts.AlertNotificationsResponse
import com.elrodor.bolero.data.util.format.DateFormatter
import com.elrodor.bolero.ui.component.common.avatar.AvatarComponent
import com.elrodor.bolero.ui.component.common.avatar.AvatarShape
import com.elrodor.bolero.ui.component.common.avatar.AvatarSize
import com.elrodor.bolero.ui.component.common.badge.Badge
import com.elrodor.bolero.ui.component.common.badge.BoleroBadgeType
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*

/**
 * Row for one alert notification. Tapping the row runs onClick, while the trailing icon runs
 * onActionClick on its own; that callback defaults to doing nothing.
 */
@Composable
fun alertNotificationRow(
    item: AlertNotificationsResponse.Row,
    onActionClick: () -> Unit = {},
    onClick: () -> Unit
) {
    // Padding comes after clickable, so the ripple and the tap area also cover the 16dp padding.
    // The interaction source is remembered so recomposition reuses the same instance.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = BoleroTheme.colors.ripple),
                onClick = onClick
            )
            .padding(vertical = 16.dp)
            .padding(horizontal = 16.dp)
    ) {
        val logo = item.logo
        val securityName = item.securityName
        val imageCharText = securityName?.firstOrNull().toString()
        Box {
            AvatarComponent(
                size = AvatarSize.MEDIUM,
                shape = AvatarShape.SQUARED,
                image = logo,
                contentDescription = imageCharText
            )
            // Unread items get a small badge drawn over the avatar's top-right corner. The Box
            // lets the badge overlap the avatar instead of taking up row width.
            if (!item.read) {
                Badge(
                    modifier = Modifier.align(Alignment.TopEnd),
                    enabled = true,
                    type = BoleroBadgeType.Small()
                )
            }
        }
        Spacer(modifier = Modifier.width(8.dp))
        // weight(1f) gives this column whatever width is left, so the 24dp action icon stays at
        // the right edge.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Date, name and description render only when non-null. A row can show fewer than
            // three lines, and the 4dp gap applies only between the lines that appear.
            item.date?.let {
                Text(
                    text = DateFormatter.formatDateTime(it),
                    style = BoleroTheme.typography.caption
                )
            }

            securityName?.let {
                // The name is bold while unread and regular once read, which matches the badge. It
                // is kept to one line.
                Text(
                    modifier = Modifier,
                    text = it,
                    style = when (item.read) {
                        true -> BoleroTheme.typography.body.regular
                        false -> BoleroTheme.typography.body.bold
                    },
                    maxLines = 1
                )
            }

            item.description?.let {
                Text(
                    text = it,
                    style = BoleroTheme.typography.caption
                )
            }
        }

        Spacer(modifier = Modifier.width(12.dp))

        BoleroAction(
            type = BoleroActionType.Icon(
                iconRes = 2131230902,
                labelRes = null
            ),
            onClick = { onActionClick() },
            modifier = Modifier.size(24.dp),
            color = BoleroTheme.colors.icon
        )
    }
}
