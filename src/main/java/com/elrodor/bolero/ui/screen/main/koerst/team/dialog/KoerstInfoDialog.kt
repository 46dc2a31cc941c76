package com.elrodor.bolero.ui.screen.main.koerst.team.dialog

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.dialog.content.SlideInContentScrollableHeader
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.screen.ScreenControls

@Composable
fun KoerstInfoDialog(
    dialog: BoleroComposeSheet,
    controls: ScreenControls,
    model: KoerstInfoDialogViewModel,
) {
    val viewModel = hiltViewModel<KoerstInfoDialogViewModel>()
    // Created here and handed to the content so the scroll position is kept across recompositions
    // of the content.
    val scrollState = rememberScrollState()
    // Loads the info unless it was already loaded successfully
    LaunchedEffect(viewModel) {
        // Keyed on the view model instance, so this runs once per instance and not on every
        // recomposition.
        viewModel.fetchInfo(controls)
    }
    SlideInContentScrollableHeader(
        title = stringResource(R.string.koerst_team_bottom_settings_info_title),
        onClose = remember(dialog) { dialog::dismiss },
        contentPadding = PaddingValues(vertical = 16.dp),
    ) {
        KoerstInfoDialogContent(viewModel, scrollState, controls)
    }
}
