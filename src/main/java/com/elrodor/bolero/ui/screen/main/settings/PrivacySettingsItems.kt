/*
 * Adds the privacy entries: three themed items that navigate through BreakfastNewsNavAction with
 * codes 22 to 24, then a PIN-change entry. That last entry calls the nav controller directly with
 * a typed destination instead of going through a numbered action.
 */
package com.elrodor.bolero.ui.screen.main.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.list.BoleroListItemWithDefaults
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.MainDestination
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.breakfastnews.BreakfastNewsNavAction
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
internal fun ColumnScope.PrivacySettingsItems(controls: ScreenControls) {
    // The two government entries share one icon and differ only by label and code, so the code
    // passed here decides which page opens.
    BoleroListItemWithDefaults(
        label = stringResource(R.string.settings_government_items),
        iconRes = R.drawable.ic_info_outline,
        iconColor = BoleroTheme.colors.iconTint,
        onClick = BreakfastNewsNavAction(controls, 22)
    )
    BoleroListItemWithDefaults(
        label = stringResource(R.string.settings_government_items_the_1813_act),
        iconRes = R.drawable.ic_info_outline,
        iconColor = BoleroTheme.colors.iconTint,
        onClick = BreakfastNewsNavAction(controls, 23)
    )
    // The delete icon marks the GDPR management entry, but its click is only a navigation code,
    // and nothing is deleted in this composable.
    BoleroListItemWithDefaults(
        label = stringResource(R.string.settings_gdpr_management_item),
        iconRes = R.drawable.ic_delete,
        iconColor = BoleroTheme.colors.iconTint,
        onClick = BreakfastNewsNavAction(controls, 24)
    )
    // The PIN change of the security settings (Settings.ChangePincode, registered in the main graph).
    BoleroListItemWithDefaults(
        label = stringResource(R.string.screen_settings_page_change_pin_title),
        iconRes = R.drawable.ic_lock,
        iconColor = BoleroTheme.colors.iconTint,
        onClick = { controls.navController.navigate(MainDestination.Settings.ChangePincode) }
    )
}
