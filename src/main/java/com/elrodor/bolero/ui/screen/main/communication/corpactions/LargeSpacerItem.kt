/*
 * Lazy-list item that adds 48 dp of empty vertical space between other list items.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val LargeSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(48.dp))
}
