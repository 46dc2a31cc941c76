/*
 * Holds the state of the portfolio personalization screen: the storage it reads and writes, the
 * controls and collecting job set by the screen, and the option list. That list shows as loading
 * until the first stored list arrives.
 */
package com.elrodor.bolero.ui.screen.main.settings.personalize.portfolio

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.elrodor.bolero.data.model.local.personalization.PersonalizationOption
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.storage.PersonalizationStorage
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.PortfolioInsight
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.Job

class PersonalizePortfolioViewModel(
    val personalizationStorage: PersonalizationStorage,
    accountProvider: AccountProvider
) : ViewModel() {
    /**
     * Assigned by the screen's launch effect; reading it before then throws.
     */
    lateinit var controls: ScreenControls
    var fetchJob: Job? = null

    val insightsState = mutableStateOf<NetworkDataState<ImmutableList<PersonalizationOption<PortfolioInsight>>>>(
        NetworkDataState.Loading
    )
}
