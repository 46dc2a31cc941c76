/*
 * Stores the arguments for one of two composable calls and replays them when invoked, so the call
 * can be passed around as a plain value. Each secondary constructor fixes the kind tag and stores
 * its arguments in the shared, loosely typed fields. invoke() reads the tag and casts those fields
 * back to the types that constructor took. The same field therefore means different things per
 * kind: optionsOrCallback is a list of options for kind 0 and a function for kind 1.
 */
package com.elrodor.bolero.ui.component.pattern

import androidx.compose.runtime.Composable
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotPortraitContent

// Re-invokes the filter input field (kind 0) or the hotspot content (kind 1) with the captured arguments
class PatternComposableLambda(
    val kind: Int,
    val controls: ScreenControls,
    val changeCallback: Function1<*, *>,
    val label: String,
    val changed: Int,
    val changedAlt: Int,
    val anchor: Any?,
    val value: Any?,
    val labelBuilder: Function<*>,
    val orientationCallback: Any?,
    val optionsOrCallback: Any?,
) {

    /**
     * Builds kind 0. The parameter order differs from the primary constructor, so each argument is
     * routed by name into the shared field that invoke() reads for kind 0, with options stored in
     * optionsOrCallback.
     */
    constructor(
        controls: ScreenControls,
        anchor: AnalyticsScreen?,
        label: String,
        labelBuilder: Function3<*, *, *, *>,
        value: String,
        orientationCallback: Any?,
        options: List<*>,
        changeCallback: Function1<*, *>,
        changed: Int,
        changedAlt: Int,
    ) : this(
        0,
        controls,
        changeCallback,
        label,
        changed,
        changedAlt,
        anchor,
        value,
        labelBuilder,
        orientationCallback,
        options
    )

    /**
     * Builds kind 1. Here anchor, labelBuilder, orientationCallback and optionsOrCallback all hold
     * functions, and value holds the hotspot view model.
     */
    constructor(
        controls: ScreenControls,
        anchor: Function0<*>,
        changeCallback: Function1<*, *>,
        value: HotspotViewModel,
        label: String,
        labelBuilder: Function0<*>,
        changed: Int,
        orientationCallback: Function1<*, *>,
        optionsOrCallback: Function1<*, *>,
        changedAlt: Int,
    ) : this(
        1,
        controls,
        changeCallback,
        label,
        changed,
        changedAlt,
        anchor,
        value,
        labelBuilder,
        orientationCallback,
        optionsOrCallback
    )

    @Composable
    operator fun invoke() {
        // Any kind other than 0 takes the hotspot branch, including an unexpected tag passed to
        // the primary constructor. The fields must hold the types of the matching constructor, or
        // the casts throw ClassCastException when this runs.
        when (kind) {
            0 -> FilterInputFieldWithFullScreenDialog(
                controls,
                anchor as AnalyticsScreen?,
                label,
                labelBuilder as @Composable (Any?) -> String,
                value as String,
                orientationCallback,
                optionsOrCallback as List<*>,
                changeCallback as (List<Any?>) -> Unit,
            )
            else -> {
                // Arguments go out in the order the kind 1 constructor took them, with changed
                // passed between labelBuilder and orientationCallback.
                HotspotPortraitContent(
                    controls,
                    anchor as Function0<*>,
                    changeCallback,
                    value as HotspotViewModel,
                    label,
                    labelBuilder as Function0<*>,
                    changed,
                    orientationCallback as Function1<*, *>,
                    optionsOrCallback as Function1<*, *>,
                )
            }
        }
    }
}
