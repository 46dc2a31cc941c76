package com.elrodor.bolero.data.model.local.language

import androidx.compose.ui.text.intl.Locale

/**
 * A language the app is offered in; code is its ISO language code.
 */
enum class BoleroLanguage(val code: String) {
    NL("nl"),
    FR("fr"),
    EN("en");

    companion object {
        /** The app language of this locale; any other language counts as English. */
        fun fromLocale(locale: Locale): BoleroLanguage = entries.firstOrNull { it.code == locale.language } ?: EN
    }
}
