/*
 * Picks one of three row composables by kind and draws it with the same modifier, text and click
 * callback. Kind 0 gives a user ID tile, 1 gives a search tile, and any other value gives a
 * language selection row.
 */
package com.elrodor.bolero.ui.screen.auth.authentication.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.elrodor.bolero.ui.screen.auth.language.LanguageSwitchAction
import com.elrodor.bolero.ui.screen.auth.language.component.LanguageSelectionRow
import com.elrodor.bolero.ui.screen.main.search.SearchTile

internal class ComponentContentLambda(
    val kind: Int, val modifier: Modifier, val text: String, val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
       // For any kind other than 0 or 1, onClick is cast to LanguageSwitchAction, so callers must
       // pass one for those kinds or the cast throws.
       when (kind) {
           0 -> { UserIdTile(modifier, text, onClick); return }
           1 -> { SearchTile(modifier, text, onClick); return }
           else -> LanguageSelectionRow(modifier, text, onClick as LanguageSwitchAction)
        }
    }
}
