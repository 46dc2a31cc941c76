package com.elrodor.bolero.ui.component.common.dialog.impl

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme

/** The hint that fades in under the loader of [dialog]: its override text, else the default hint. */
internal fun LoadingDialogContent(dialog: BoleroComposeLoadingDialog): @Composable AnimatedVisibilityScope.() -> Unit = {
    Text(text = dialog.hintOverride ?: stringResource(R.string.global_please_wait), style = BoleroTheme.typography.body)
}
