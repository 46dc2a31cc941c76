/*
 * Starts the topics request under a handler that turns failures into an Error topics state. It
 * then refreshes the contact info provider and subscribes a ContactStateCollector to the
 * provider's state, cancelling the collector from any earlier call.
 */
package com.elrodor.bolero.ui.screen.main.contact

import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.requests.normal.help.contact.ContactTopicsRequest
import kotlinx.coroutines.launch

internal fun ContactMessageViewModel.loadContactTopics(subjectId: String? = null) {
    val request = ContactTopicsRequest()
    // The handler on launch catches uncaught exceptions from the request coroutine. A separate
    // instance with the same arguments is also passed into requestTopicsRequest.
    viewModelScope.launch(
        NetworkRequestExceptionHandler(viewModel = this@loadContactTopics, coroutineScope = viewModelScope, subjectId = subjectId),
    ) {
        requestTopicsRequest(serviceRequestHandler, request, NetworkRequestExceptionHandler(viewModel = this@loadContactTopics, coroutineScope = viewModelScope, subjectId = subjectId), viewModelScope, subjectId)
    }

    contactInfoProvider.refresh(false)
    // Each call replaces the previous collector on the provider state.
    topicsCollectorJob?.cancel()
    topicsCollectorJob = viewModelScope.launch {
        contactInfoProvider.state.collect(ContactStateCollector(this@loadContactTopics))
    }
}
