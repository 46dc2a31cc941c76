/*
 * Passes a service error's code to the order view model's error report; null errors are still
 * reported.
 */
package com.elrodor.bolero.ui.screen.main.orders

import com.elrodor.bolero.data.model.error.BoleroServiceError

class OrderFormErrorHandler(
    private val model: OrderViewModel
) : suspend (BoleroServiceError?) -> Unit {
    override suspend fun invoke(error: BoleroServiceError?) {
        model.reportOrderError(error?.errorCode ?: "")
    }
}
