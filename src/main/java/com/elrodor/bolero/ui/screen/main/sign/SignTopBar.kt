package com.elrodor.bolero.ui.screen.main.sign

import androidx.compose.runtime.Composable
import androidx.fragment.app.FragmentActivity
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.layout.header.auth.BoleroAuthHeader
import com.elrodor.bolero.ui.screen.ScreenControls

/**
 * Header of the sign screen: back and the biometric action; left out while signing is loading.
 */
@Composable
fun SignTopBar(viewModel: SignViewModel, activity: FragmentActivity, controls: ScreenControls) {
    if (viewModel.signState.value !is NetworkDataState.Loading) {
        BoleroAuthHeader(
            bordered = true,
            actions = { SignHeaderActions(viewModel, activity) },
            onNavigationClick = ScreenBackAction(controls)
        )
    }
}
