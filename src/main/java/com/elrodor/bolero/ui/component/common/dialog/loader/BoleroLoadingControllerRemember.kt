@file:JvmName("BoleroLoadingControllerKt")

package com.elrodor.bolero.ui.component.common.dialog.loader

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.fragment.app.FragmentManager

/**
 * Returns the same controller on every recomposition. A new one is built only on first
 * composition, so a later, different fragment manager is ignored.
 */
@Composable
fun rememberBoleroLoadingController(fragmentManager: FragmentManager): BoleroLoadingController =
    remember { BoleroLoadingController(fragmentManager) }

/**
 * Shows the loading dialog, replacing any shown before; text and showProgressIndicator are optional.
 */
fun BoleroLoadingController.showDialog(text: String? = null, showProgressIndicator: Boolean = false) =
    BoleroLoadingController.`showDialog$default`(this, text, showProgressIndicator, 0)
