/*
 * Draws a small loader with 16dp padding as a list row while the archive's next page loads. The
 * LazyItemScope receiver means it can be called only inside lazy list item blocks.
 */
package com.elrodor.bolero.ui.screen.main.newsinspiration.news.breakfastnews.archive

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.states.BoleroLoaderSize
import com.elrodor.bolero.ui.component.common.states.loadingState

@Composable
fun LazyItemScope.LoaderItem() {
    loadingState(
        modifier = Modifier.padding(16.dp),
        size = BoleroLoaderSize.SMALL
    )
}
