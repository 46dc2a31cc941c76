/*
 * Draws an inspiration tile styled as a placeholder with rounded 12dp corners.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.ext.Placeholder
import com.elrodor.bolero.ui.ext.placeholder
import com.elrodor.bolero.ui.screen.main.search.component.InspirationTile

object PortfolioSwimLanePlaceholderItem {
    @Composable
    fun LazyItemScope.invoke(index: Int) {
        // The tile gets the short placeholder text, null for its third argument and an empty
        // trailing lambda.
        InspirationTile(
            modifier = Modifier.placeholder(shape = RoundedCornerShape(12.dp)),
            description = Placeholder.SHORT_PLACEHOLDER,
            null,
        ) {}
    }
}
