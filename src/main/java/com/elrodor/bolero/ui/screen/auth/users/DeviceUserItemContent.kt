/*
 * Composes one row of the device-user list by index. The row is wired to click, long-click and
 * callback handlers built from the shared view model, haptics, screen controls and edit-mode
 * state. The edit-mode flag is read during composition, so rows recompose when it flips. The
 * long-click handler gets the same MutableState, so it can change that flag.
 */
package com.elrodor.bolero.ui.screen.auth.users

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedback
import com.elrodor.bolero.onespan.model.DeviceUser
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.users.component.DeviceUserRow

/**
 * Renders the device user at the given index of the list.
 */
class DeviceUserItemContent(
    private val items: ArrayList<DeviceUser>,
    private val editModeState: MutableState<Boolean>,
    private val viewModel: UserOverviewViewModel,
    private val haptic: HapticFeedback,
    private val controls: ScreenControls,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, itemIdx: Int) {
        // itemIdx must lie within items. An index past the end throws IndexOutOfBoundsException.
        val user = items[itemIdx]
        // New handler objects are built each time the row is composed.
        DeviceUserRow(
            Modifier,
            user = user,
            editMode = editModeState.value,
            clickHandler = UserClickHandler(viewModel),
            longClickCallback = UserLongClickCallback(haptic, editModeState),
            callback = CallbackLambda(controls, user, viewModel, 0),
        )
    }
}
