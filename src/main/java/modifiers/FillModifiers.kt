package modifiers

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// The separator shapes between popup actions: a 1dp line across the full height of a row of
// actions, or across the full width of a column of them.

val fillHeightModifier: @Composable Modifier.() -> Modifier = { fillMaxHeight().width(1.dp) }

val fillWidthModifier: @Composable Modifier.() -> Modifier = { fillMaxWidth().height(1.dp) }
