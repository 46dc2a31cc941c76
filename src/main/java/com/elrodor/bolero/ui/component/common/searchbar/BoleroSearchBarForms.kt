package com.elrodor.bolero.ui.component.common.searchbar

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import com.elrodor.bolero.ui.screen.main.search.SearchCallbacks

/**
 * The focus change of the field, as the search callbacks take it: gaining focus starts the search. Losing it (the
 * screen left for an instrument or the filters, or composed anew) does not end it; quitSearch ends it.
 */
internal fun SearchCallbacks.onFocusChanged(state: FocusState) { if (state.isFocused) invoke(true) }

/**
 * The search text field in the form its restart lambda calls it: the trailing search icon as a
 * composable lambda object, the focus callback and the dispatcher untyped. The composer and the
 * changed words it passes are the caller's own and not read here. [onValueChange] is the
 * dispatcher that takes the new value.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
@Composable
fun BoleroSearchBarTextField(
    modifier: Modifier,
    value: TextFieldValue,
    isFocused: Boolean,
    placeholder: String?,
    searchIcon: Function2<Composer, Int, Unit>?,
    onFocusChanged: Function1<*, *>,
    focusRequester: FocusRequester,
    interactionSource: MutableInteractionSource?,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    visualTransformation: VisualTransformation,
    onValueChange: (Any?) -> Any?,
    onClearClicked: () -> Unit,
    composer: Composer,
    changed: Int,
    changed1: Int,
) {
    val icon = searchIcon as (@Composable () -> Unit)?
    SearchBarTextField(
        modifier = modifier,
        value = value,
        isFocused = isFocused,
        placeholder = placeholder ?: "",
        trailingContent = { icon?.invoke() },
        onFocusChanged = onFocusChanged as (FocusState) -> Unit,
        focusRequester = focusRequester,
        interactionSource = interactionSource ?: remember { MutableInteractionSource() },
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        visualTransformation = visualTransformation,
        onValueChange = { onValueChange(it) },
        onClearClicked = onClearClicked,
    )
}
