/*
 * Draws the header row of the constituents list as one lazy-list item. A subtitle label on the
 * left takes all spare width, and a caption label for the percentage change sits at the right
 * edge. The row has 16 dp of horizontal padding and a 12 dp gap between the two labels.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.constituents

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme

object ConstituentsHeaderItem {
    @Composable
    fun LazyItemScope.Content() {
        // Bottom alignment rests the smaller caption on the same bottom edge as the taller
        // subtitle instead of centring it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Bottom,
        ) {
            // weight(1f) lets this label absorb the leftover width, so the percentage caption
            // keeps its natural width at the end of the row.
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.hotspot_constituents),
                style = BoleroTheme.typography.subtitle,
            )
            Text(
                text = stringResource(R.string.hotspot_percentage_change),
                style = BoleroTheme.typography.caption,
            )
        }
    }
}
