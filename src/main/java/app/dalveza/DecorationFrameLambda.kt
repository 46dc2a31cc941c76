/*
 * Replays one InputFieldContent call with its stored background, colours, shape, focus and error
 * state, label texts, line limit and counter. No $default mask is kept; only two change masks are
 * stored and passed on.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.dalveza

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.Color
import com.elrodor.bolero.ui.component.common.input.DalveZaFieldColors
import com.elrodor.bolero.ui.component.common.input.InputFieldContent

public class DecorationFrameLambda(private val backgroundColor: Color?, private val colors: DalveZaFieldColors, private val enabled: Boolean, private val shape: RoundedCornerShape, private val isError: Boolean, private val label: String?, private val isFocused: Boolean, private val supportingText: String?, private val maxLines: Int, private val leadingContent: (@Composable () -> Unit)?, private val placeholder: String?, private val counter: Int?, private val content: @Composable () -> Unit, private val changed: Int, private val changed1: Int) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, flags: Int) {
        // backgroundColor, leadingContent, placeholder and counter may be null and are forwarded
        // as they are; changed is passed on with bit 0 set, so 8 becomes 9.
        InputFieldContent(backgroundColor, colors, enabled, shape, isError, label, isFocused, supportingText, maxLines, leadingContent, placeholder, counter, content, composer, updateChangedFlags(changed or 1), updateChangedFlags(changed1))
    }

}
