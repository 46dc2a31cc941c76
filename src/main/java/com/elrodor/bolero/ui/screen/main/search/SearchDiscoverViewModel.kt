/*
 * Exposes the ideas for the discover page as Compose state that mirrors the state flow of
 * IdeaProvider.
 */
package com.elrodor.bolero.ui.screen.main.search

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elrodor.bolero.data.model.responses.ideacenter.IdeasResponse.Idea
import com.elrodor.bolero.data.provider.data.IdeaProvider
import com.elrodor.bolero.data.state.NetworkDataState

import kotlinx.coroutines.launch

class SearchDiscoverViewModel(
    private val ideaProvider: IdeaProvider
) : ViewModel() {
    val ideasState = mutableStateOf<NetworkDataState<List<Idea>>>(NetworkDataState.Loading)

    /**
     * Requests a refresh with force set to false, then copies each emitted state into ideasState
     * until the ViewModel is cleared, which cancels viewModelScope.
     */
    init {
        ideaProvider.refresh(force = false)
        viewModelScope.launch {
            ideaProvider.state.collect {
                ideasState.value = it
            }
        }
    }
}
