/*
 * Draws a full-width row with an optional icon, a gap and a text that fills the rest, and dims
 * both to the theme's disabled color when not enabled. It runs as a function of a nullable
 * Composer and an int and composes its content through app.compose.composeWith with the caller's
 * composer. A null composer throws at the non-null assertion before anything is drawn.
 */
package app.ui.listitem

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.ext.painterResource
import com.elrodor.bolero.ui.theme.BoleroTheme
import kotlin.jvm.functions.Function2

class IconTextRow(
    private val iconRes: Int?,
    private val tint: Color?,
    private val enabled: Boolean,
    private val text: String,
) : Function2<Composer?, Int?, kotlin.Unit> {

    override fun invoke(
        composer: Composer?,
        changed: Int?,
    ): kotlin.Unit {
        // The row is composed in the composition the caller's composer is composing.
        app.compose.composeWith(composer!!) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With a null iconRes both the icon and the spacer are skipped, so the text starts at
            // the row's edge.
            iconRes?.let {
                // An explicit tint always wins. Without one the icon is primary when enabled and
                // the disabled color otherwise.
                Icon(
                    painter = painterResource(it),
                    contentDescription = text,
                    modifier = Modifier.size(24.dp),
                    tint = tint ?: if (enabled) BoleroTheme.colors.primary else BoleroTheme.colors.disabled,
                )
                Spacer(Modifier.width(16.dp))
            }
            // weight(1f) gives the text whatever width the 24dp icon and the 16dp gap leave.
            Text(
                text = text,
                modifier = Modifier.weight(1f),
                style = BoleroTheme.typography.bodyMedium.copy(
                    color = if (enabled) BoleroTheme.colors.onSurface else BoleroTheme.colors.disabled,
                ),
            )
        }
        }
    }
}
