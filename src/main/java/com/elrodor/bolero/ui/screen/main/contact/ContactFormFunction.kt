package com.elrodor.bolero.ui.screen.main.contact

import com.elrodor.bolero.data.state.asSuccess

/**
 * Mode 0 tells whether the contact form can be submitted; any other mode returns the text of the
 * selected topic, or an empty string when it can't be found.
 */
class ContactFormFunction(
    private val viewModel: ContactMessageViewModel,
    private val mode: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (mode) {
            // Submittable only when a topic is chosen and both the message and email fields hold
            // text; whitespace alone counts as text.
            0 -> viewModel.selectedTopic.value != null && viewModel.messageField.value.text.isNotEmpty() && viewModel.emailField.value.text.isNotEmpty()
            else -> (viewModel.topicsState.value.asSuccess()?.data?.rows?.firstOrNull { it.id == viewModel.selectedTopic.value?.id })?.text ?: ""
        }
    }
}
