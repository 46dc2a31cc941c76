/*
 * Keeps shared, stateless lambdas for header rows: a modifier extension that adds status bar
 * padding, and two empty row slots that draw nothing.
 */
package com.elrodor.bolero.ui.component.layout.header

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object MotivationRowAction {
    val leadingInsetsRow: @Composable Modifier.() -> Modifier = {
        statusBarsPadding()
    }
    val emptyRowContent: @Composable RowScope.() -> Unit = {
    }
    val emptyRowContentAlt: @Composable RowScope.() -> Unit = {
    }
}
