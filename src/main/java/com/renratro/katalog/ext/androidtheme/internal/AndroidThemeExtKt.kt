package com.renratro.katalog.ext.androidtheme.internal

import androidx.compose.material3.MaterialTheme
import com.renratro.katalog.domain.KatalogExtImpl
import com.renratro.katalog.ext.KatalogExt

/**
 * The extension that wraps each sample in the platform Material theme.
 */
object AndroidThemeExtKt {
    @JvmStatic
    fun a(): KatalogExt = KatalogExtImpl("AndroidTheme", { content -> MaterialTheme { content() } }, null)
}
