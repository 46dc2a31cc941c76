/*
 * Hosts the create-team screen. It keeps a scroll state and the app resources, and hands both,
 * with the controls, to the view model's init. It then lays out a scaffold holding the content and
 * a top bar.
 */
package com.elrodor.bolero.ui.screen.main.koerst.team.create

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer

import com.elrodor.bolero.data.provider.rememberBoleroResources
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.language.LanguageScreenContent

@Composable
fun CreateKoerstTeamScreen(
    controls: ScreenControls,
    viewModel: CreateKoerstTeamViewModel,
) {
    val scrollState = rememberScrollState()
    val resources = rememberBoleroResources()

    // Keyed on viewModel, so init runs again only for a different view model instance, not on each
    // recomposition.
    LaunchedEffect(viewModel) {
        viewModel.init(
            controls,
            resources,
        )
    }

    // The scaffold's inner padding (it) is passed on to the content so that it can avoid the top
    // bar.
    BoleroScaffold(
        content = {
            CreateTeamScreenContent(
                scrollState = scrollState,
                viewModel = viewModel,
                screenControls = controls,
                padding = it,
            )
        },
        topBar = {
            LanguageScreenContent(controls, 23).invoke(currentComposer, 0)
        },
    )
}
