/*
 * Draws one reorderable personalization option as a full-width checkbox that lifts and vibrates
 * while dragged. The dragging flag from the enclosing reorderable item drives both the elevation
 * and the haptic effect. The checked state is read from the option's own selectedState, so
 * toggling the option recomposes this item.
 */
package com.elrodor.bolero.ui.component.pattern

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.model.local.personalization.PersonalizationOption
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.ui.component.common.checkbox.BoleroCheckbox
import com.elrodor.bolero.ui.component.common.text.TextSemanticsAction
import com.elrodor.bolero.ui.theme.BoleroTheme
import org.burnoutcrew.reorderable.ReorderableLazyListState

@Composable
internal fun PersonalizationCheckboxItem(
    option: PersonalizationOption<*>,
    dragging: Boolean,
    haptic: HapticFeedback,
    resources: BoleroResources,
    listState: ReorderableLazyListState,
    labelMapper: @Composable (Any?) -> String,
) {
    // Elevation animates between 0 and 4 dp instead of jumping, and the shadow reads the animated
    // value on every frame.
    val elevation =
        animateDpAsState(if (dragging) 4.dp else 0.dp, label = "dragging-elevation")

    // Keyed on dragging, the effect restarts on each change, but feedback fires only on the
    // false-to-true edge, once per drag start.
    LaunchedEffect(dragging) {
        if (dragging) {
            haptic.performHapticFeedback(
                HapticFeedbackType.LongPress,
            )
        }
    }

    // Shadow precedes background so the shadow sits under the opaque surface. Padding follows
    // background so the surface also covers the 16 dp inset.
    BoleroCheckbox(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                elevation = elevation.value,
            )
            .background(color = BoleroTheme.colors.surface, shape = RectangleShape)
            .padding(16.dp)
            .semantics(mergeDescendants = false, properties = TextSemanticsAction(1, resources)),
        label = { PersonalizationOptionRow(option, labelMapper, listState) },
        selectable = true,
        checked = option.selectedState.value,
        onCheckedChange = TextSemanticsAction(2, option),
    )
}
