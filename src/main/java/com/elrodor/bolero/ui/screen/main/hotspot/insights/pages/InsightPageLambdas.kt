@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.screen.main.hotspot.insights.pages

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.invokeComposable
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel
import com.elrodor.bolero.util.namelookup.TranslationNameLookup

/*
 * The compiled forms of the pages that the restart lambdas of this package call with an explicit
 * composer and changed flags, as in the tiles' ComposerCalls.
 */

/** The row of a [BalanceClickAction] in the row [scope], composed into [composer]. */
fun balanceRow(action: BalanceClickAction, scope: RowScope, composer: Composer) =
    invokeComposable(composer) { action.content(scope) }

/** A percentage, with a plus sign before a positive one when [displayPlusSign] is set. */
internal fun AmountFormatter.formatPercentage(number: Number, displayPlusSign: Boolean): String =
    formatPercentage(number, showPlus = displayPlusSign)

/** The row of a [CurrencyListContent] in the row [scope], composed into [composer]. */
fun currencyListRow(content: CurrencyListContent, scope: RowScope, composer: Composer) =
    invokeComposable(composer) { content.content(scope) }

/** The row of a [TranslatedCategoryRowItem] in the row [scope], composed into [composer]. */
fun translatedCategoryRow(item: TranslatedCategoryRowItem, scope: RowScope, composer: Composer) =
    invokeComposable(composer) { item.content(scope) }

/** The translated name of a category; a name without translation stands as it is. */
internal fun TranslationNameLookup.translate(name: String): String = lookup(name)
