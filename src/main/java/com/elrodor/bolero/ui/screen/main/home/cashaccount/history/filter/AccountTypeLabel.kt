/*
 * Turns an account type name into its localized label inside composition by looking it up among
 * AccountType.entries. Unknown names, and entries without a label resource, give an empty string.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.history.filter

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.data.model.local.cashaccounts.AccountType
import com.elrodor.bolero.util.ext.findEntryByName

public object AccountTypeLabel : @Composable (String) -> String {

    @Composable
    override fun invoke(value: String): String {
        return (AccountType.entries.findEntryByName(value) as AccountType?)?.labelResId()?.let {
            stringResource(it)
        }.orEmpty()
    }
}
