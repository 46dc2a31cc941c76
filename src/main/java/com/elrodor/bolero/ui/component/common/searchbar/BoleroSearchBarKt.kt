/*
 * Builds a 48dp-high search row whose look changes with focus. SearchBar passes the caller's text
 * value, focus flag and focus requester on to SearchBarTextField, and it forwards focus events to
 * callbacks.onFocusChanged. isFocused is not tracked here, so the row only switches state when the
 * caller feeds focus changes back in. While focused, a back arrow slides in at the start and the
 * trailing search icon hides; while unfocused, the reverse happens. Clearing sends an empty
 * TextFieldValue through the same onValueChange the field uses, so the caller owns all text state.
 */
package com.elrodor.bolero.ui.component.common.searchbar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.semantics.editableText
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.LambdaDispatcher
import com.elrodor.bolero.ui.screen.main.search.SearchCallbacks
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderColors
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*

@Composable
fun SearchBar(
    value: TextFieldValue,
    isFocused: Boolean,
    focusRequester: FocusRequester,
    placeholder: String,
    callbacks: SearchCallbacks,
    onValueChange: (TextFieldValue) -> Unit,
    actionTarget: LambdaDispatcher,
) = Row(
    modifier = Modifier.height(48.dp),
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.Start,
) {
    // The arrow expands from and shrinks toward its end edge, so it grows next to the field. The
    // field is weighted to fill the remaining width, so it narrows as the arrow appears.
    AnimatedVisibility(
        visible = isFocused,
        enter = fadeIn() + expandHorizontally(expandFrom = Alignment.End),
        exit = fadeOut() + shrinkHorizontally(shrinkTowards = Alignment.End),
    ) {
        // Clicking only invokes actionTarget; this button itself changes neither focus nor text.
        IconButton(onClick = { actionTarget() }) {
            // With a null content description, accessibility services get no label for this
            // button.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = null,
                tint = BoleroHeaderColors.themeColors().iconTint,
            )
        }
    }

    // The remembered lambdas keep the same instance while callbacks or onValueChange stay
    // unchanged, so the field is not handed a new lambda on each recomposition.
    SearchBarTextField(
        modifier = Modifier.weight(1f),
        value = value,
        isFocused = isFocused,
        placeholder = placeholder,
        trailingContent = {
            // Search icon is only shown while the field is not focused
            this@Row.AnimatedVisibility(visible = !isFocused) {
                Icon(
                    imageVector = Icons.Filled.Search,
                    contentDescription = null,
                    tint = BoleroHeaderColors.themeColors().iconTint,
                )
            }
        },
        onFocusChanged = remember(callbacks) {{ callbacks.onFocusChanged(it) }},
        focusRequester = focusRequester,
        onValueChange = onValueChange,
        onClearClicked = remember(onValueChange) {{ onValueChange(TextFieldValue("")) }},
    )
}

/**
 * Draws a single-line field on BasicTextField and places the placeholder, clear button and
 * trailing slot in its decoration box. It keeps no state of its own and only reports edits, focus
 * and clear clicks through its lambdas.
 */
@Composable
fun SearchBarTextField(
    modifier: Modifier,
    value: TextFieldValue,
    isFocused: Boolean,
    placeholder: String,
    trailingContent: @Composable () -> Unit,
    onFocusChanged: (FocusState) -> Unit,
    focusRequester: FocusRequester,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onValueChange: (TextFieldValue) -> Unit,
    onClearClicked: () -> Unit,
) = BasicTextField(
    modifier = modifier
        .focusRequester(focusRequester)
        .onFocusChanged(remember(onFocusChanged) {{ onFocusChanged(it) }})
        .semantics(
            mergeDescendants = false,
            properties = remember(placeholder, value) {{
                // The placeholder doubles as the test tag, so two bars with the same placeholder
                // on one screen share a tag.
                testTag = placeholder
                // Exposes the current text as the node's editable text; keying the remember on
                // value as well keeps it in step after each edit.
                this.editableText = AnnotatedString(value.text)
            }},
        ),
    value = value,
    onValueChange = onValueChange,
    textStyle = BoleroTheme.typography.body.medium.copy(
        color = BoleroHeaderColors.themeColors().titleColor,
    ),
    keyboardOptions = keyboardOptions,
    keyboardActions = keyboardActions,
    singleLine = true,
    visualTransformation = visualTransformation,
    interactionSource = interactionSource,
    cursorBrush = SolidColor(BoleroHeaderColors.themeColors().titleColor),
    decorationBox = @Composable { innerTextField ->
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Box(
                Modifier.weight(1f),
                contentAlignment = Alignment.CenterStart,
            ) {
                // The placeholder uses the same style and color as typed text, so only its content
                // sets it apart. It is drawn before innerTextField in the same Box, so the cursor
                // sits over its start.
                if (value.text.isEmpty()) {
                    BasicText(
                        text = placeholder,
                        style = BoleroTheme.typography.body.medium.copy(
                            color = BoleroHeaderColors.themeColors().titleColor,
                        ),
                    )
                }
                innerTextField()
            }

            // The clear button needs both focus and text, so an unfocused bar that still holds
            // text shows no way to clear it.
            if (isFocused && value.text.isNotEmpty()) {
                // In SearchBar this sends TextFieldValue(""), which also collapses the selection
                // to position 0.
                IconButton(onClick = onClearClicked) {
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = null,
                        tint = BoleroHeaderColors.themeColors().iconTint,
                    )
                }
            }

            // This box takes only its content's width, and the weighted box fills the rest, so the
            // slot stays at the end. When the search icon hides on focus, the freed width goes to
            // the text area.
            Box(
                contentAlignment = Alignment.CenterEnd,
            ) {
                trailingContent()
            }
        }
    },
)
