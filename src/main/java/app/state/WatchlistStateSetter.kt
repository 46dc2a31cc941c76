/*
 * Writes an incoming value into one Compose MutableState, with the type code choosing how the
 * value is cast and whether it is filtered. The codes cover the watchlists and alerts tab, sort
 * settings, text fields and a selected category. Any unlisted code, including 0, 5 to 9 and 20 to
 * 24, falls to the Boolean branch.
 */
package app.state

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.elrodor.bolero.data.model.local.sort.SortOrder
import com.elrodor.bolero.data.model.local.sort.SortType
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.WatchlistsAlertsTab

class WatchlistStateSetter(
    private val state: MutableState<Any?>,
    private val type: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (type) {
            // The value is an index into WatchlistsAlertsTab.entries. It must lie between 0 and
            // one less than the entry count, or the lookup throws.
            Type.CURRENT_TAB -> state.value = WatchlistsAlertsTab.entries[value as Int]
            Type.SORT_TYPE -> state.value = value as SortType
            Type.SORT_ORDER -> state.value = value as SortOrder?
            Type.TAB_INDEX -> state.value = value as Int
            Type.SEARCH_FILTER,
            Type.SEARCH_TEXT,
            Type.CALCULATION_MONEY -> {
                val v = value as TextFieldValue
                // Edits longer than 10 characters are dropped and the previous value stays in
                // place, so these fields hold at most 10 characters. For example, an 11-character
                // paste is ignored.
                if (v.text.length <= 10) {
                    state.value = v
                }
            }
            Type.CALCULATION_PROPERTY,
            Type.CALCULATION_GAIN,
            Type.CALCULATION_OVERALL,
            Type.INPUT_PRODUCT,
            Type.INPUT_MONEY,
            Type.INPUT_COUNT,
            Type.TEXT_INPUT -> {
                state.value = value as TextFieldValue
            }
            Type.SELECTED_CATEGORY -> state.value = value as String
            else -> state.value = value as Boolean
        }
    }

    private object Type {
        const val CURRENT_TAB = 1
        const val SORT_TYPE = 2
        const val SORT_ORDER = 3
        const val TAB_INDEX = 4
        const val SEARCH_FILTER = 10
        const val SEARCH_TEXT = 11
        const val INPUT_PRODUCT = 12
        const val INPUT_MONEY = 13
        const val INPUT_COUNT = 14
        const val CALCULATION_PROPERTY = 15
        const val CALCULATION_MONEY = 16
        const val CALCULATION_GAIN = 17
        const val CALCULATION_OVERALL = 18
        const val TEXT_INPUT = 19
        const val SELECTED_CATEGORY = 25
    }
}
