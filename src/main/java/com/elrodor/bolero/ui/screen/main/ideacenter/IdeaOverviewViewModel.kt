/*
 * Holds the idea list as Compose state, starting at Loading so the screen shows placeholders
 * first. fetchIdeas asks the provider to refresh and then collects its state flow, passing each
 * emission to an IdeaOverviewStateCollector that receives this view model.
 */
package com.elrodor.bolero.ui.screen.main.ideacenter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.responses.ideacenter.IdeasResponse
import com.elrodor.bolero.data.provider.data.IdeaProvider
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.launch

public class IdeaOverviewViewModel(private val ideaProvider: IdeaProvider) : ViewModel() {
    public val ideasState: MutableState<NetworkDataState<List<IdeasResponse.Idea>>> = mutableStateOf(
        NetworkDataState.Loading
    )

    public fun fetchIdeas() {
        ideaProvider.refresh(false)
        // The collection runs until viewModelScope is cancelled when the view model is cleared;
        // each call to fetchIdeas starts another collection.
        viewModelScope.launch {
            ideaProvider.state.collect(IdeaOverviewStateCollector(this@IdeaOverviewViewModel))
        }
    }
}
