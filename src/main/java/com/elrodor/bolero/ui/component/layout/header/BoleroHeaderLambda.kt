/*
 * Wraps every header argument in an object that is itself a composable function, so a header can
 * be stored or passed as a value and drawn later by calling it.
 */
package com.elrodor.bolero.ui.component.layout.header

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.elrodor.bolero.ui.component.common.button.BoleroActionType

class BoleroHeaderLambda(
    val modifier: Modifier,
    val hasLeading: Boolean,
    val hasTitle: Boolean,
    val hasSubtitle: Boolean,
    val hasActions: Boolean,
    val title: String,
    val subtitle: String?,
    val colors: BoleroHeaderColors,
    val contentPadding: PaddingValues,
    val elevation: Float,
    val titleMaxLines: Int,
    val leadingContent: @Composable RowScope.() -> Unit,
    val titleContent: @Composable () -> Unit,
    val actionsContent: @Composable () -> Unit,
    val actionType: BoleroActionType,
    val onBackClick: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Arguments are positional, so this order must match BoleroHeader's parameter order;
        // swapping two arguments of the same type, such as the Booleans or the slot lambdas, would
        // still compile.
        BoleroHeader(
            modifier,
            hasLeading,
            hasTitle,
            hasSubtitle,
            hasActions,
            title,
            subtitle,
            colors,
            contentPadding,
            elevation,
            titleMaxLines,
            leadingContent,
            titleContent,
            actionsContent,
            actionType,
            onBackClick
        )
    }
}
