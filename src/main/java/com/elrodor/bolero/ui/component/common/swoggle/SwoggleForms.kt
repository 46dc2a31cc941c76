package com.elrodor.bolero.ui.component.common.swoggle

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.elrodor.bolero.ui.component.common.gradient.primaryGradient
import com.elrodor.bolero.ui.component.common.gradient.secondaryGradient

/** The swoggle's background while checked: the secondary gradient. */
internal val Modifier.secondary: Modifier
    @Composable get() = background(secondaryGradient())

/** The swoggle's background while unchecked: the primary gradient. */
internal val Modifier.primary: Modifier
    @Composable get() = background(primaryGradient())
