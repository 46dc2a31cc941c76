/*
 * Writes one value picked or typed in the history filter into the builder, with branch choosing
 * the target: 0 is description, 1 is start date, 2 is end date, 3 is reference, 4 is
 * referenceState and any other value is note. Dates pass through normalizeDate before they are
 * stored.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.history.filter

import androidx.compose.ui.text.input.TextFieldValue
import com.elrodor.bolero.data.model.responses.orderbook.KeyValue
import com.elrodor.bolero.util.ext.normalizeDate
import java.util.Calendar

// branch selects which property of the filter builder receives the value
class FilterTextDateKeyValueSetter(
    val builder: PortfolioHistoryFilterBuilder,
    val branch: Int
) : Function1<Any, Unit> {
    /**
     * Each branch casts p1 to the type its target expects, so a branch paired with the wrong kind
     * of argument fails with ClassCastException.
     */
    override fun invoke(p1: Any) {
        when (this.branch) {
            0 -> {
                builder.description = p1 as String
                return Unit
            }

            1 -> {
                builder.startDate = (p1 as Calendar).normalizeDate()
                return Unit
            }

            2 -> {
                builder.endDate = (p1 as Calendar).normalizeDate()
                return Unit
            }

            3 -> {
                builder.reference.value = p1 as KeyValue
                return Unit
            }

            4 -> {
                builder.referenceState = p1 as String
                return Unit
            }

            else -> {
                builder.note.value = p1 as TextFieldValue
                return Unit
            }
        }
    }
}
