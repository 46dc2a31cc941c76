package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail

import com.elrodor.bolero.data.model.responses.watchlists.WatchlistItemsResponse
import com.elrodor.bolero.data.state.asSuccess
import kotlinx.collections.immutable.toImmutableList

class WatchlistItemsLoader(
    val viewModel: WatchlistDetailViewModel,
    val index: Int,
) : () -> Unit {

    // Index 0 adds every loaded row to the view model's items, any other index clears them.
    override fun invoke() {
        when (index) {
            0 -> {
                // If the state is not a success or has no rows, the chain yields null and nothing
                // is added.
                val collection = (viewModel.itemsState.value.asSuccess()?.data as WatchlistItemsResponse?)?.rows?.value?.toImmutableList()
                viewModel.items.addAll(collection ?: emptyList())
            }
            else -> viewModel.clearItems()
        }
    }
}
