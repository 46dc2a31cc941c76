package com.elrodor.bolero.ui.screen.auth.authentication.methods.cardreader

import androidx.compose.runtime.Composable
import com.elrodor.bolero.ui.screen.ScreenControls

/**
 * The user id step of the card reader stepper: the same editable user id field the card reader
 * screen shows when no user id was passed in.
 */
@Composable
internal fun ScreenContent(
    viewModel: AuthenticationCardReaderViewModel,
    screenControls: ScreenControls,
) = EnterUserIdStep(viewModel, screenControls)
