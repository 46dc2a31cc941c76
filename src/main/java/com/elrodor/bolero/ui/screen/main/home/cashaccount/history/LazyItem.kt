package com.elrodor.bolero.ui.screen.main.home.cashaccount.history

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** The content of one fixed row of the history list. */
typealias LazyItem = @Composable LazyItemScope.() -> Unit
