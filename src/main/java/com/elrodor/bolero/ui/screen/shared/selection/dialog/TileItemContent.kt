/*
 * Draws one selection tile as a padded column, with the label in bodyLarge and an optional
 * description underneath. Selection changes only the colours: both texts switch to the primary
 * colour when the item is selected.
 */
package com.elrodor.bolero.ui.screen.shared.selection.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun TileItemContent(item: TileSelectionItem) {
    Column(modifier = Modifier.padding(16.dp)) {
        Text(
            text = item.label,
            style =
                BoleroTheme.typography.bodyLarge.copy(
                    color = if (item.selected) BoleroTheme.colors.primary else BoleroTheme.colors.secondary,
                ),
        )
        // A null description adds neither the 2dp spacer nor the second text. When the item is
        // unselected, the description uses onSurface, unlike the label, which uses secondary.
        item.description?.let { description ->
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = description,
                style =
                    BoleroTheme.typography.bodySmall.copy(
                        color = if (item.selected) BoleroTheme.colors.primary else BoleroTheme.colors.onSurface,
                    ),
            )
        }
    }
}
