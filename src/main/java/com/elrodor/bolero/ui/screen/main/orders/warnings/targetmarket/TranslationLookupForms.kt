@file:JvmName("TranslationLookupForms")

package com.elrodor.bolero.ui.screen.main.orders.warnings.targetmarket

import com.elrodor.bolero.util.namelookup.TranslationNameLookup

/** The translation of [name] by [lookup], or [name] itself (null stays null) when it has none. */
fun translateIfChanged(lookup: TranslationNameLookup, name: String?): String? = lookup.lookupOrNull(name) ?: name
