/*
 * Exposes a lazy-list item lambda whose only content is AboutLibsHeader.
 */
package com.elrodor.bolero.ui.screen.main.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object AboutLibrariesItem {
    val content: @Composable LazyItemScope.() -> Unit = {
        AboutLibsHeader()
    }
}
