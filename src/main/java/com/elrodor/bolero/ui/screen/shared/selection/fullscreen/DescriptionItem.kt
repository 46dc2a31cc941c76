/*
 * Renders a caller-given description as a lazy-list item: a 24 dp gap, then body-styled text inset
 * 16 dp on each side.
 */
package com.elrodor.bolero.ui.screen.shared.selection.fullscreen

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.elrodor.bolero.ui.component.common.text.Text as BoleroText
import com.elrodor.bolero.ui.theme.BoleroTheme
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.DescriptionItem(text: String) {
    Spacer(
        modifier = Modifier.height(24.dp)
    )
    // This is the app's own Text component, imported under the BoleroText alias, and it takes its
    // style from the theme.
    BoleroText(
        modifier = Modifier.padding(horizontal = 16.dp),
        text = text,
        style = BoleroTheme.typography.body
    )
}
