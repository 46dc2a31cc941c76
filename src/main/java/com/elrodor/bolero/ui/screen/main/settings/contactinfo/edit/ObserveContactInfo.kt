/*
 * Mirrors the contact info provider's states into networkState and refills the form on each
 * success.
 */
package com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit

import com.elrodor.bolero.data.state.NetworkDataState

internal suspend fun EditContactAddressViewModel.observeContactInfo() {
    // collect suspends while the flow is collected, so this call does not return during
    // collection.
    contactInfoProvider.state.collect {
        when (it) {
            is NetworkDataState.Error -> networkState.value = it
            NetworkDataState.Loading -> networkState.value = NetworkDataState.Loading
            is NetworkDataState.Success -> {
                networkState.value = it
                // Every Success emission overwrites the fields, including text the user has typed.
                applyContactInfo(it.data)
            }
        }
    }
}
