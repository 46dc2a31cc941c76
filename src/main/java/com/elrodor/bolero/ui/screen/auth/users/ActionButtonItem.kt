/*
 * Renders a padded lazy-list item showing the add icon and the add_account text in the theme's
 * primary colour.
 */
package com.elrodor.bolero.ui.screen.auth.users

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.authentication.methods.AuthMethodsNavAction
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
internal fun LazyItemScope.ActionButtonItem(
    controls: ScreenControls,
) {
    // The click handler is an AuthMethodsNavAction object built from the screen controls and the
    // fixed argument 10, so what a tap does is decided inside that class, not in this composable.
    BoleroAction(
        modifier = Modifier.padding(16.dp),
        type = BoleroActionType.IconAndText(
            iconRes = R.drawable.ic_add,
            text = stringResource(R.string.add_account),
        ),
        color = BoleroTheme.colors.primary,
        onClick = AuthMethodsNavAction(controls, 10),
    )
}
