/*
 * Wraps a caller-supplied text field in a rounded search-bar container with an optional leading
 * slot, a hint overlay and a clear control. The caller passes the field as content, along with its
 * current value and focus state. Hint visibility and clear-control visibility follow value.text,
 * and the hint colour follows focused. Clearing is only reported through onClearClicked, so the
 * caller owns and must reset the text state.
 */
package com.elrodor.bolero.ui.component.common.searchbar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.ext.composedWith
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*
import com.elrodor.bolero.util.isLargeFontScale
import app.ui.lambda.AnimatedIconRow
import app.ui.lambda.PaddingModifierFactory

@Composable
fun BoleroSearchBarDecoration(
    modifier: Modifier,
    value: TextFieldValue,
    focused: Boolean,
    hint: String?,
    leading: (@Composable () -> Unit)?,
    content: @Composable () -> Unit,
    onClearClicked: () -> Unit
) {
    // The shape is remembered, so the same instance serves the background on every recomposition.
    val clipShape = remember { RoundedCornerShape(8.dp) }
    // The hint colour fades between the focused and unfocused theme colours whenever focus
    // changes.
    val hintColor = animateColorAsState(
        targetValue = if (focused) BoleroTheme.colors.hintFocused
        else BoleroTheme.colors.hint,
        label = "hintColor"
    )
    // Only a truly empty string shows the hint. Text of a single space hides the hint, while the
    // clear control stays hidden because that text is blank.
    val showHint = value.text.isEmpty()

    Column(modifier = modifier, horizontalAlignment = Alignment.Start) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = BoleroTheme.colors.searchBarBackground,
                    shape = clipShape
                )
                .defaultMinSize(minHeight = 64.dp)
                .composedWith(isLargeFontScale()) { PaddingModifierFactory.HORIZONTAL.invoke(this, currentComposer, 0) }
                .composedWith(!isLargeFontScale()) { PaddingModifierFactory.ALL_SIDES.invoke(this, currentComposer, 0) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight with fill set to true makes this column take all the width left in the bar.
            Column(
                modifier = Modifier.weight(1f, true),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (leading != null) leading()
                    // The Box stacks its children at the top start, and content is emitted first,
                    // so the hint draws over the empty field.
                    Box(modifier = Modifier.weight(1f, true), contentAlignment = Alignment.TopStart) {
                        content()
                        if (hint != null && showHint) {
                            Text(
                                Modifier.clearAndSetSemantics { },
                                hint,
                                BoleroTheme.typography.body.regular.copy(color = hintColor.value),
                                1
                            )
                        }
                    }
                    // The clear control fades in and out as the text turns non-blank or blank.
                    AnimatedVisibility(
                        visible = value.text.isNotBlank(),
                        enter = fadeIn(),
                        exit = fadeOut()
                    ) {
                        // The click only forwards to onClearClicked; this composable never changes
                        // value itself.
                        AnimatedIconRow(
                            onClick = { onClearClicked() }
                        ).invoke(this, currentComposer, 0)
                    }
                }
            }
        }
    }
}
