@file:JvmName("BoleroResourcesKt")

package com.elrodor.bolero.data.provider

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

/**
 * A new BoleroResources is built only when the context changes; otherwise the remembered instance
 * is reused.
 */
@Composable
fun rememberBoleroResources(): BoleroResources {
    val context = LocalContext.current
    return remember(context) { BoleroResources(context) }
}
