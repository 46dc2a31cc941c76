/*
 * Adds one entry that opens an external app through SettingsClickAction code 3, which lands in
 * that handler's else branch. Unlike the other entries, it uses BoleroListItem directly so it can
 * show a trailing open-in-new icon with its own content description.
 */
package com.elrodor.bolero.ui.screen.main.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.list.BoleroListItem
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.MainActivity
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
internal fun ColumnScope.OpenKbcAppItem(
    controls: ScreenControls,
    activity: MainActivity
) {
    BoleroListItem(
        label = stringResource(R.string.settings_open_kbc_mobile_item),
        iconResource = R.drawable.ic_get_app,
        trailingIconResource = R.drawable.ic_open_in_new,
        trailingIconContentDescription = R.string.settings_open_kbc_mobile_description,
        iconColor = BoleroTheme.colors.iconTint,
        onClick = SettingsClickAction(controls, activity, 3)
    )
}
