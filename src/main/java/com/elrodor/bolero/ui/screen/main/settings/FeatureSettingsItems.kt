/*
 * Adds the feature entries to a settings column. The first entry appears only while the view
 * model's state is true, and the editable-news entry below it is always shown. Each entry
 * navigates through BreakfastNewsNavAction with its own code.
 */
package com.elrodor.bolero.ui.screen.main.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.list.BoleroListItemWithDefaults
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.breakfastnews.BreakfastNewsNavAction
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun ColumnScope.FeatureSettingsItems(
    viewModel: SettingsViewModel,
    controls: ScreenControls
) {
    // Reading the state through the delegate inside the composable subscribes to it, so a change
    // of the flag recomposes this column and adds or removes the first entry.
    val isSymbolsPlusEnabled by viewModel.state
    if (isSymbolsPlusEnabled) {
        BoleroListItemWithDefaults(
            label = stringResource(R.string.settings_symbols_plus_item),
            iconRes = R.drawable.symbolsplus,
            iconColor = BoleroTheme.colors.iconTint,
            onClick = BreakfastNewsNavAction(controls, 25)
        )
    }
    BoleroListItemWithDefaults(
        label = stringResource(R.string.settings_editable_news_item),
        iconRes = R.drawable.ic_feedback,
        iconColor = BoleroTheme.colors.iconTint,
        onClick = BreakfastNewsNavAction(controls, 26)
    )
}
