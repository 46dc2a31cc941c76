/*
 * Draws a full-width tile row with a title on the left and an icon on a coloured block on the
 * right, both vertically centred. The icon resource, block colour and title are fixed at
 * construction. invoke is called with a column scope to render them.
 */
package com.elrodor.bolero.ui.screen.auth.authentication.methods

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.ext.painterResource
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*

class BoleroTileContent(
    private val iconResId: Int,
    private val backgroundColor: Color,
    private val title: String
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1 gives the title all the width left after the icon and the 8 dp gap, so a
            // long title takes more lines instead of pushing the icon out.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(16.dp),
                text = title,
                style = BoleroTheme.typography.tile.title
            )
            // Background comes before padding, so the colour fills the padded area. With 16 dp
            // horizontal and 12 dp vertical padding around a 48 dp icon, the block measures 80 by
            // 72 dp. The null description leaves the icon out of accessibility.
            Image(
                painter = painterResource(iconResId),
                contentDescription = null,
                modifier = Modifier
                    .background(backgroundColor, shape = RectangleShape)
                    .padding(16.dp, 12.dp)
                    .size(48.dp)
            )
        }
    }
}
