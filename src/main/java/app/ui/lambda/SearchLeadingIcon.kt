/*
 * Draws the search field's leading slot: the search drawable, tinted with the theme's icon colour,
 * then a 12 dp gap, in a vertically centred row.
 */
package app.ui.lambda

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.ext.painterResource
import com.elrodor.bolero.ui.theme.BoleroTheme

internal object SearchLeadingIcon : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A null content description marks the icon as decorative, so accessibility services
            // skip it.
            Icon(
                painter = painterResource(R.drawable.ic_search),
                contentDescription = null,
                tint = BoleroTheme.colors.iconTint,
            )
            // Keeps a fixed 12 dp between the icon and whatever follows the slot.
            Spacer(Modifier.width(12.dp))
        }
    }
}
