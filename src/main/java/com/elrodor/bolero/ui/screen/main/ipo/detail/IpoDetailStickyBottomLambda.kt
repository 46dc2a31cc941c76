/*
 * Draws the bottom bar of the IPO detail view inside a column: a checkbox, a centered order
 * button, and a centered caption of fine print. The checkbox shows the view model's isBusy value
 * and sends each new checked value to a DispatchLambda built from the view model. The button is
 * enabled by canOrder, and each click calls the navigation action that was passed to the
 * constructor.
 */
package com.elrodor.bolero.ui.screen.main.ipo.detail

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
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
) {
    /**
     * The constructor's PincodeNavigationAction is kept under the plain () -> Unit type, which is
     * the type BoleroButton's onClick takes.
     */
    val onSignButtonClicked: () -> Unit = onSignButtonClicked

    /**
     * The caller must pass its ColumnScope as an argument, because the scope is needed below to
     * center the button.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
            val booleanValue = viewModel.isBusy.value
            // The label is drawn by calling IpoDetailTitle.INSTANCE directly with the current
            // composer and 0 as its changed flags. Each toggle goes to a new DispatchLambda built
            // from 8 and the view model.
            boleroCheckbox(content = { IpoDetailTitle.INSTANCE.invoke(currentComposer, 0) }, checked = booleanValue, onCheckChange = { DispatchLambda(8, viewModel)(it) })
            // The same 16 dp gap goes above and below the button.
            val spacing = 16f
            Spacer(Modifier.height(spacing.dp))
            // Modifier.align is only available inside a ColumnScope, so the scope argument is used
            // as the receiver to center the button horizontally.
            val buttonModifier = with(scope) { Modifier.align(Alignment.CenterHorizontally) }
            val canOrder = viewModel.canOrder.value
            BoleroButton(modifier = buttonModifier, text = stringResource(R.string.place_order), enabled = canOrder, onClick = onSignButtonClicked)
            Spacer(Modifier.height(spacing.dp))
            val textModifier = Modifier.fillMaxWidth(1.0f)
            val finePrint = stringResource(R.string.order_fine_print)
            val style = BoleroTheme.typography.caption
            val textAlign = TextAlign.Center
            // The caption uses the secondary text color and centered alignment across the full
            // width.
            Text(modifier = textModifier, text = finePrint, style = style.copy(color = BoleroTheme.colors.textSecondary, textAlign = textAlign))
    }
}
