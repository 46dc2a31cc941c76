/*
 * Emits a lazy-list item holding just an empty 72dp Spacer, exactly like LazyItemSpacer, so either
 * can be used to add the same vertical gap.
 */
package com.elrodor.bolero.ui.screen.shared.selection.fullscreen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Spacer item of 72dp, same as LazyItemSpacer.
 */
object LazyItemSpacerAlt {
    @Composable
    fun LazyItemScope.Content() {
        Spacer(Modifier.height(72.dp))
    }
}
