/*
 * Implements the view model's empty Navigator interface by holding the AuthActivity, which the
 * view model reads back.
 */
package com.elrodor.bolero.ui.screen.auth.language

import com.elrodor.bolero.ui.screen.auth.AuthActivity

class LanguageSelectionNavigator(
    val activity: AuthActivity
) : LanguageSelectionViewModel.Navigator
