/*
 * Empty ViewModel whose ServiceRequestHandler is a constructor parameter only, not kept as a
 * property.
 */
package com.elrodor.bolero.ui.screen.main.newsinspiration

import androidx.lifecycle.ViewModel
import com.elrodor.bolero.data.network.request.ServiceRequestHandler

class NewsInspirationViewModel(
    serviceRequestHandler: ServiceRequestHandler
) : ViewModel() {

}
