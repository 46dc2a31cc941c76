package com.elrodor.bolero.ui.screen.main.home.orderbook.history

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.elrodor.bolero.ui.screen.ScreenControls

/**
 * The order book history header's actions in the form the Java header content hands to
 * rememberComposableLambda: a composable RowScope lambda (Function3 of the scope, the composer and
 * the flags).
 */
fun headerActions(controls: ScreenControls): @Composable RowScope.() -> Unit = { HeaderActions(controls) }
