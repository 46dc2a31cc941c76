/*
 * Lays out a vertical stepper from a list of composable content blocks, one row per block in list
 * order. Each row has a narrow left column and a weighted right column. The left column shows a
 * square avatar with the step number and, for every block but the last, a vertical divider that
 * runs toward the next step. The right column hosts the block itself. An empty list yields an
 * empty Column, and a single block gets no divider.
 */
package com.elrodor.bolero.ui.component.common.stepper

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.Orientation
import com.elrodor.bolero.ui.component.common.avatar.AvatarComponent
import com.elrodor.bolero.ui.component.common.avatar.AvatarShape
import com.elrodor.bolero.ui.component.common.avatar.AvatarSize
import com.elrodor.bolero.ui.component.common.divider.BoleroDivider
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * Composable that receives a list of Composables and displays it as a Stepper.
 *
 * @param list a list of Composables that will be displayed inside the Stepper.
 */
@Composable
fun stepper(
    modifier: Modifier,
    list: ArrayList<@Composable ColumnScope.() -> Unit>
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // IntrinsicSize.Min on the Row lets fillMaxHeight in the left column resolve to the height
        // of the step's content, so the divider stretches exactly that far.
        list.forEachIndexed { index, composable ->
            Row(
                modifier = Modifier.height(IntrinsicSize.Min),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // The empty clearAndSetSemantics block hides the number and divider from
                // accessibility services, leaving only the step content to be announced.
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .clearAndSetSemantics { },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Numbers are one-based: the block at index 2 is shown as step 3.
                    val step = index + 1
                    AvatarComponent(
                        size = AvatarSize.MEDIUM,
                        shape = AvatarShape.SQUARED,
                        stringResource = step.toString(),
                    )

                    // The connecting line is drawn below every step except the last one.
                    if (index != list.lastIndex) {
                        BoleroDivider(
                            modifier = Modifier
                                .fillMaxHeight()
                                .padding(vertical = 8.dp),
                            orientation = Orientation.VERTICAL,
                            isFullHeight = true,
                            color = BoleroTheme.colors.divider
                        )
                    }
                }
                // The weight fills the width left after the indicator column. The 64dp minimum
                // keeps room for the divider under short content, and the 24dp bottom padding
                // spaces consecutive steps.
                Column(
                    modifier = Modifier
                        .weight(1f, true)
                        .padding(start = 16.dp, bottom = 24.dp)
                        .heightIn(min = 64.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Passing this as receiver gives each block ColumnScope, so it can use
                    // column-scoped modifiers inside this column.
                    composable.invoke(this)
                }
            }
        }
    }
}
