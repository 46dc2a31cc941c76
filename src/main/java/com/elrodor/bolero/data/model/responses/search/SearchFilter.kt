/*
 * Models a serializable search filter of named, selectable entries or a from/to range, whose
 * active flag selectEntry keeps in step with entry selections.
 */
package com.elrodor.bolero.data.model.responses.search

import kotlinx.serialization.Serializable

@Serializable
class SearchFilter {
    var visible: Boolean = false
    var multiSelect: Boolean = false
    var entries: List<Entry>? = null
    var minMaxRange: Range? = null
    var selectedRange: Range? = null

    // Defaults to whether any entry is selected, or else whether the selected range is active
    var active: Boolean = entries?.any { it.selected } ?: (selectedRange?.selected ?: false)

    fun getSelectedEntries(): List<Entry>? {
        return entries?.filter { it.selected }
    }

    fun selectEntry(entry: Entry?) {
        // Matching is by name, so every entry sharing that name is selected; a null entry clears
        // all selections.
        entries?.forEach { it.selected = entry?.name == it.name }
        active = entries?.any { it.selected } ?: false
    }

    @Serializable
    class Entry(var selected: Boolean = false, var name: String, var count: Long = 0)

    @Serializable
    class Range() {
        /**
         * Passing bounds marks the range selected; the no-argument constructor leaves it
         * unselected.
         */
        constructor(aFrom: Float?, aTo: Float?) : this() {
            from = aFrom
            to = aTo
            selected = true
        }

        var selected: Boolean = false

        var from: Float? = null
        var to: Float? = null
    }
}
