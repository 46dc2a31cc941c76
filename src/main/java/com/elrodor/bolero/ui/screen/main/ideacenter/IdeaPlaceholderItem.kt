/*
 * Draws a loading skeleton tile: an InspirationTile with a short placeholder title, no image and a
 * click that does nothing, covered by a placeholder modifier with 12 dp rounded corners.
 */
package com.elrodor.bolero.ui.screen.main.ideacenter

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.ext.Placeholder
import com.elrodor.bolero.ui.ext.placeholder
import com.elrodor.bolero.ui.screen.main.search.component.InspirationTile

@Composable
internal fun LazyGridItemScope.IdeaPlaceholderItem() {
    InspirationTile(
        modifier = Modifier.placeholder(
            visible = true,
            shape = RoundedCornerShape(12.dp)
        ),
        title = Placeholder.SHORT_PLACEHOLDER,
        imageUrl = null,
        onClick = {}
    )
}
