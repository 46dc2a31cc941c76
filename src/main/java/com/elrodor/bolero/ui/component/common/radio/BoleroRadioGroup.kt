/*
 * Lays out a vertical list with one radio row per item and reports the tapped item through
 * onItemSelected. An item shows as selected when it equals selectedItem, so a null selectedItem
 * shows none as selected unless the list holds a null. Both the row's clickable and the inner
 * button's own selectable call onItemSelected with that row's item. Semantics describe the Column
 * as a one-column collection and give each button its row index.
 */
package com.elrodor.bolero.ui.component.common.radio

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.modifier.interactionsource.NoRippleInteractionSource

@Composable
fun <T> RadioGroup(
    modifier: Modifier = Modifier,
    items: List<T>,
    selectedItem: T?,
    enabled: Boolean = true,
    itemName: @Composable (T) -> String,
    onItemSelected: (T) -> Unit,
    content: @Composable (RowScope.() -> Unit)? = null
) {
    Column(
        modifier = modifier.semantics(mergeDescendants = false) {
            // Row count follows the list size: three items give rowCount 3 and columnCount 1.
            collectionInfo = CollectionInfo(rowCount = items.size, columnCount = 1)
        },
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {

        // The index feeds only the collection item semantics below.
        items.forEachIndexed { index, item ->
            Row(
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .then(Modifier.fillMaxWidth())
                    .clickable(
                        interactionSource = NoRippleInteractionSource(),
                        indication = null,
                        enabled = enabled,
                        onClick = {
                            onItemSelected(item)
                        }
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // itemName runs once per row, and its result serves as both the visible label and
                // the content description.
                val label = itemName(item)

                // Selection uses ==, and the Boolean passed to onCheckChange is ignored, so
                // tapping the item that is already selected calls onItemSelected again with the
                // same item.
                RadioButtonWithLabel(
                    modifier = Modifier.semantics(mergeDescendants = false) {
                        // Each button's position matches the list order: the third item gets
                        // rowIndex 2 in column 0.
                        collectionItemInfo = CollectionItemInfo(
                            rowIndex = index,
                            rowSpan = 1,
                            columnIndex = 0,
                            columnSpan = 1
                        )
                    },
                    content = { RadioButtonLabel(Modifier, label) },
                    enabled = enabled,
                    selected = selectedItem == item,
                    label = label,
                    onCheckChange = {
                        onItemSelected(item)
                    }
                )
            }
        }
    }
}
