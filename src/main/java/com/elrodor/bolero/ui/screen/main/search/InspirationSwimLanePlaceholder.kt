/*
 * Draws one loading-state tile for the inspiration swim lane in a lazy list item. It reuses the
 * real item composable with placeholder title text, no image and a placeholder modifier.
 */
package com.elrodor.bolero.ui.screen.main.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.ext.Placeholder
import com.elrodor.bolero.ui.ext.placeholder
import com.elrodor.bolero.ui.screen.main.MainDestinationSupplier
import com.elrodor.bolero.ui.screen.main.search.component.InspirationSwimLaneItem

object InspirationSwimLanePlaceholder {

    @Composable
    operator fun invoke(scope: LazyItemScope, value: Int) {
        // The 12 dp rounded shape is the only styling added on top of the item's own layout.
        val modifier = Modifier.placeholder(shape = RoundedCornerShape(12.dp))
        scope.InspirationSwimLaneItem(
            modifier = modifier,
            title = Placeholder.SHORT_PLACEHOLDER,
            imageUrl = null,
            onClick = { MainDestinationSupplier(23) }
        )
    }

}
