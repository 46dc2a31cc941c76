/*
 * Immutable data for one tile: key, visible label, optional description and selected flag.
 */
package com.elrodor.bolero.ui.screen.shared.selection.dialog

data class TileSelectionItem(val key: String, val label: String, val description: String?, val selected: Boolean)
