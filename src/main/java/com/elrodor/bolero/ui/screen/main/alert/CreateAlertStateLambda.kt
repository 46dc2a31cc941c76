package com.elrodor.bolero.ui.screen.main.alert

import com.elrodor.bolero.data.state.asSuccess

// Mode 0 switches push notifications off; any other mode tells whether the alert form can be saved.
class CreateAlertStateLambda(
    val viewModel: CreateAlertViewModel,
    val mode: Int
) : Function0<Any> {
    /**
     * Mode 0 is an action that returns Unit. Every other mode returns a Boolean, so the result
     * type is Any.
     */
    override fun invoke(): Any = when (mode) {
        0 -> {
            viewModel.setPushEnabled(false)
            Unit
        }

        else -> {
            // The form can be saved only when it has loaded, no save is running, both operations
            // are set, and the amount is non-empty and passes validation.
            viewModel.formState.value.asSuccess() != null &&
            !viewModel.isSubmitting.value &&
            viewModel.selectedOperation.value != null &&
            viewModel.fallbackOperation.value != null &&
            viewModel.amount.value.text.isNotEmpty() &&
            viewModel.validateAmount() == null
        }
    }
}
