/*
 * Maps a security type value to its localized label. When SecurityType.fromValue finds none, it
 * shows the builder's reference text, or an empty string if that is null.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.history.filter

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.data.model.local.security.SecurityType

internal class SecurityTypeLabel(
    private val filterBuilder: CashAccountHistoryFilterBuilder,
) : @Composable (String) -> String {

    @Composable
    override fun invoke(value: String): String {
        return SecurityType.fromValue(value)?.let { stringResource(it.labelRes) } ?: filterBuilder.getReferenceText().orEmpty()
    }
}
