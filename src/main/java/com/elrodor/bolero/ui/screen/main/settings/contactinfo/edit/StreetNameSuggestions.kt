/*
 * Waits briefly, then launches a street name completion request for the given street and postal
 * code in the caller's scope.
 */
package com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit

import com.elrodor.bolero.data.model.requests.normal.settings.contactinfo.address.StreetNameCompleteRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds

internal suspend fun CoroutineScope.loadStreetNameSuggestions(
    streetName: String,
    postalCode: String,
    controller: EditContactAddressViewModel,
) {
    // Cancelling the calling coroutine during this 250 ms wait means no request is sent.
    delay(250.milliseconds) // debounce
    val request = StreetNameCompleteRequest(
        streetName = streetName,
        postalCode = postalCode,
    )
    val serviceRequestHandler = controller.serviceRequestHandler
    // The request runs in a child coroutine whose context comes from networkRequestHandler.
    launch(networkRequestHandler(controller)) {
        networkRequest(serviceRequestHandler, request, controller)
    }
}
