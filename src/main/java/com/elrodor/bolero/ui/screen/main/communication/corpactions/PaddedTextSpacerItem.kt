/*
 * Lazy-list item that shows a localized string in the theme's heading style, inset 16 dp
 * horizontally, followed by a 12 dp gap before the next item.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme

internal val PaddedTextSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Text(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .semantics {
                // Marks the text as a heading so screen readers can let users jump between
                // sections by heading.
                heading()
            },
        text = stringResource(2131820958),
        style = BoleroTheme.typography.heading
    )
    Spacer(Modifier.height(12.dp))
}
