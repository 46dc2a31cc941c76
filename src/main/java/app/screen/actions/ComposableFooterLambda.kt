/*
 * Packs the arguments for one of two composables into a single composable lambda. The first
 * constructor renders SupportFooter with screen controls and two flags, and the second renders
 * checkboxIcon with a value, an enabled flag and a shape.
 */
package app.screen.actions

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import com.elrodor.bolero.ui.component.common.checkbox.checkboxIcon
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.support.component.SupportFooter

/**
 * Both kinds share these fields. shapeOrControls holds ScreenControls for FOOTER and a Shape for
 * CHECKBOX, and invoke casts it back by type, so each type must stay paired with the matching
 * object.
 */
class ComposableFooterLambda private constructor(
    private val type: Type,
    private val flagA: Boolean,
    private val flagB: Boolean,
    private val shapeOrControls: Any
) : @Composable () -> Unit {
    constructor(
        controls: ScreenControls,
        showFooter: Boolean,
        contact: Boolean
    ) : this(
        type = Type.FOOTER,
        flagA = showFooter,
        flagB = contact,
        shapeOrControls = controls
    )

    constructor(
        value: Boolean,
        enabled: Boolean,
        shape: Shape
    ) : this(
        type = Type.CHECKBOX,
        flagA = value,
        flagB = enabled,
        shapeOrControls = shape
    )

    @Composable
    override fun invoke() {
        when (type) {
            Type.FOOTER -> SupportFooter(
                shapeOrControls as ScreenControls,
                flagA,
                flagB
            )
            Type.CHECKBOX -> checkboxIcon(
                flagA,
                flagB,
                shapeOrControls as Shape
            )
        }
    }

    enum class Type {
        FOOTER,
        CHECKBOX
    }
}
