/*
 * Shows the change-PIN screen as a scaffold whose top bar is a centred section header, with PIN
 * entry content below it driven by the given view model.
 */
package com.elrodor.bolero.ui.screen.main.settings.changepincode

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R.string
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.component.common.header.SectionHeader
import com.elrodor.bolero.ui.screen.ScreenControls

@Composable
fun ChangePincodeScreen(
    controls: ScreenControls,
    model: ChangePincodeViewModel,
) {
    // Keyed on the model, this hands the screen controls to each new view model instance once,
    // instead of on every recomposition.
    LaunchedEffect(model) {
        model.controls = controls
    }

    BoleroScaffold(
        topBar = {
            SectionHeader(
                modifier = Modifier.padding(top = 16.dp).fillMaxWidth().wrapContentWidth(),
                title = stringResource(string.screen_settings_page_change_pin_title),
                body = stringResource(string.screen_settings_page_change_pin_subtitle),
            )
        },
    ) {

        PincodeViewContent(
            viewModel = model,
            modifier = Modifier.padding(it).fillMaxSize()
        )
    }
}
