/*
 * Captures every argument of one BoleroSearchBarTextField call so that the call can be run again
 * on recomposition with the same inputs. invoke passes the fields through in constructor order
 * along with two flag words. The first flag word has its lowest bit set to force the call, and the
 * second is adjusted only by updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.lambda

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import com.elrodor.bolero.ui.component.common.searchbar.BoleroSearchBarTextField
import app.lambdas2.DispatchLambda

/** Recomposition callback that calls the search bar text field again with the captured arguments. */
class SearchBarContent(
    val modifier: Modifier,
    val value: TextFieldValue,
    val enabled: Boolean,
    val placeholder: String?,
    val searchIcon: Function2<Composer, Int, Unit>?,
    val onFocusChanged: Function1<*, *>,
    val focusRequester: FocusRequester,
    val interactionSource: MutableInteractionSource?,
    val keyboardOptions: KeyboardOptions,
    val keyboardActions: KeyboardActions,
    val visualTransformation: VisualTransformation,
    onValueChange: DispatchLambda,
    val onClearClicked: Function0<Unit>,
    val changedFlags: Int,
    val changedFlags1: Int,
) : @Composable (Composer, Int) -> Unit {
    /**
     * Kept as a plain Function1. The cast back to DispatchLambda in invoke holds because the
     * constructor accepts only a DispatchLambda.
     */
    val onValueChange: Function1<*, *> = onValueChange

    @Composable
    override fun invoke(composer: Composer, flags: Int) {
        // Recomposition behaviour comes from the two stored flag words rather than from the flags
        // given to invoke.
        BoleroSearchBarTextField(
            modifier,
            value,
            enabled,
            placeholder,
            searchIcon,
            onFocusChanged,
            focusRequester,
            interactionSource,
            keyboardOptions,
            keyboardActions,
            visualTransformation,
            onValueChange as DispatchLambda,
            onClearClicked,
            composer,
            updateChangedFlags(changedFlags or 1),
            updateChangedFlags(changedFlags1),
        )
    }
}
