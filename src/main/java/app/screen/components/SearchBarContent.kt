package app.screen.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import app.lambdas2.DispatchLambda
import com.elrodor.bolero.ui.component.common.searchbar.SearchBar
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.LambdaDispatcher
import com.elrodor.bolero.ui.screen.main.search.SearchCallbacks

/**
 * Holds fixed values for one search bar state. invoke() only reads them, so a changed query or
 * visibility needs a new instance.
 */
class SearchBarContent(
    private val visible: Boolean,
    private val query: TextFieldValue,
    private val focusRequester: FocusRequester,
    private val searchCallbacks: SearchCallbacks,
    private val onSearch: DispatchLambda,
    private val onDismiss: LambdaDispatcher,
) {
    /**
     * The header expands from and shrinks toward the top, so it collapses upward above the bar
     * inside the 16dp padded column.
     */
    @Composable
    operator fun invoke() = Column(modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp)) {
        // The header is only shown while the search itself is not visible
        AnimatedVisibility(visible = !visible, modifier = Modifier.align(Alignment.CenterHorizontally), enter = fadeIn() + expandVertically(
            expandFrom = Alignment.Top), exit = fadeOut() + shrinkVertically(shrinkTowards = Alignment.Top), content = searchHeaderLambda)

        // The bar gets the same visible flag that hides the header, so the header and the bar
        // always switch together.
        SearchBar(
            text = query,
            searchVisible = visible,
            focusRequester = focusRequester,
            hintText = stringResource(R.string.screen_main_search_hint),
            searchCallbacks = searchCallbacks,
            onSearch = onSearch,
            onDismiss = onDismiss
        )
    }
}

/**
 * The search bar content as the search header composes it: [lambdaDispatcher] receives the typed
 * query and [featureDispatcher] runs on the back arrow. The two dispatchers stand in the other
 * order than in the class, so this function and the constructor differ in signature.
 */
@Composable
fun SearchBarContent(
    active: Boolean,
    value: TextFieldValue,
    focusRequester: FocusRequester,
    callbacks: SearchCallbacks,
    featureDispatcher: LambdaDispatcher,
    lambdaDispatcher: DispatchLambda,
): Unit = SearchBarContent(
    visible = active,
    query = value,
    focusRequester = focusRequester,
    searchCallbacks = callbacks,
    onSearch = lambdaDispatcher,
    onDismiss = featureDispatcher,
)()

// The search bar in this content's argument names.
@Composable
private fun SearchBar(
    text: TextFieldValue,
    searchVisible: Boolean,
    focusRequester: FocusRequester,
    hintText: String,
    searchCallbacks: SearchCallbacks,
    onSearch: DispatchLambda,
    onDismiss: LambdaDispatcher,
): Unit = SearchBar(
    value = text,
    isFocused = searchVisible,
    focusRequester = focusRequester,
    placeholder = hintText,
    callbacks = searchCallbacks,
    onValueChange = { onSearch(it) },
    actionTarget = onDismiss,
)
