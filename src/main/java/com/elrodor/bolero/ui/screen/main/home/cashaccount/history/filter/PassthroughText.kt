/*
 * Returns the given text unchanged, for slots that expect a composable label mapper.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.history.filter

import androidx.compose.runtime.Composable

internal object PassthroughText : @Composable (String) -> String {

    @Composable
    override fun invoke(existing: String): String = existing
}
