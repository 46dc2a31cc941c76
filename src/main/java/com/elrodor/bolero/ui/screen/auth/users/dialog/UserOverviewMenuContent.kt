package com.elrodor.bolero.ui.screen.auth.users.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.list.BoleroListItemWithDefaults
import com.elrodor.bolero.ui.screen.auth.users.SheetActionLambda

/**
 * The rows of the users overview menu: the cookie settings, opened through the sheet action, and
 * removing users from the device, which switches the overview to edit mode.
 */
@Composable
fun UserOverviewMenuContent(
    actions: SheetActionLambda,
    onRemoveUsersClicked: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        BoleroListItemWithDefaults(
            label = stringResource(id = R.string.settings_cookies_item),
            onClick = actions,
        )
        BoleroListItemWithDefaults(
            label = stringResource(id = R.string.user_overview_menu_remove_users),
            onClick = onRemoveUsersClicked,
        )
    }
}
