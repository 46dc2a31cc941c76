package com.renratro.katalog.domain

import androidx.compose.runtime.Composable
import com.renratro.katalog.ext.ExtWrapperScope
import com.renratro.katalog.ext.KatalogExt

/**
 * A named extension that wraps each sample, e.g. in a theme. [navigation] is the optional extra
 * the extension builder holds; it is kept as given.
 */
class KatalogExtImpl(
    val name: String,
    val wrapper: @Composable ExtWrapperScope.(@Composable () -> Unit) -> Unit,
    val navigation: Function4<*, *, *, *, *>?,
) : KatalogExt
