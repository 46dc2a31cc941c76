/*
 * Maps a security-type value to its localized label; when SecurityType.fromValue finds no match,
 * the builder's symbol is shown, or empty text if that is null.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook.filter

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.data.model.local.security.SecurityType

class SecurityTypeLabelProvider(val filter: OrderBookFilterBuilder) {

    @Composable
    operator fun invoke(value: String): String {
        return SecurityType.fromValue(value)?.let { stringResource(it.labelRes) } ?: filter.symbol.orEmpty()
    }
}
