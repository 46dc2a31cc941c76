package com.elrodor.bolero.ui.screen.main.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.component.layout.header.BoleroHeader
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderColors
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.theme.BoleroTheme

/** Header of the settings hub: the title with a back action. */
@Composable
fun SettingsTopBar(controls: ScreenControls) {
    BoleroHeader(
        content = { Text(text = stringResource(R.string.settings_header_title), style = BoleroTheme.typography.sectionTitle.copy(color = BoleroHeaderColors.themeColors().titleColor)) },
        onBackButtonClicked = { controls.navController.popBackStack() },
    )
}

/** Header of the app info / open-source libraries screen: the title with a back action. */
@Composable
fun AboutLibsTopBar(controls: ScreenControls) {
    BoleroHeader(
        content = { Text(text = stringResource(R.string.Menu_AppInfo), style = BoleroTheme.typography.sectionTitle.copy(color = BoleroHeaderColors.themeColors().titleColor)) },
        onBackButtonClicked = { controls.navController.popBackStack() },
    )
}
