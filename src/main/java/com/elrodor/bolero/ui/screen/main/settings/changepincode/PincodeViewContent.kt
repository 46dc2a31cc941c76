package com.elrodor.bolero.ui.screen.main.settings.changepincode

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * The pin entry of the change-pincode screen: the step's prompt above the pin pad, laid out by
 * [PincodeContentScope] inside the given modifier.
 */
@Composable
fun PincodeViewContent(
    viewModel: ChangePincodeViewModel,
    modifier: Modifier = Modifier,
) {
    val content = remember(viewModel) { PincodeContentScope(viewModel) }
    Box(modifier = modifier) {
        content(PaddingValues())
    }
}
