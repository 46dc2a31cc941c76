/*
 * Counts and tests the active filters on a CashAccountHistoryFilterBuilder. FilterIndicator adds
 * one for each set field, counting category with type and from with to date as single filters, so
 * the total ranges from 0 to 8. HasActiveFilters reads the builder's activeFilterCount instead of
 * recounting the fields.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.history.filter

/**
 * To know how many filters are applied
 */
class FilterIndicator(private val builder: CashAccountHistoryFilterBuilder) :
    () -> Int {
    override fun invoke(): Int {
        var filterCount = 0
        if (builder.accountFilter.value != null) {
            filterCount++
        }
        if (builder.getCounterpartyText() != null) {
            filterCount++
        }
        if (builder.getReferenceText() != null) {
            filterCount++
        }
        if (builder.statusFilter.value != null) {
            filterCount++
        }
        // Category and type together count as one filter; with both set, this adds 1, not 2.
        if (builder.categoryFilter.value != null || builder.typeFilter.value != null) {
            filterCount++
        }
        // A date range counts once, whether one end or both ends are set.
        if (builder.getToDate() != null || builder.getFromDate() != null) {
            filterCount++
        }
        // Amounts are counted by non-empty text, not by a parsed number, so text such as "-" still
        // counts as a filter.
        if (builder.minAmountText.value.text.isNotEmpty()) {
            filterCount++
        }
        if (builder.maxAmountText.value.text.isNotEmpty()) {
            filterCount++
        }

        return filterCount
    }
}

/**
 * To know whether any filter is applied
 */
class HasActiveFilters(private val builder: CashAccountHistoryFilterBuilder) :
    () -> Boolean {
    override fun invoke(): Boolean {
        return builder.activeFilterCount.value.toInt() > 0
    }
}
