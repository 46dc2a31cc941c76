/*
 * Adds the legal entries and mixes the two click handlers. The disclaimers entry goes through
 * BreakfastNewsNavAction, while the mobile-conditions and tracking entries use
 * SettingsClickAction, which needs the activity to read string resources for the PDF and web view
 * destinations.
 */
package com.elrodor.bolero.ui.screen.main.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.list.BoleroListItemWithDefaults
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.MainActivity
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.breakfastnews.BreakfastNewsNavAction
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * The activity is only forwarded to SettingsClickAction, which reads the link and title strings
 * from it when clicked, not during composition.
 */
@Composable
internal fun ColumnScope.LegalSettingsItems(
    controls: ScreenControls,
    activity: MainActivity
) {
    // The disclaimers and mobile-conditions entries share the same icon, so only their labels tell
    // them apart.
    BoleroListItemWithDefaults(
        label = stringResource(R.string.settings_disclaimers_item),
        iconRes = R.drawable.ic_info_infinite,
        iconColor = BoleroTheme.colors.iconTint,
        onClick = BreakfastNewsNavAction(controls, 27)
    )
    // SettingsClickAction 1 opens the mobile conditions in the PDF viewer.
    BoleroListItemWithDefaults(
        label = stringResource(R.string.settings_mobile_conditions_item),
        iconRes = R.drawable.ic_info_infinite,
        iconColor = BoleroTheme.colors.iconTint,
        onClick = SettingsClickAction(controls, activity, 1)
    )
    // Unlike the disclaimers entry, this entry uses SettingsClickAction 2, which opens the tracking
    // link in the in-app web view.
    BoleroListItemWithDefaults(
        label = stringResource(R.string.settings_tracking_item),
        iconRes = R.drawable.ic_cookie,
        iconColor = BoleroTheme.colors.iconTint,
        onClick = SettingsClickAction(controls, activity, 2)
    )
}
