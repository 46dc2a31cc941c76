/*
 * Adds the general settings entries to a column in a fixed order, each a themed list item with a
 * string label, an icon and the shared icon tint. Every click goes to BreakfastNewsNavAction with
 * the screen controls and a distinct code, 15 through 21 in display order. Reordering the entries
 * here changes only their position, not what each one opens.
 */
package com.elrodor.bolero.ui.screen.main.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.list.BoleroListItemWithDefaults
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.breakfastnews.BreakfastNewsNavAction
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun ColumnScope.GeneralSettingsItems(controls: ScreenControls) {
    // The label and the action are set independently, so an entry opens the right destination only
    // if the right literal code is paired with its label here.
    BoleroListItemWithDefaults(
        label = stringResource(R.string.settings_latest_news_item),
        iconRes = R.drawable.ic_pop,
        iconColor = BoleroTheme.colors.iconTint,
        onClick = BreakfastNewsNavAction(controls, 15)
    )
    BoleroListItemWithDefaults(
        label = stringResource(R.string.settings_saved_articles_item),
        iconRes = R.drawable.ic_bookmark,
        iconColor = BoleroTheme.colors.iconTint,
        onClick = BreakfastNewsNavAction(controls, 16)
    )
    BoleroListItemWithDefaults(
        label = stringResource(R.string.settings_web_publications_item),
        iconRes = R.drawable.ic_safari,
        iconColor = BoleroTheme.colors.iconTint,
        onClick = BreakfastNewsNavAction(controls, 17)
    )
    BoleroListItemWithDefaults(
        label = stringResource(R.string.settings_customer_voice_item),
        iconRes = R.drawable.ic_format_list_bulleted,
        iconColor = BoleroTheme.colors.iconTint,
        onClick = BreakfastNewsNavAction(controls, 18)
    )
    BoleroListItemWithDefaults(
        label = stringResource(R.string.settings_shop_item),
        iconRes = R.drawable.ic_local_mall,
        iconColor = BoleroTheme.colors.iconTint,
        onClick = BreakfastNewsNavAction(controls, 19)
    )
    BoleroListItemWithDefaults(
        label = stringResource(R.string.settings_client_rights_item),
        iconRes = R.drawable.ic_security,
        iconColor = BoleroTheme.colors.iconTint,
        onClick = BreakfastNewsNavAction(controls, 20)
    )
    // The cookies entry uses the same ic_lock icon as the PIN-change entry in the privacy section.
    BoleroListItemWithDefaults(
        label = stringResource(R.string.settings_cookies_item),
        iconRes = R.drawable.ic_lock,
        iconColor = BoleroTheme.colors.iconTint,
        onClick = BreakfastNewsNavAction(controls, 21)
    )
}
