/*
 * Implements two unrelated callbacks chosen by kind. Each secondary constructor fixes the kind and
 * packs its arguments into generic slots, which invoke casts back. Kind 0 is a placement block
 * that lays out measured tabs in a row and puts an indicator along the bottom. Kind 1 is a
 * semantics block that describes a value by comparing it with the number stored in spacing.
 */
package ui.tabs

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.Dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.BoleroResources
import kotlin.jvm.internal.Ref

class TabsLambda private constructor(
    val kind: Int,
    val primary: Any?,
    val spacing: Float,
    val secondary: Any?,
    val tertiary: Any?,
    val quaternary: Any?,
) : (Any?) -> Unit {

    /**
     * Creates kind 1. Here spacing holds the reference value, and primary holds the value to
     * compare against it.
     */
    constructor(
        primary: Float?,
        spacing: Float,
        minusText: String?,
        plusText: String?,
        resources: BoleroResources,
    ) : this(1, primary, spacing, minusText, plusText, resources)

    /**
     * Creates kind 0. Every element of tabs must be a Placeable, and layoutHeight must already
     * hold the final layout height in pixels.
     */
    constructor(
        tabs: ArrayList<*>,
        indicator: Placeable,
        layoutHeight: Ref.IntRef,
        scope: SubcomposeMeasureScope,
        spacing: Float,
    ) : this(0, tabs, spacing, indicator, layoutHeight, scope)

    override fun invoke(semantics: Any?) {
        when (kind) {
            // Places the tabs side by side, then the indicator at the bottom of the layout.
            0 -> {
                val tabs = primary as List<*>
                val indicator = secondary as Placeable
                val layoutHeight = tertiary as Ref.IntRef
                val measureScope = quaternary as SubcomposeMeasureScope
                with(semantics as Placeable.PlacementScope) {
                    var x = 0
                    tabs.forEachIndexed { index, tab ->
                        val placeable = tab as Placeable
                        placeable.placeRelative(x, 0)
                        x += placeable.width
                        // Spacing goes only between tabs, not after the last one. For example,
                        // widths 100 and 120 with spacing rounding to 16 px place the tabs at x =
                        // 0 and x = 116.
                        if (index < tabs.size - 1) x += with(measureScope) { Dp(spacing).roundToPx() }
                    }
                    // The indicator's bottom edge meets the layout height. placeRelative mirrors
                    // in right-to-left layouts, as it does for the tabs.
                    indicator.placeRelative(0, layoutHeight.element - indicator.height)
                }
            }

            // Describes the value relative to the reference value.
            else -> {
                val minusText = secondary as String?
                val plusText = tertiary as String?
                val resources = quaternary as BoleroResources
                (primary as Float?)?.let { value ->
                    val description = when {
                        // Both inequalities are false only when value equals spacing, so the
                        // neutral text covers exact equality. A NaN value also falls through to
                        // the neutral text.
                        value > spacing -> {
                            // A missing plus or minus text produces an empty description rather
                            // than the neutral one.
                            plusText ?: ""
                        }

                        value < spacing -> {
                            minusText ?: ""
                        }

                        else -> {
                            resources.getString(R.string.accessibility_balance_change_neutral)
                        }
                    }
                    (semantics as SemanticsPropertyReceiver).contentDescription = description
                    // This traversal index is set only when a value is present.
                    semantics.traversalIndex = 2.0f
                }
            }
        }
    }
}
