package com.elrodor.bolero.ui.screen.main.ipo.detail

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import com.esotericsoftware.kryo.serializers.a_2
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.button.BoleroButton
import com.elrodor.bolero.ui.component.common.checkbox.boleroCheckbox
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.screen.auth.users.pincode.PincodeNavigationAction
import com.elrodor.bolero.ui.theme.BoleroTheme
import app.lambdas2.DispatchLambda

/** Content of the IPO detail sticky bottom bar: checkbox, sign button and fine print. */
class IpoDetailStickyBottomLambda(
    val viewModel: IpoDetailViewModel,
    onSignButtonClicked: PincodeNavigationAction,
) : Function3<ColumnScope, Composer, Int, Unit> {
    /**
     * Kept as a plain function so it can be handed to BoleroButton as its click handler.
     */
    val onSignButtonClicked: () -> Unit = onSignButtonClicked

    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        var dirty = changed
        // Bits 0xe hold the scope's change state. When they are 0 (unknown), the scope is compared
        // now: 4 marks it changed, 2 unchanged.
        if ((changed and 0xe) == 0) {
            dirty = changed or if (composer.changed(scope)) 4 else 2
        }
        // Skip recomposition when nothing relevant changed
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val booleanValue = viewModel.isBusy.value
            boleroCheckbox(null, `ComposableSingletons$IpoDetailScreenKt`.b, false, booleanValue, false, null, null, DispatchLambda(8, viewModel), composer, 48, 117)
            // One spacing value, 16, separates the checkbox from the button and is also passed to
            // the fine-print modifier.
            val spacing = 16f
            SpacerKt.a(composer, SizeKt.f(Modifier, spacing))
            val buttonModifier = with(scope) { Modifier.align(Alignment.CenterHorizontally) }
            val canOrder = viewModel.canOrder.value
            BoleroButton(buttonModifier, null, stringResource(R.string.place_order, composer), null, null, null, canOrder, false, false, false, null, onSignButtonClicked, composer, 0, 0, 1978)
            val textModifier = a_2.g(Modifier, spacing, composer, Modifier, 1.0f)
            val finePrint = stringResource(R.string.order_fine_print, composer)
            val style = BoleroTheme.getTypography(composer).textStyles.caption
            val textAlign = TextAlign.Center
            // The fine print uses the caption style recoloured to the theme's secondary text
            // colour, with the alignment chosen above.
            Text(textModifier, finePrint, TextStyle.a(style, BoleroTheme.getColors(composer).textSecondary, 0L, null, null, 0L, null, textAlign, 0L, null, null, 16744446), 0, 0, null, null, null, null, composer, 6, 504)
        }
    }
}
