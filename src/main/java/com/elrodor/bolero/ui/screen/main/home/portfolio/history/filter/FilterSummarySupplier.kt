/*
 * Computes a summary of the filter form on demand from a PortfolioHistoryFilterBuilder. The result
 * is returned as Any, an Int or a Boolean, so callers must cast it according to the index they
 * passed.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.history.filter

/**
 * Lambdas of [PortfolioHistoryFilterBuilder]: index 0 counts the active filters,
 * any other index tells whether at least one filter is active.
 */
class FilterSummarySupplier(
    private val builder: PortfolioHistoryFilterBuilder,
    private val index: Int,
) : () -> Any {

    override fun invoke(): Any = when (index) {
        0 -> {
            // Each group adds at most one: account and status count once together, and start and
            // end date count once together. For example, a reference, a start date and a non-empty
            // label give 3.
            var activeFilters = if (builder.reference.value != null) 1 else 0
            if (builder.getDescription() != null) activeFilters++
            if (builder.getReferenceState() != null) activeFilters++
            if (builder.selectedAccount.value != null || builder.selectedStatus.value != null) activeFilters++
            if (builder.getStartDate() != null || builder.getEndDate() != null) activeFilters++
            if (builder.note.value.text.isNotEmpty()) activeFilters++
            if (builder.label.value.text.isNotEmpty()) activeFilters + 1 else activeFilters
        }
        else -> builder.isValid.value > 0
    }
}
