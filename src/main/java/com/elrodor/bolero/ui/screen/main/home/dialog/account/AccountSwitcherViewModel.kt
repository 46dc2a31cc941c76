/*
 * Holds the AccountProvider publicly so AccountSwitcherSheet can read its currentAccount flow.
 */
package com.elrodor.bolero.ui.screen.main.home.dialog.account

import androidx.lifecycle.ViewModel
import com.elrodor.bolero.data.provider.data.AccountProvider

class AccountSwitcherViewModel(
    val accountProvider: AccountProvider,
) : ViewModel()
