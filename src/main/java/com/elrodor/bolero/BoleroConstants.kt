package com.elrodor.bolero

import java.util.Locale

object BoleroConstants {
    /** The languages the app is translated in, in the order they are offered. */
    val supportedLocales: List<Locale> = listOf(
        Locale.forLanguageTag("nl"),
        Locale.forLanguageTag("fr"),
        Locale.forLanguageTag("en"),
    )

    val languages: List<Locale> = supportedLocales
}
