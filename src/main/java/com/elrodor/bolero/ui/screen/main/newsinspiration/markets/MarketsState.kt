package com.elrodor.bolero.ui.screen.main.newsinspiration.markets

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import com.elrodor.bolero.data.state.NetworkDataState

/**
 * Both states start as Loading; changes are observable state, so readers recompose.
 */
class MarketsState {
    var indexesState: NetworkDataState by mutableStateOf(NetworkDataState.Loading)
    var performanceState: NetworkDataState by mutableStateOf(NetworkDataState.Loading)
}
