package com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

/**
 * The alert inbox's dispose effect: when the inbox leaves the composition, or its view model
 * changes, every alert is marked read.
 */
fun AlertInboxDisposableEffect(viewModel: AlertInboxViewModel): DisposableEffectResult =
    DisposableEffectScope().onDispose {
        viewModel.alertInboxProvider.markAllRead()
    }
