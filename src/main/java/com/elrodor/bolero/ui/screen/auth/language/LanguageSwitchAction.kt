/*
 * A function object that turns its locale into a language tag and hands it to the view model when
 * invoked.
 */
package com.elrodor.bolero.ui.screen.auth.language

import java.util.Locale

class LanguageSwitchAction(
    private val viewModel: LanguageSelectionViewModel,
    private val locale: Locale,
) : () -> Unit {
    override fun invoke() {
        // A locale with a region gives a tag like "en-GB", not the bare language code.
        val stringLocale = locale.toLanguageTag()
        viewModel.onLanguageSelected(stringLocale)
    }
}
