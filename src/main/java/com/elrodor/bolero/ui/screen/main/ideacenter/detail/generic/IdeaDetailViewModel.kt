/*
 * Holds the idea title and publications flag as Compose state, filled by IdeaDetailScreen from
 * ideaProvider's loaded list.
 */
package com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import com.elrodor.bolero.data.provider.data.IdeaProvider

class IdeaDetailViewModel(val ideaProvider: IdeaProvider) : ViewModel() {
    val ideaTitle = mutableStateOf("")
    val isFlagged = mutableStateOf(false)
}
