package com.elrodor.bolero.ui.screen.shared.selection.dialog

import androidx.compose.runtime.Composable

/** The tile of one choice of a tile selection sheet (see [TileItem]). */
@Composable
fun SelectionItemTile(item: TileSelectionItem, onItemSelected: (TileSelectionItem) -> Unit) = TileItem(item, onItemSelected)
