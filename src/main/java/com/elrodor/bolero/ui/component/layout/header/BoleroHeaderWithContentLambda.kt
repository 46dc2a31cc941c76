/*
 * Captures the arguments for a header with a content slot and replays them into
 * BoleroHeaderWithContent when invoked, so the header can travel as a plain composable lambda.
 */
package com.elrodor.bolero.ui.component.layout.header

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.elrodor.bolero.ui.component.common.button.BoleroActionType

class BoleroHeaderWithContentLambda(
    val modifier: Modifier,
    val hasLeading: Boolean,
    val hasTitle: Boolean,
    val hasSubtitle: Boolean,
    val hasActions: Boolean,
    val colors: BoleroHeaderColors,
    val elevation: Float,
    val content: @Composable () -> Unit,
    val leadingContent: @Composable RowScope.() -> Unit,
    val titleContent: @Composable () -> Unit,
    val actionsContent: @Composable () -> Unit,
    val contentColor: Color,
    val actionType: BoleroActionType,
    val onBackClick: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // This is a positional call, so keep the order in step with BoleroHeaderWithContent's
        // parameters, because reordered same-typed arguments such as the four has-flags or the
        // slot lambdas compile without error.
        BoleroHeaderWithContent(
            modifier,
            hasLeading,
            hasTitle,
            hasSubtitle,
            hasActions,
            colors,
            elevation,
            content,
            leadingContent,
            titleContent,
            actionsContent,
            contentColor,
            actionType,
            onBackClick
        )
    }
}
