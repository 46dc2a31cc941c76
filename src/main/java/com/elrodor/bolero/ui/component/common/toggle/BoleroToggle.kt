package com.elrodor.bolero.ui.component.common.toggle

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun BoleroToggle(
    modifier: Modifier = Modifier,
    items: List<String>,
    selected: Int,
    onSelected: (Int) -> Unit,
) {
    SubcomposeLayout(
        modifier = modifier
            .wrapContentSize(Alignment.CenterStart)
            .selectableGroup()
            .semantics(mergeDescendants = false) {
                // Reports the toggle to accessibility as one row with one column per item; an
                // empty list gives zero columns.
                collectionInfo = CollectionInfo(rowCount = 1, columnCount = items.size)
            },
    ) { constraints ->
        val placeables = items.mapIndexed { index, item ->
            subcompose(index) {
                // Each item gets its own subcomposition slot keyed by its index, so slots follow
                // list position rather than item text.
                BoleroToggleDivider(modifier = Modifier)
            }.map { measurable ->
                measurable.measure(
                    constraints = constraints,
                )
            }
        }.flatten()


        // The layout takes the full maximum size of the incoming constraints, whatever size the
        // children measured; in an unbounded height (a list's item) it is as high as its tallest child.
        layout(
            width = constraints.maxWidth,
            height = if (constraints.hasBoundedHeight) constraints.maxHeight else placeables.maxOfOrNull { it.height } ?: 0,
        ) {
            // Every child is placed at the origin, so later items draw over earlier ones.
            placeables.forEach { placeable ->
                placeable.place(
                    x = 0,
                    y = 0,
                )
            }
        }
    }

}

@Composable
fun BoleroToggleDivider(modifier: Modifier = Modifier) {
    // Padding comes before height, so the 2dp line sits 8dp below the top and the box is 10dp
    // tall.
    Box(
        modifier = modifier.padding(top = 8.dp).height(2.dp).background(BoleroTheme.colors.primary, RectangleShape)
    )
}
