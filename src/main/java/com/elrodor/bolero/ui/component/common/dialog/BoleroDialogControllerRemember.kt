@file:JvmName("BoleroDialogControllerKt")

package com.elrodor.bolero.ui.component.common.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.fragment.app.FragmentManager
import com.elrodor.bolero.data.provider.analytics.AnalyticsProvider

/**
 * Returns one controller per composition position. It is created on first use, and later calls
 * return the same one even if the fragment manager or analytics provider differ.
 */
@Composable
fun rememberBoleroDialogController(
    fragmentManager: FragmentManager,
    analyticsProvider: AnalyticsProvider,
): BoleroDialogController = remember { BoleroDialogController(fragmentManager, analyticsProvider) }
