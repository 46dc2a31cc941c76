/*
 * Provides the single-line search field at the head of the runner list, along with its clear
 * button. Both read the query from viewModel.queryState and send every change, typed or cleared,
 * through QueryChangeHandler, so query updates follow one path. The field attaches the caller's
 * focusRequester, which lets the caller move focus to it.
 */
package com.elrodor.bolero.ui.screen.main.koerst.team.create.dialog

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.ui.component.common.input.DalveZa
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.theme.BoleroTheme

/** Search field item shown at the top of the runner list. */
@Composable
fun LazyItemScope.RunnerSearchFieldItem(
    focusRequester: FocusRequester,
    viewModel: KoerstAddRunnerViewModel,
) {
    // The field is controlled, so its text changes on screen only once queryState changes. Word
    // capitalisation and the Done key shape the soft keyboard only.
    DalveZa(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .focusRequester(focusRequester),
        value = viewModel.queryState.value,
        onValueChange = QueryChangeHandler(viewModel),
        maxLines = 1,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Words,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Done,
        ),
        trailingIcon = { ClearQueryButton(viewModel) },
    )
}

/**
 * Trailing button of the runner search field: shown while there is text, it empties the query the
 * same way typing does.
 */
@Composable
fun ClearQueryButton(viewModel: KoerstAddRunnerViewModel) {
    // With an empty query the button is left out entirely. For example, "" shows no icon, while
    // "An" shows it.
    if (viewModel.queryState.value.text.isNotEmpty()) {
        // An empty TextFieldValue has empty text and its cursor at 0. Passing it to the typing
        // handler means clearing has the same effects as any other query change.
        IconButton(onClick = { QueryChangeHandler(viewModel).invoke(TextFieldValue()) }) {
            // The icon has no content description of its own, and its tint comes from the theme.
            Icon(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = null,
                tint = BoleroTheme.colors.iconTint,
            )
        }
    }
}
