/*
 * Shared helpers for range filters: formatting numbers for display, building a slider range from
 * two optional server ranges, turning typed min/max text into a selected range, and checking the
 * order of two typed bounds. Parsing and formatting go through AmountFormatter with
 * DecimalConfig.Count.
 */
package com.elrodor.bolero.ui.screen.main.search.filter

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.search.SearchFilter
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.component.common.input.model.DalveZaValidation
import com.elrodor.bolero.ui.config.DecimalConfig
import com.elrodor.bolero.ui.screen.main.search.model.Range

object SearchFilterHelper {
    fun formatAmount(value: Float?, suffix: String): String {
        // A missing value shows as empty text rather than a formatted zero.
        if (value == null) return ""
        return AmountFormatter.formatAmount(value, config = DecimalConfig.Count, suffix = suffix)
    }

    fun formatAmountNoSuffix(value: Float?): String = formatAmount(value, "")

    fun mergeRanges(range: SearchFilter.Range?, defaultRange: SearchFilter.Range?): Range {
        // Every bound starts at 0, so the result is complete even when both ranges are null.
        val result = Range().apply {
            min = 0f
            max = 0f
            selectedFrom = 0f
            selectedTo = 0f
        }
        range?.let { model ->
            val from = model.from ?: 0f
            val to = model.to ?: 0f
            result.min = from
            result.max = to
            result.selectedFrom = from
            result.selectedTo = to
        }
        // A complete second range overrides the first one
        defaultRange?.let { model ->
            val from = model.from
            val to = model.to
            if (from != null && to != null) {
                result.min = from
                result.max = to
                result.selectedFrom = from
                result.selectedTo = to
            }
        }
        return result
    }

    fun applyRangeInputs(
        minInput: TextFieldValue,
        maxInput: TextFieldValue,
        filter: SearchFilter?,
        updateInput1: (TextFieldValue) -> Unit,
        updateInput2: (TextFieldValue) -> Unit,
        applyFilter: () -> Unit
    ) {
        // Stops without touching the inputs or the filter when the filter or either bound of its
        // minMaxRange is missing.
        val min = filter?.minMaxRange?.from ?: return
        val max = filter.minMaxRange?.to ?: return
        // Parsed inputs are clamped to the filter's bounds, empty inputs fall back to them
        val manualMin = AmountFormatter.parseAmount(minInput.text)?.toFloat().let {
            // coerceIn throws IllegalArgumentException when min exceeds max, so a parsed input
            // needs min <= max; e.g. bounds 0..100 turn a typed 150 into 100.
            it?.coerceIn(min, max)
        } ?: min
        val manualMax = AmountFormatter.parseAmount(maxInput.text)?.toFloat().let {
            it?.coerceIn(min, max)
        } ?: max
        // After clamping, these fail when the bounds are inverted and the input fell back; e.g.
        // both inputs empty with min 10, max 5 gives manualMin 10, which fails the check against
        // max.
        if (!(manualMin >= min)) return
        if (!(manualMin <= max)) return
        if (!(manualMax >= min)) return
        if (!(manualMax <= max)) return

        val decimalConfig = DecimalConfig.Count
        val formattedMin = AmountFormatter.formatAmount(
            number = manualMin,
            config = decimalConfig
        )
        val formattedMax = AmountFormatter.formatAmount(
            number = manualMax,
            config = decimalConfig
        )
        // Both fields are rewritten with the clamped, formatted values and the cursor at the end,
        // so the user sees what was applied.
        updateInput1(
            TextFieldValue(
                text = formattedMin,
                selection = TextRange(
                    index = formattedMin.length
                )
            )
        )

        updateInput2(
            TextFieldValue(
                text = formattedMax,
                selection = TextRange(
                    index = formattedMax.length
                )
            )
        )
        // The range and the filter are marked active before applyFilter runs, so the callback sees
        // the new selection.
        filter.selectedRange?.from = manualMin
        filter.selectedRange?.to = manualMax
        filter.selectedRange?.selected = true
        filter.active = true
        applyFilter()
    }

    fun validateRange(
        resources: BoleroResources,
        separateFilter: Boolean,
        fromInput: TextFieldValue,
        toInput: TextFieldValue,
    ): DalveZaValidation.Error? {
        val from = AmountFormatter.parseAmount(fromInput.text)?.toFloat()
        val to = AmountFormatter.parseAmount(toInput.text)?.toFloat()
        // Equal bounds pass; only a missing or unparseable side, or from above to, is an error.
        return when {
            from == null || to == null -> DalveZaValidation.Error(
                content = if (separateFilter) {
                    resources.getString(R.string.error_range_incomplete_value)
                } else {
                    null
                }
            )

            from > to -> DalveZaValidation.Error(
                content = if (separateFilter) {
                    resources.getString(R.string.error_range_invalid_order)
                } else {
                    null
                }
            )

            else -> null
        }
    }
}
