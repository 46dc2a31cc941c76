/*
 * A labelled switch row: the caller's content and a switch sit side by side in a ConstraintLayout,
 * ordered by placement. The row carries merged semantics that expose one toggleable state and
 * click action built from checked and enabled, while the switch's own semantics are cleared. The
 * composable keeps no state, so the caller must pass the new checked value back after
 * onCheckChange fires.
 */
package com.elrodor.bolero.ui.component.common.switch_

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.elrodor.bolero.ui.component.common.Placement

@Composable
fun BoleroSwitch(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
    enabled: Boolean = true,
    checked: Boolean,
    placement: Placement = Placement.END,
    onCheckChange: (Boolean) -> Unit,
) {
    // fillMaxWidth follows the caller's modifier so the row spans the available width, which lets
    // the constraints below push the switch to an edge.
    val fillModifier = modifier.fillMaxWidth()
    // The whole row acts as one toggleable node; the inner switch's own semantics are cleared below.
    val toggleHandler: SemanticsPropertyReceiver.() -> Unit = remember(checked, enabled, onCheckChange) {
        {
            // Only On or Off is reported, never Indeterminate.
            toggleableState = ToggleableState(checked)
            if (!enabled) disabled()
            onClick {
                // The new value is the negation of checked: with checked = true this calls
                // onCheckChange(false); when disabled no callback runs.
                if (enabled) onCheckChange(!checked)
                // Returning enabled reports whether the click action was handled.
                enabled
            }
        }
    }
    // mergeDescendants folds the content's text into this node, so the label is announced together
    // with the state.
    val semanticsModifier = fillModifier.semantics(mergeDescendants = true, properties = toggleHandler)

    ConstraintLayout(modifier = semanticsModifier) {
        val (switchRef, textRef) = createRefs()
        // END puts the switch at the end and the text at the start; START mirrors this.
        when (placement) {
            Placement.END -> {
                Row(
                    Modifier.constrainAs(textRef) {
                        start.linkTo(parent.start)
                        end.linkTo(switchRef.start)
                        centerVerticallyTo(parent)
                        // The text takes the width left between the parent's start and the switch,
                        // so long content shrinks instead of overlapping the switch.
                        width = Dimension.fillToConstraints
                    },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    content()
                }
                // Value changes from the switch go to the same onCheckChange as the row's
                // semantics click.
                BoleroSwitchInternal(
                    Modifier
                        .constrainAs(switchRef) {
                            end.linkTo(parent.end)
                            centerVerticallyTo(parent)
                        }
                        .clearAndSetSemantics {},
                    checked,
                    { onCheckChange(it) },
                    null,
                    enabled,
                )
            }
            Placement.START -> {
                BoleroSwitchInternal(
                    Modifier
                        .constrainAs(switchRef) {
                            start.linkTo(parent.start)
                            centerVerticallyTo(parent)
                        }
                        .clearAndSetSemantics {},
                    checked,
                    { onCheckChange(it) },
                    null,
                    enabled,
                )
                // With Arrangement.End the content hugs the parent's end, away from the switch.
                Row(
                    Modifier.constrainAs(textRef) {
                        start.linkTo(switchRef.end)
                        end.linkTo(parent.end)
                        centerVerticallyTo(parent)
                        width = Dimension.fillToConstraints
                    },
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    content()
                }
            }
        }
    }
}
