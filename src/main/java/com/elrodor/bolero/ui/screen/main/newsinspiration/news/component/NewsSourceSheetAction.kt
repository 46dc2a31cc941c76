package com.elrodor.bolero.ui.screen.main.newsinspiration.news.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.NewsViewModel

/**
 * Opens the sheet that picks the news source, expanded. Only [kind] 15, the news feed's source
 * filter, exists.
 */
class NewsSourceSheetAction(
    private val controls: ScreenControls,
    private val kind: Int,
    private val viewModel: NewsViewModel,
) : () -> Unit {
    override fun invoke() {
        check(kind == 15) { "No news sheet of kind $kind" }
        val content = NewsSourceSelectionSheet(viewModel, controls)
        controls.dialogController.showSheet(expandedOnLowDensity = true) { sheet ->
            @Suppress("UNCHECKED_CAST")
            (content as Function4<ColumnScope, BoleroComposeSheet, Composer, Int, Any?>).invoke(this, sheet, currentComposer, 0)
        }
    }
}
