/*
 * Supplies a fixed 24dp gap as lazy-list item content, so item(content = ...) can place it between
 * active and past rows.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val SpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.size(24.dp))
}
