/*
 * True once the scroll offset has reached maxValue.
 */
package com.elrodor.bolero.ui.ext

import androidx.compose.foundation.ScrollState

val ScrollState.isScrolledToEnd: Boolean
    get() = value >= maxValue
