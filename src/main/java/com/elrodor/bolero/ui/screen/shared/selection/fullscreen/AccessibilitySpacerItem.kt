/*
 * Draws an 8 dp full-width blank row in a lazy list. The row carries a spoken description taken
 * from the app's string resources, so screen readers announce it at this point in the list.
 */
package com.elrodor.bolero.ui.screen.shared.selection.fullscreen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.BoleroResources

@Composable
internal fun LazyItemScope.AccessibilitySpacerItem(resources: BoleroResources) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(8.dp)
            .semantics {
                // The text comes from the passed BoleroResources rather than from a composable
                // resource lookup, so the caller decides which resources are used.
                contentDescription = resources.getString(R.string.accessibility_default_text_fields)
            }
    )
}
