/*
 * Turns a security type code into its localized label. A code that SecurityType.fromValue does not
 * recognise shows the builder's referenceState instead, or an empty string when that is null.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.history.filter

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.data.model.local.security.SecurityType

class SecurityTypeLabelProvider(val builder: PortfolioHistoryFilterBuilder) {

    @Composable
    fun invoke(value: String): String {
        val securityType = SecurityType.fromValue(value)
        return if (securityType != null) stringResource(securityType.labelRes) else builder.referenceState ?: ""
    }
}
