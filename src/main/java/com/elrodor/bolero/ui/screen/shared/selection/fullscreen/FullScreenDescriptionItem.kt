/*
 * Draws the description row at the top of the checkbox list: a 24 dp gap, then the description
 * text in the theme's body style, inset 16 dp on each side. The LazyItemScope argument is accepted
 * but not used.
 */
package com.elrodor.bolero.ui.screen.shared.selection.fullscreen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.text.Text as BoleroText
import com.elrodor.bolero.ui.theme.BoleroTheme

class FullScreenDescriptionItem(private val description: String) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        Spacer(Modifier.height(24.dp))
        BoleroText(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = description,
            style = BoleroTheme.typography.body
        )
    }
}
