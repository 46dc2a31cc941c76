/*
 * Composable auth header: a full-width Box below the status bar, with an optional navigation
 * action at the start, an optional title centred by the Box's alignment, and caller actions at the
 * end in a row spaced 16dp apart.
 */
package com.elrodor.bolero.ui.component.layout.header.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
public fun BoleroAuthHeader(
    modifier: Modifier = Modifier,
    bordered: Boolean = false,
    title: (@Composable () -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
    onNavigationClick: (() -> Unit)? = null,
) {
    // Modifier order matters here: the status-bar insets sit outside the 16dp/8dp padding, and the
    // 56dp minimum height applies inside that padding.
    Box(
        modifier = modifier
            .fillMaxWidth()
            // Window insets padding
            .statusBarsPadding()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .heightIn(min = 56.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The navigation action is drawn only when a click handler is given; it uses the primary
        // theme colour when bordered, otherwise the secondary.
        if (onNavigationClick != null) {
            val primaryColor = if (bordered) BoleroTheme.colors.primary else BoleroTheme.colors.secondary

            BoleroAction(
                type = BoleroActionType.IconWithBorder(
                    iconRes = 2131230899,
                    labelRes = 2131821109,
                    bordered = bordered,
                ),
                modifier = Modifier.align(Alignment.CenterStart),
                color = primaryColor,
                onClick = onNavigationClick,
            )
        }

        // A null title leaves the centre empty.
        title?.invoke()

        Row(
            modifier = Modifier.align(Alignment.CenterEnd),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Actions run in RowScope, so callers can use Row-specific modifiers on each action.
            actions()
        }
    }
}
