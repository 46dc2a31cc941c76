/*
 * Fills a column-scoped body with two action rows followed by a caption. Clicks are not handled
 * here: the first row calls onFirstItemClick and the second calls onSecondItemClick, both supplied
 * at construction.
 */
package app.ui.slidein

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.list.BoleroListItem
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme

class SlideInContent(
    val onFirstItemClick: Function0<Unit>,
    val onSecondItemClick: Function0<Unit>
) : @Composable (ColumnScope, Composer, Int) -> Unit {
    @Composable
    override operator fun invoke(rememberModalBottomSheetScope: ColumnScope, composer: Composer, changed: Int) {
        val surfaceColor = BoleroTheme.colors.foreground
        // The first row shows the resend_email string with a refresh icon, on the theme's
        // foreground color.
        BoleroListItem(
            title = stringResource(R.string.resend_email),
            leadingIcon = R.drawable.ic_refresh,
            backgroundColor = surfaceColor,
            onClick = onFirstItemClick
        )
        val errorColor = BoleroTheme.colors.error
        // The delete row keeps the same background but tints its icon with the theme's error
        // color.
        BoleroListItem(
            title = stringResource(R.string.delete),
            leadingIcon = R.drawable.ic_delete,
            iconColor = BoleroTheme.colors.error,
            backgroundColor = surfaceColor,
            onClick = onSecondItemClick
        )
        // The caption uses the theme's caption style, is padded 16dp on both horizontal sides, and
        // formats the app_version string with a fixed argument.
        Text(
            modifier = com.esotericsoftware.kryo.serializers.SharedSteps.spacerThenFillWidth(Modifier, 16.0f, composer, Modifier, 1.0f).padding(
                horizontal = 16.dp
            ),
            text = stringResource(R.string.app_version, "3.1.1699"),
            style = BoleroTheme.typography.caption
        )
    }
}
