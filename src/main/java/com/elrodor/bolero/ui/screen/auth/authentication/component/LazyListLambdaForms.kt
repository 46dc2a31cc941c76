@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.elrodor.bolero.ui.screen.auth.authentication.component

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.elrodor.bolero.data.state.PaginationState

// List content as the compiled lambdas hand it over: wrapped in a ComposableLambdaImpl, whose block
// is the item's composable (item scope, and the index for items).

internal fun LazyListScope.item(key: Any? = null, contentType: Any? = null, content: ComposableLambdaImpl) =
    item(key, contentType) { content.invoke(this, currentComposer, 0) }

internal fun LazyListScope.items(
    count: Int,
    key: ((index: Int) -> Any)?,
    contentType: (index: Int) -> Any?,
    itemContent: ComposableLambdaImpl,
) = items(count, key, contentType) { index -> itemContent.invoke(this, index, currentComposer, 0) }

/** Every page of the list is loaded: room is left under the last row. */
internal val State<PaginationState.Index>.showBottomSpacer: Boolean get() = value.lastPageLoaded

/** The next page is loading. */
internal val State<PaginationState.Index>.showBottomLoader: Boolean get() = value.loadingNextPage
