/*
 * Draws one panel row: a 40 dp password icon, a label-value pair and a chevron button, spaced 8 dp
 * apart and centred vertically. The class holds the modifier, click callback and text, and its
 * composable invoke is called inside a column scope to emit that row.
 */
package com.elrodor.bolero.ui.screen.auth.authentication.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.common.text.BoleroLabelValue
import com.elrodor.bolero.ui.ext.painterResource

/**
 * The stored modifier is applied only to the row, while the icon and the label-value pair build
 * their own modifiers from scratch.
 */
internal class BoleroPanelContentLambda(val modifier: Modifier, val onClick: () -> Unit, val label: String) {
    /**
     * Content of a BoleroPanelComponent: an icon, a label with its value and an action button.
     */
    @Composable
    fun ColumnScope.invoke() {
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_password),
                contentDescription = null,
                modifier = Modifier.size(40.dp),
            )
            // A weight of 1 lets the pair take whatever width the icon and button leave. Its label
            // always comes from a fixed string resource, and the constructor's label is passed as
            // the value through a lambda.
            BoleroLabelValue(
                modifier = Modifier.weight(1f),
                label = stringResource(R.string.settings_reader_tile_title),
                value = { label }
            )
            // Each tap calls the stored onClick through a new lambda, and the icon button has no
            // label resource.
            BoleroAction(type = BoleroActionType.Icon(R.drawable.ic_chevron_right, labelRes = null), onClick = { onClick() })
        }
    }
}
