/*
 * Selects the topic whose id, as text, equals initial; without a match selectedTopic keeps its
 * current value.
 */
package com.elrodor.bolero.ui.screen.main.contact

import com.elrodor.bolero.data.model.responses.help.contact.ContactTopicsResponse

internal fun ContactMessageViewModel.selectInitialTopic(initial: String, response: ContactTopicsResponse) {
    response.rows.firstOrNull { it.id.toString() == initial }?.let { selectedTopic.value = it }
}
