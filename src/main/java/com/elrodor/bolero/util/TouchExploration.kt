package com.elrodor.bolero.util

import androidx.compose.runtime.Composable

/** Whether the system's touch exploration (a screen reader) is on, read in composition. */
@Composable
fun isTouchExplorationEnabled(): Boolean = isTouchExplorationEnabledCompose()
