/*
 * Shows a user ID as a clickable list item inside a borderless panel with 16dp padding and the
 * theme's panel background. The caller's modifier applies to the panel, while the click handler
 * goes to the list item.
 */
package com.elrodor.bolero.ui.screen.auth.authentication.component

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.container.PanelComponent
import com.elrodor.bolero.ui.component.common.list.BoleroListItemWithDefaults
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun UserIdTile(modifier: Modifier, userId: String, onClick: () -> Unit) {
    PanelComponent(
        modifier = modifier,
        padding = PaddingValues(16.dp),
        containerColor = BoleroTheme.colors.panelBackground,
        bordered = false,
    ) {
        BoleroListItemWithDefaults(modifier = Modifier, label = userId, onClick = onClick)
    }
}
