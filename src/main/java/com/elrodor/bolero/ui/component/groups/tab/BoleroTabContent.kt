package com.elrodor.bolero.ui.component.groups.tab

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.lerp
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.badge.Badge
import com.elrodor.bolero.ui.component.common.badge.BoleroBadgeType
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.component.layout.header.LocalHeaderColors
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * The inside of a [Tab]: its [title] in [textColor], on a header in the header's title or subtitle colour (the tab style, turning bold by [badgeAlpha] as the tab is [selected]), a "!" badge
 * when [warning], and the [count] badge. A null count hides the badge; zero still shows "0".
 */
@Composable
internal fun ColumnScope.TabContent(
    warning: Boolean,
    count: Long?,
    title: String,
    badgeAlpha: Float,
    textColor: Color,
    selected: Boolean,
) {
    Row(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            style = lerp(BoleroTheme.typography.tab.unselected, BoleroTheme.typography.tab.selected, badgeAlpha)
                .copy(color = LocalHeaderColors.current?.run { if (selected) titleColor else subtitleColor } ?: textColor),
            maxLines = 1,
        )
        if (warning) {
            Spacer(modifier = Modifier.size(4.dp))
            Badge(
                containerColor = BoleroTheme.colors.accent,
                contentColor = BoleroTheme.colors.textInverse,
                type = BoleroBadgeType.Normal(null, "!", 0),
            )
        }
        if (count != null) {
            Spacer(modifier = Modifier.size(4.dp))
            // The colours swap with the selection, so the badge contrasts with its tab.
            Badge(
                containerColor = if (selected) BoleroTheme.colors.primary else BoleroTheme.colors.background,
                contentColor = if (selected) BoleroTheme.colors.background else BoleroTheme.colors.primary,
                type = BoleroBadgeType.Normal(null, count.toString(), 0),
            )
        }
    }
}
