package com.elrodor.bolero.ui.screen.auth.authentication.methods.itsme

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.button.BoleroButton
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType

/**
 * The Kotlin route of ItsmeTertiaryButton (Java can't call BoleroButton, whose JVM name is mangled
 * for its colour parameter): a full-width tertiary rescan button that goes back through
 * ItsmeStateAction mode 2.
 */
@Composable
internal fun ItsmeRescanButton(viewModel: AuthenticationItsmeViewModel) {
    BoleroButton(
        modifier = Modifier.fillMaxWidth(),
        type = BoleroButtonType.TERTIARY,
        text = stringResource(R.string.auth_methods_phone_code_rescan),
        onClick = { ItsmeStateAction(viewModel, 2).invoke() },
    )
}
