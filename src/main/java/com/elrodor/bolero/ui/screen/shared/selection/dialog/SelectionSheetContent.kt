/*
 * Lays out a selection sheet with one tile per item, then a 24dp gap and a centred text action.
 * Tapping a tile dismisses the sheet first and then passes the chosen item to onItemSelected. The
 * action button calls onActionClick directly and does not dismiss the sheet itself.
 */
package com.elrodor.bolero.ui.screen.shared.selection.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet

@Composable
fun SelectionSheetContent(
    actionText: String,
    onActionClick: () -> Unit,
    items: List<TileSelectionItem>,
    sheet: BoleroComposeSheet,
    onItemSelected: (TileSelectionItem) -> Unit,
) {
    Column {
        // Each iteration gets its own remembered handler, which is rebuilt only when sheet or
        // onItemSelected changes. The handler reads the item from its argument rather than
        // capturing the loop variable.
        items.forEach { item ->
            val onClick =
                remember(sheet, onItemSelected) {
                    { selectedItem: TileSelectionItem ->
                        sheet.dismiss()
                        onItemSelected(selectedItem)
                    }
                }
            TileItem(item, onClick)
        }
        Spacer(
            modifier =
                Modifier
                    .height(24.dp),
        )
        BoleroAction(
            modifier =
                Modifier
                    .align(Alignment.CenterHorizontally),
            type = BoleroActionType.Text(actionText),
            onClick = onActionClick,
        )
    }
}
