/*
 * Empty ViewModel that takes an AccountProvider but does not keep it as a property.
 */
package com.elrodor.bolero.ui.screen.main.settings.language

import androidx.lifecycle.ViewModel
import com.elrodor.bolero.data.provider.data.AccountProvider

class LanguageViewModel(accountProvider: AccountProvider) : ViewModel() {

}
