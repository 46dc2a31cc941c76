/*
 * Lazy-list item that shows a localized message in the theme's heading style, inset 16 dp
 * horizontally, followed by a 12 dp gap.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme

internal val SemanticTextSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Text(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .semantics {
                // An assertive live region makes accessibility services announce this text when it
                // appears or changes, interrupting current speech, rather than only when the user
                // focuses it; unlike the heading item, this text is not marked as a heading.
                liveRegion = LiveRegionMode.Assertive
            },
        text = stringResource(2131820961),
        style = BoleroTheme.typography.heading
    )
    Spacer(Modifier.height(12.dp))
}
