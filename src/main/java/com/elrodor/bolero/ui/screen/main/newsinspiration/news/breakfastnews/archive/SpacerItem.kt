/*
 * Draws an empty 48dp-high row that closes the archive list below the last article or loader. It
 * can be called only inside lazy list item blocks.
 */
package com.elrodor.bolero.ui.screen.main.newsinspiration.news.breakfastnews.archive

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.SpacerItem() {
    Spacer(modifier = Modifier.height(48.dp))
}
