/*
 * Holds the editable corporate-action filter as Compose state: a status group, an optional start
 * and end date, and two text filters. Three derived values are computed from these fields and
 * recompute when any of them changes: whether the date range is valid, how many filters are
 * active, and whether any are. copy() returns a separate builder with the same values, so one
 * instance can be edited while another stays unchanged.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.filter

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import com.elrodor.bolero.data.model.local.corpactions.CorporateActionFilterStatusGroup
import java.util.Calendar

class CorporateActionFilterBuilder {

    val statusGroup = mutableStateOf(CorporateActionFilterStatusGroup.ALL)
    val startDate = mutableStateOf<Calendar?>(null)
    val endDate = mutableStateOf<Calendar?>(null)
    val firstTextFilter = mutableStateOf(TextFieldValue(""))
    val secondTextFilter = mutableStateOf(TextFieldValue(""))

    /**
     * The range is valid when both dates are empty, or when both are set and start is not after
     * end. Setting only one end makes it invalid, and equal timestamps pass.
     */
    val isDateRangeValid = derivedStateOf {
        val start = startDate.value
        val end = endDate.value
        (start == null && end == null) || (start != null && end != null && start.timeInMillis <= end.timeInMillis)
    }

    /**
     * The date range counts once, even if only one end is set. For example, a non-ALL status, only
     * startDate set and a non-empty first text filter gives 3.
     */
    val activeFilterCount = derivedStateOf {
        var count = 0
        if (statusGroup.value != CorporateActionFilterStatusGroup.ALL) {
            count += 1
        }

        if (startDate.value != null || endDate.value != null) {
            count += 1
        }

        if (firstTextFilter.value.text.isNotEmpty()) {
            count += 1
        }

        if (secondTextFilter.value.text.isNotEmpty()) {
            count += 1
        }
        return@derivedStateOf count
    }

    val hasActiveFilters = derivedStateOf { activeFilterCount.value > 0 }

    /**
     * Each field is put into new state holders, so later writes to the copy's state do not reach
     * this builder's state.
     */
    fun copy(): CorporateActionFilterBuilder = CorporateActionFilterBuilder().also {
        it.statusGroup.value = statusGroup.value
        it.startDate.value = startDate.value
        it.endDate.value = endDate.value
        it.firstTextFilter.value = firstTextFilter.value
        it.secondTextFilter.value = secondTextFilter.value
    }
}
