/*
 * ViewModel for the contact screen; accountProvider is a constructor parameter, not stored.
 */
package com.elrodor.bolero.ui.screen.main.settings.contact

import androidx.lifecycle.ViewModel
import com.elrodor.bolero.data.provider.data.AccountProvider

class ContactViewModel(
    accountProvider: AccountProvider
) : ViewModel()
