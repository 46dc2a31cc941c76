/*
 * Sealed set of order form states: three fixed steps, a warning carrying an optional current step,
 * and an error wrapping a message.
 */
package com.elrodor.bolero.data.model.local.orders

import com.elrodor.bolero.data.state.BoleroMessage

sealed class OrderFormStep {
    data object First : OrderFormStep()
    data object Second : OrderFormStep()
    data object Overview : OrderFormStep()
    data class Warning(val currentStep: OrderFormStep?) : OrderFormStep()
    data class Error(val error: BoleroMessage.Error) : OrderFormStep()
}
