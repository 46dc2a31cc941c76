/*
 * Shows a slide-in sheet of selectable tiles followed by a clickable info label.
 * TileSelectionSheet builds one TileItem per entry in list order; each tile draws its label, an
 * optional description and, when selected, a badge. A tile click first reports the item and then
 * dismisses the sheet.
 */
package com.elrodor.bolero.ui.screen.shared.selection.dialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.badge.Badge
import com.elrodor.bolero.ui.component.common.badge.BoleroBadgeType
import com.elrodor.bolero.ui.component.common.container.TileComponent
import com.elrodor.bolero.ui.component.common.dialog.content.BoleroSlideInContent
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet

/**
 * Draws one tile; item.selected is passed to TileComponent, to the selected semantics property and
 * to the badge check.
 */
@Composable
fun TileItem(item: TileSelectionItem, onItemSelected: (TileSelectionItem) -> Unit) {
    Box(Modifier.fillMaxSize()) {
        TileComponent(
            modifier = Modifier
                .padding(8.dp)
                .fillMaxSize()
                .semantics(mergeDescendants = false) {
                    selected = item.selected
                },
            selected = item.selected,
            onClick = {
                onItemSelected(item)
            }
        ) {
            Column {
                Text(text = item.label)
                // The description line is left out entirely when it is null.
                item.description?.let { Text(text = it) }
            }
        }
        // Selected tiles get a badge in their top end corner.
        if (item.selected) {
            Badge(
                modifier = Modifier.align(Alignment.TopEnd),
                type = BoleroBadgeType.Medium()
            )
        }
    }
}


/**
 * The items list is only read and never updated here, so the caller must supply new items to
 * change which tile shows as selected.
 */
@Composable
fun TileSelectionSheet(
    dialog: BoleroComposeSheet,
    title: String,
    items: ArrayList<TileSelectionItem>,
    moreInfoLabel: String,
    // Closing the sheet dismisses the dialog unless the caller handles it.
    onDismiss: () -> Unit = { dialog.dismiss() },
    onItemSelected: (TileSelectionItem) -> Unit,
    onInfoClicked: () -> Unit,
) {
    BoleroSlideInContent(
        title = title,
        onCloseButtonClicked = { onDismiss() },
        contentPadding = PaddingValues(start = 8.dp, end = 8.dp, bottom = 16.dp),
    ) {
        // onItemSelected runs before dialog.dismiss(), and the dismissal calls the dialog
        // directly, so it happens even when a custom onDismiss is given.
        items.forEach { item ->
            TileItem(item = item, onItemSelected = {
                onItemSelected(it)
                dialog.dismiss()
            })
        }
        // Clicking the info label only calls onInfoClicked and leaves the sheet open.
        Text(
            text = moreInfoLabel,
            modifier = Modifier.clickable(onClick = onInfoClicked),
        )
    }
}
