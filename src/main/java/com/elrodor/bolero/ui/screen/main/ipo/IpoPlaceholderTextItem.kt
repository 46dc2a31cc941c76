/*
 * Renders the text shown in place of IPO rows when the overview loads with an empty list. It
 * appears as one lazy-list item that fills the item's available width.
 */
package com.elrodor.bolero.ui.screen.main.ipo

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.text.Text

@Composable
fun LazyItemScope.IpoPlaceholderTextItem() {
    Text(
        modifier = Modifier.fillMaxWidth(),
        text = stringResource(R.string.ipo_screen_column_placeholder)
    )
}
