package com.elrodor.bolero.ui.screen.main.sign

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.fragment.app.FragmentActivity

/**
 * SignHeaderActions in the form the Java header content hands to rememberComposableLambda: a
 * composable RowScope lambda (compiled as Function3 of the scope, the composer and the flags).
 */
fun signHeaderActions(viewModel: SignViewModel, activity: FragmentActivity): @Composable RowScope.() -> Unit =
    { SignHeaderActions(viewModel, activity) }
