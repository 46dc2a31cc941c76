/*
 * Renders a scrollable, full-size list of selectable text rows, one per option, with an optional
 * extra composable after them. The object is itself a composable taking a ColumnScope, so it can
 * be passed where column content is expected. Clicks are only reported through onItemSelected;
 * which row shows as selected comes from the selection value given at construction.
 */
package com.elrodor.bolero.ui.screen.shared.selection.dialog

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ScrollableSelectionContent(
    private val listState: LazyListState,
    private val options: List<Any>,
    private val bottomContent: (@Composable () -> Unit)?,
    private val labelProvider: @Composable (Any?) -> String,
    private val selection: Any?,
    private val onItemSelected: (Any?) -> Unit,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState
        ) {
            // A row is marked selected when option == selection, which uses equals; with a null
            // selection no row is marked, since options holds no nulls.
            items(options) { option ->
                Text(
                    text = labelProvider(option),
                    modifier = Modifier.selectable(
                        selected = option == selection,
                        onClick = { onItemSelected(option) },
                    ),
                )
            }
            bottomContent?.let {
                // Added as the last list item with a fixed key, and only when bottomContent is
                // non-null, so it scrolls in after all options.
                item(key = "bottom-content") {
                    bottomContent.invoke()
                }
            }
        }
    }
}
