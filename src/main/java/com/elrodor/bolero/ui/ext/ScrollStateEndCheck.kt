package com.elrodor.bolero.ui.ext

import androidx.compose.foundation.ScrollState

/** The [isScrolledToEnd] check in call form, as some callers write it. */
fun ScrollState.isScrolledToEnd(): Boolean = isScrolledToEnd
