/*
 * Renders the page shown before submitting an order that has non-blocking warnings. The page shows
 * a warning icon, a title and a description, then one section for each warning in the builder's
 * initial non-blocking list, then a confirmation checkbox and a floating submit button. The
 * builder supplies the warnings, the operation code and the form data that the sections need. The
 * KID view model, screen controls and notation are passed straight through. The checkbox is the
 * only local state, and the submit button stays disabled until it is ticked.
 */
package com.elrodor.bolero.ui.screen.main.orders.warnings

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.orders.OrderWarning
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType
import com.elrodor.bolero.ui.component.common.button.BoleroFabType
import com.elrodor.bolero.ui.component.common.button.BoleroFloatingActionButton
import com.elrodor.bolero.ui.component.common.checkbox.boleroCheckbox
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.ext.painterResource
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.orders.OrderFormBuilder
import com.elrodor.bolero.ui.screen.main.orders.warnings.approp.OrderAppropWarningContent
import com.elrodor.bolero.ui.screen.main.orders.warnings.complex.OrderMifidWarningContent
import com.elrodor.bolero.ui.screen.main.orders.warnings.kid.OrderKidWarningContent
import com.elrodor.bolero.ui.screen.main.orders.warnings.kid.OrderKidWarningViewModel
import com.elrodor.bolero.ui.screen.main.orders.warnings.optionpolicy.OrderOptionPolicyWarningContent
import com.elrodor.bolero.ui.screen.main.orders.warnings.sqm.NonBlockingSqmWarning
import com.elrodor.bolero.ui.screen.main.orders.warnings.targetmarket.OrderTargetMarketWarningContentKt
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * The scroll state comes from the caller, so the scroll position is kept outside this composable;
 * the modifier goes on the scrolling Box, not on the inner Column.
 */
@Composable
fun OrderNonBlockingWarning(
    modifier: Modifier,
    kidViewModel: OrderKidWarningViewModel,
    controls: ScreenControls,
    scrollState: ScrollState,
    builder: OrderFormBuilder,
    iwNotation: String,
    onStartSqmTestButtonClicked: () -> Unit,
    onConfirmClicked: () -> Unit,
) {
    // This list decides both which sections appear and their order; an empty list leaves only the
    // header, the checkbox and the button.
    val nonBlockingWarnings = builder.warnings.value.initialNonBlockingWarnings
    // The value is saveable, so a tick survives configuration changes; it starts false, so each
    // fresh entry into this screen needs a new confirmation.
    var checked by rememberSaveable { mutableStateOf(false) }
    val boleroResources = BoleroResources(LocalContext.current)
    // This is rebuilt on every recomposition, and only its resources are read below, for the
    // checkbox label.
    val state = OrderNonBlockingWarningState(
        boleroResources = boleroResources,
        nonBlockingWarnings = nonBlockingWarnings,
    )
    // The floating button is a second child of this Box, so it scrolls with the content and sits
    // at the bottom end of the full content height, not of the viewport.
    Box(
        modifier = modifier
            .verticalScroll(scrollState)
            .padding(horizontal = 32.dp, vertical = 16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.height(16.dp))
            Icon(
                painter = painterResource(id = R.drawable.warning),
                contentDescription = null,
                modifier = Modifier.size(40.dp),
                tint = BoleroTheme.colors.icon,
            )
            Spacer(Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.placed_order_warning_title),
                style = BoleroTheme.typography.titleMedium,
            )
            Spacer(Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.placed_order_warning_description),
                style = BoleroTheme.typography.bodyMedium
            )
            Spacer(Modifier.height(16.dp))
            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // sortedBy is stable, so warnings render by ascending severity and equal
                // severities keep their list order; for example, severities 2, 1, 1 render as the
                // two 1s in their original order and then the 2. Any warning kind not matched
                // below renders nothing.
                nonBlockingWarnings.sortedBy { it.severity }.forEach { warning ->
                    when (warning) {
                        OrderWarning.NonBlocking.TargetMarket -> {
                            OrderTargetMarketWarningContentKt.OrderTargetMarketWarningContent(builder.getOperationCode(), currentComposer, 0)
                        }
                        OrderWarning.NonBlocking.Kid -> {
                            OrderKidWarningContent(
                                viewModel = kidViewModel,
                                controls = controls,
                                iwNotation = iwNotation,
                                operation = builder.getOperationCode(),
                            )
                        }
                        OrderWarning.NonBlocking.OptionPolicy -> {
                            OrderOptionPolicyWarningContent(controls = controls)
                        }
                        OrderWarning.NonBlocking.Mifid -> {
                            OrderMifidWarningContent(
                                code = builder.getOperationCode(),
                                controls = controls,
                            )
                        }
                        // The SQM section lists the form's SQM topics and passes its button click
                        // straight to the caller.
                        OrderWarning.NonBlocking.Sqm -> {
                            NonBlockingSqmWarning(
                                modifier = Modifier,
                                list = builder.form.sqmTopics,
                                onStartSqmTestButtonClicked = onStartSqmTestButtonClicked,
                            )
                        }
                        OrderWarning.NonBlocking.Approp -> {
                            OrderAppropWarningContent(
                                form = builder.form,
                            )
                        }
                        else -> {}
                    }
                }
            }
            Spacer(Modifier.height(32.dp))
            // The label is read through the state's resources rather than stringResource; toggling
            // the box writes the saveable flag, which enables or disables the button on
            // recomposition.
            boleroCheckbox(
                content = {
                    Text(text = state.boleroResources.getString(R.string.warning_confirmation))
                },
                checked = checked,
                onCheckChange = { checked = it },
            )
            // Leaves room below the checkbox for the floating button, which is aligned to the
            // bottom of this same content.
            Spacer(Modifier.height(64.dp))
        }
        // enabled follows checked, so onConfirmClicked cannot fire until the confirmation box is
        // ticked.
        BoleroFloatingActionButton(
            modifier = Modifier.align(Alignment.BottomEnd),
            type = BoleroFabType.Text(
                BoleroButtonType.PRIMARY,
                stringResource(R.string.submit_order_submit),
                null,
            ),
            enabled = checked,
            onClick = onConfirmClicked,
        )
    }
}
