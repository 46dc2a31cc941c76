/*
 * Draws a numeric PIN pad: a single message line, a row of dots for the digits entered so far, and
 * a four-row key grid below. All input state lives in pinState, a MutableState<String> owned by
 * the caller. Digit keys call onDigitKey and then pinState.doInput, the delete key calls doDelete,
 * and the confirm key calls doConfirm, which is the only place onPinChanged is passed on. The dot
 * row and both icon keys read pinState.value, so Compose redraws them whenever the string changes.
 */
package app.dalveza

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.ui.component.common.input.PinDigitBox
import com.elrodor.bolero.ui.component.common.input.PinDotRow
import com.elrodor.bolero.ui.component.common.input.PinPadColors
import com.elrodor.bolero.ui.component.common.input.PinPadIconKey
import com.elrodor.bolero.ui.component.common.text.SemanticsLabelSetter
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*
import ui.semantics.ResourceLabelMapper

/**
 * pinLength sets both the number of dots and the maxLength given to every doInput call. keySize
 * and keySpacing size and space every key, and resources supplies only the accessibility labels of
 * the two icon keys.
 */
@Composable
fun PinPadContent3(
    modifier: Modifier,
    text: String?,
    colors: PinPadColors,
    pinLength: Int,
    keySpacing: Dp,
    pinState: MutableState<String>,
    keySize: Dp,
    onDigitKey: () -> Unit,
    haptic: HapticFeedback,
    resources: BoleroResources,
    onPinChanged: (String) -> Unit,
) {
    // The outer column stacks the message, the dots and the key grid from the top, centred
    // horizontally.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null text is shown as an empty string, and the 20dp minimum height keeps the line's
        // space, so the dots and keys do not jump when a message appears. The semantics block
        // still receives the raw, possibly null, text rather than actualText.
        val actualText = text ?: ""
        // Messages use the error colour, are centred and are cut to one line.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 20.dp)
                .semantics {
                    SemanticsLabelSetter(text).invoke(this)
                },
            text = actualText,
            style = BoleroTheme.typography.body.small.copy(color = colors.errorColor, textAlign = TextAlign.Center),
            maxLines = 1,
        )
        Spacer(modifier = Modifier.height(24.dp))
        // length receives the configured pinLength, while PinDotRow's own pinLength parameter
        // receives the count of characters entered. For example, pinLength 4 with pinState "12"
        // passes length 4 and pinLength 2.
        PinDotRow(
            color = colors.contentColor,
            length = pinLength,
            pinLength = pinState.value.length,
            keySpacing = keySpacing,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The key grid fills the remaining height. spacedBy(24.dp, Alignment.Bottom) puts 24dp
        // between rows and pushes the block of rows to the bottom.
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.spacedBy(24.dp, Alignment.Bottom),
            horizontalAlignment = Alignment.Start,
        ) {
            // Each digit key calls onDigitKey before doInput runs, so that callback fires while
            // pinState still holds the previous string. number.toString() appends a single
            // character, for example "3" for the third key.
            Row(horizontalArrangement = Arrangement.spacedBy(keySpacing), verticalAlignment = Alignment.CenterVertically) {
                (1..3).forEach { number ->
                    PinDigitBox(
                        color = colors.contentColor,
                        borderColor = colors.buttonBorderColor,
                        size = keySize,
                        number = number,
                        onClick = {
                            onDigitKey()
                            pinState.doInput(
                                maxLength = pinLength,
                                toAppend = number.toString(),
                                hapticFeedback = haptic,
                                resetOnFull = false,
                            )
                        },
                    )
                }
            }
            // This row uses the same click handling as the first row, for digits 4 to 6.
            Row(horizontalArrangement = Arrangement.spacedBy(keySpacing), verticalAlignment = Alignment.CenterVertically) {
                (4..6).forEach { number ->
                    PinDigitBox(
                        color = colors.contentColor,
                        borderColor = colors.buttonBorderColor,
                        size = keySize,
                        number = number,
                        onClick = {
                            onDigitKey()
                            pinState.doInput(
                                maxLength = pinLength,
                                toAppend = number.toString(),
                                hapticFeedback = haptic,
                                resetOnFull = false,
                            )
                        },
                    )
                }
            }
            // This row uses the same click handling again, for digits 7 to 9.
            Row(horizontalArrangement = Arrangement.spacedBy(keySpacing), verticalAlignment = Alignment.CenterVertically) {
                (7..9).forEach { number ->
                    PinDigitBox(
                        color = colors.contentColor,
                        borderColor = colors.buttonBorderColor,
                        size = keySize,
                        number = number,
                        onClick = {
                            onDigitKey()
                            pinState.doInput(
                                maxLength = pinLength,
                                toAppend = number.toString(),
                                hapticFeedback = haptic,
                                resetOnFull = false,
                            )
                        },
                    )
                }
            }
            // The bottom row holds delete, zero and confirm, in that order from left to right.
            Row(horizontalArrangement = Arrangement.spacedBy(keySpacing), verticalAlignment = Alignment.CenterVertically) {
                // The delete key is drawn active only while at least one character has been
                // entered. Its click calls doDelete with performHaptic = false and does not call
                // onDigitKey.
                PinPadIconKey(
                    modifier = Modifier.semantics { ResourceLabelMapper(resources, BoleroResourceKey.content_desc_pin_pad_backspace).invoke(this) },
                    size = keySize,
                    // backspace icon drawable
                    iconRes = 2131230895,
                    active = pinState.value.isNotEmpty(),
                    activeBackgroundColor = colors.deleteBackgroundActiveColor,
                    inactiveBackgroundColor = colors.deleteBackgroundInactiveColor,
                    activeIconTint = colors.deleteIconTintActiveColor,
                    inactiveIconTint = colors.deleteIconTintInactiveColor,
                    onClick = {
                        pinState.doDelete(
                            hapticFeedback = haptic,
                            performHaptic = false,
                        )
                    },
                )
                // Zero is handled exactly like the other digit keys, including the onDigitKey call
                // before doInput.
                PinDigitBox(
                    color = colors.contentColor,
                    borderColor = colors.buttonBorderColor,
                    size = keySize,
                    number = 0,
                    onClick = {
                        onDigitKey()
                        pinState.doInput(
                            maxLength = pinLength,
                            toAppend = 0.toString(),
                            hapticFeedback = haptic,
                            resetOnFull = false,
                        )
                    },
                )
                // The confirm key is drawn active only when the entered length equals pinLength
                // exactly. For example, with pinLength 6 it stays inactive at 5 digits. Its click
                // passes onPinChanged and pinLength to doConfirm, with performHaptic = false.
                PinPadIconKey(
                    modifier = Modifier.semantics { ResourceLabelMapper(resources, BoleroResourceKey.content_desc_pin_pad_confirm).invoke(this) },
                    size = keySize,
                    // confirm icon drawable
                    iconRes = 2131230941,
                    active = pinState.value.length == pinLength,
                    activeBackgroundColor = colors.confirmBackgroundActiveColor,
                    inactiveBackgroundColor = colors.confirmBackgroundInactiveColor,
                    activeIconTint = colors.confirmIconTintActiveColor,
                    inactiveIconTint = colors.confirmIconTintInactiveColor,
                    onClick = {
                        pinState.doConfirm(
                            onPinChanged = onPinChanged,
                            hapticFeedback = haptic,
                            pinLength = pinLength,
                            performHaptic = false,
                        )
                    },
                )
            }
        }
        // A fixed 16dp gap is left below the key grid.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
