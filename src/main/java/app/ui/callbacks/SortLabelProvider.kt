/*
 * Turns a sort type or sort order into its display label during composition, with one shared
 * instance of each kind in the companion. Index 0 reads the argument as a non-null SortType. Any
 * other index reads it as a nullable SortOrder and returns an empty string when there is no label.
 * Each path wraps its lookup in a replace group with its own key.
 */
package app.ui.callbacks

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.data.model.local.sort.SortOrder
import com.elrodor.bolero.data.model.local.sort.SortType

public class SortLabelProvider(
    private val caseIndex: Int
) : Function3<Any?, Composer, Int, String> {
    /**
     * The Int argument is never read; the inner lookup always gets 0.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        thirdCapture: Any?,
        firstCapture: Composer,
        secondCapture: Int
    ): String {
        if (this.caseIndex != 0) {
            val sortOrder: SortOrder? = thirdCapture as SortOrder?
            firstCapture.startReplaceGroup(-1438823231)
            // A null order skips the lookup but still closes the group, keeping start and end
            // balanced.
            val labelResId: Int? = sortOrder?.labelResId()
            val stringResource: String? = if (labelResId != null) {
                // The lookup is composable, so it is called in its compiled (Composer, Int) form.
                val label: @Composable () -> String = { stringResource(labelResId) }
                (label as (Composer, Int) -> String).invoke(firstCapture, 0)
            } else null
            firstCapture.endReplaceGroup()
            return stringResource ?: ""
        } else {
            val sortType: SortType = thirdCapture as SortType
            firstCapture.startReplaceGroup(-1595660212)
            val labelResId: Int = sortType.labelResId()
            // The lookup is composable, so it is called in its compiled (Composer, Int) form.
            val label: @Composable () -> String = { stringResource(labelResId) }
            val stringResource2: String = (label as (Composer, Int) -> String).invoke(firstCapture, 0)
            firstCapture.endReplaceGroup()
            return stringResource2
        }
    }

    public companion object {
        @JvmField
        public val sortTypeLabeler: SortLabelProvider = SortLabelProvider(
            0
        )

        /**
         * Index 1 takes the SortOrder path, as any non-zero index would.
         */
        @JvmField
        public val sortOrderLabeler: SortLabelProvider = SortLabelProvider(
            1
        )
    }
}
