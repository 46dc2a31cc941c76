/*
 * Lazy-list item that places a 12 dp gap first and then a localized line of body-style text, inset
 * 16 dp horizontally; the gap comes before the text here, while the heading items put it after.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme

internal val SpacedTextItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(12.dp))
    Text(
        modifier = Modifier.padding(horizontal = 16.dp),
        text = stringResource(2131820960),
        style = BoleroTheme.typography.body
    )
}
