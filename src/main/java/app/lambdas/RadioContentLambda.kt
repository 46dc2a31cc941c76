/*
 * Supplies two radio-related composable pieces behind one three-argument function, chosen by id.
 * Id 0 draws RadioIndicatorSurface when its Boolean argument is true and RadioIndicatorBorder when
 * it is false, and it can skip work when the composer reports nothing changed. Any other id turns
 * a Modifier argument into a clickable one, with a remembered interaction source, a themed ripple
 * and a remembered click callback, and returns that modifier. The shape field holds a
 * RoundedCornerShape for id 0 and the value-change callback otherwise.
 */
package app.lambdas

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.ComposerOutlines
import app.ui.lambda.ValueChangeCallback
import com.elrodor.bolero.ui.component.common.radio.RadioIndicatorBorder
import com.elrodor.bolero.ui.component.common.radio.RadioIndicatorSurface
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * selected is passed to both indicators for id 0, and it becomes the clickable's enabled flag for
 * the other id.
 */
public class RadioContentLambda(
    private val selected: Boolean,
    private val shape: Any,
    private val _id: Int,
) : Function3<Any, Composer, Int, Any> {
    override fun invoke(value: Any, composer: Composer, changed: Int): Any {
        return when (_id) {
            0 -> {
                val booleanValue = value as Boolean
                // Marks the argument as changed unless the caller already reported its state
                val dirty = if ((changed and 0xe) == 0) {
                    changed or (if (composer.changed(booleanValue)) 4 else 2)
                } else {
                    changed
                }
                // Skips only when dirty has bits 1 and 4 set, bits 0, 3 and 6 clear, and the
                // composer is skipping. Example: changed 16 with an unchanged value gives dirty 18
                // and skips. A changed value gives 20, and 20 and 0x5b is 16, so the indicator is
                // drawn again.
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val cornerShape = shape as RoundedCornerShape
                    if (booleanValue) {
                        // Each branch uses its own group key, so switching the value replaces the
                        // indicator group instead of reusing the other branch's slots.
                        composer.startReplaceableGroup(1791707996)
                        RadioIndicatorSurface(selected, cornerShape, composer, 0)
                        composer.endReplaceableGroup()
                    } else {
                        if (booleanValue) {
                            throw ComposerOutlines.invalidGroupError(1791707092, composer, false)
                        }
                        composer.startReplaceableGroup(1791710523)
                        RadioIndicatorBorder(selected, cornerShape, composer, 0)
                        composer.endReplaceableGroup()
                    }
                }
                Unit
            }
            else -> {
                val modifier = value as Modifier
                val remembered = ComposerOutlines.startGroupsAndGetRememberedValue(composer, 401048308, 677666240)
                val interactionSource = (
                    if (remembered === Composer.Empty) {
                        ComposerOutlines.rememberInteractionSource(composer)
                    } else {
                        remembered
                    }
                    ) as MutableInteractionSource
                // Closes a group opened by the helper call above. Together with the end call just
                // before returning, it must stay paired with what that helper started.
                composer.endReplaceableGroup()
                val indication: Indication = ripple(color = BoleroTheme.colors(composer).rippleColor)
                composer.startReplaceableGroup(677670685)
                val onValueChange = shape as Function1<*, *>
                // The click wrapper is rebuilt only when the callback differs from the last
                // composition or nothing is stored yet, so an unchanged callback keeps the same
                // onClick instance.
                val callbackChanged = composer.changed(onValueChange)
                var onClick = composer.rememberedValue()
                if (callbackChanged || onClick === Composer.Empty) {
                    onClick = ValueChangeCallback(1, onValueChange)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceableGroup()
                // Clicks are enabled only while selected is true, and presses show a ripple in the
                // theme's ripple color.
                val clickableModifier = modifier.clickable(
                    interactionSource = interactionSource,
                    indication = indication,
                    enabled = selected,
                    onClick = onClick as () -> Unit,
                )
                composer.endReplaceableGroup()
                // Unlike id 0, this branch returns the new modifier instead of Unit.
                clickableModifier
            }
        }
    }
}
