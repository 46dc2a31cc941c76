/*
 * Draws a full-width 8 dp box in the checkbox list that has no visible content but carries
 * semantics. Its properties come from a ResourceLabelMapper built with the resources and the
 * number 24.
 */
package com.elrodor.bolero.ui.screen.shared.selection.fullscreen

import ui.semantics.ResourceLabelMapper
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.provider.BoleroResources

class FullScreenSpacerItem(val resources: BoleroResources) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(8.dp)
                .semantics(mergeDescendants = false, properties = ResourceLabelMapper(resources, 24)::invoke)
        )
    }
}
