/*
 * Shows the centred caption asking the user to scroll to the bottom, with 16dp of space below it.
 * The AnimatedVisibilityScope receiver means it can only be called from inside AnimatedVisibility
 * content, as StickyBottomContent does.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.footer

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.text.Text as BoleroText
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
internal fun AnimatedVisibilityScope.FooterTextContent() {
    BoleroText(
        modifier = Modifier.padding(bottom = 16.dp),
        text = stringResource(R.string.footer_scroll_to_bottom_required),
        style = BoleroTheme.typography.caption,
        textAlign = TextAlign.Center,
    )
}
