/*
 * Wraps a search bar in the shared BoleroHeader, placing it in the status-bar slot and passing the
 * text value, active flag, focus requester and callbacks through unchanged.
 */
package com.elrodor.bolero.ui.component.layout.header.search

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue

import app.lambdas2.DispatchLambda
import app.screen.components.SearchBarContent

import com.elrodor.bolero.ui.component.layout.header.BoleroHeader
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.LambdaDispatcher
import com.elrodor.bolero.ui.screen.main.search.SearchCallbacks

@Composable
fun BoleroSearchHeader(
    value: TextFieldValue,
    isActive: Boolean,
    focusRequester: FocusRequester,
    lambdaDispatcher: LambdaDispatcher,
    searchCallbacks: SearchCallbacks,
    dispatchLambda: DispatchLambda,
) {
    // The two dispatchers change parameter names on the way through: dispatchLambda becomes
    // lambdaDispatcher, and lambdaDispatcher becomes featureDispatcher.
    BoleroHeader(statusBar = {
        SearchBarContent(
            active = isActive,
            value = value,
            focusRequester = focusRequester,
            callbacks = searchCallbacks,
            lambdaDispatcher = dispatchLambda,
            featureDispatcher = lambdaDispatcher
        )
    })
}
