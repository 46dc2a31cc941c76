@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.elrodor.bolero.ui.component.common.slider.BoleroSliderLabelKt

/**
 * Restart block of the slider's value label (BoleroSliderLabelKt.drawSliderLabel, [kind] 2): draws
 * the label again with the captured [modifier] and [value], bit 0 of the captured changed word set.
 */
class TabIndicatorBackgroundLambda(
    private val modifier: Modifier,
    private val value: Float,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        BoleroSliderLabelKt.drawSliderLabel(modifier, value, composer, updateChangedFlags(changed or 1))
    }
}
