/*
 * Lays out a tile's text row, with the title taking the width left after fixed gaps and a 24 dp
 * forward arrow. A long title is squeezed rather than pushing the arrow out of the row. As a
 * ColumnScope extension it can only be placed inside a column, under other tile content.
 */
package com.elrodor.bolero.ui.screen.main.search

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.ext.painterResource
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
internal fun ColumnScope.TileTextContent(title: String) {
    Row(
        modifier = Modifier.padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.width(16.dp))
        Text(
            modifier = Modifier.weight(1f),
            text = title,
            style = BoleroTheme.typography.bodyMedium
        )
        Spacer(modifier = Modifier.width(16.dp))
        // With a null content description, accessibility services treat the arrow as decorative.
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_forward),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = BoleroTheme.colors.onSurface
        )
        Spacer(modifier = Modifier.width(8.dp))
    }
}
