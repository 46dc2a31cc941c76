/*
 * Shows a full-width disclaimer block on the secondary background color, stacking a small label
 * title above body text, both taken from string resources. The caller's modifier is applied first,
 * so anything it adds wraps outside the background and padding.
 */
package com.elrodor.bolero.ui.screen.main.koerst.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*

@Composable
fun KoerstDisclaimer(
    modifier: Modifier = Modifier
) {
    // Background is applied before padding, so the 16.dp inset is filled with the secondary color
    // as well.
    Column(
        modifier = modifier
            .background(color = BoleroTheme.colors.backgroundSecondary, shape = RectangleShape)
            .fillMaxWidth(1f)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // spacedBy(16.dp) puts exactly one 16.dp gap between this title and the content below,
        // with no extra gap at the top or bottom.
        Text(
            text = stringResource(id = R.string.koerst_disclaimer_title),
            style = BoleroTheme.typography.label.small,
        )

        Text(
            text = stringResource(id = R.string.koerst_disclaimer_content),
            style = BoleroTheme.typography.body,
        )
    }
}
