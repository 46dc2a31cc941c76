/*
 * Shows a text action in a header row only while the shared selection list has at least one entry.
 * The instance is itself a composable function of RowScope, so it can be passed wherever a header
 * expects its actions content.
 */
package com.elrodor.bolero.ui.screen.shared.selection.fullscreen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.LambdaDispatcher
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderColors

class BoleroHeaderClearAction<T>(
    private val selectionInternal: SnapshotStateList<T>
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // The header action is only shown while something is selected
        if (selectionInternal.isNotEmpty()) {
            BoleroAction(
                type = BoleroActionType.Text(stringResource(2131821125)),
                color = BoleroHeaderColors.themeColors().iconTint,
                onClick = remember { LambdaDispatcher(13, selectionInternal) }::invoke
            )
        }
    }
}
