package com.elrodor.bolero.ui.screen.auth.users

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import com.elrodor.bolero.onespan.model.DeviceUser
import com.elrodor.bolero.ui.screen.ScreenControls

/**
 * One device user row of the overview list, drawn by DeviceUserItemContent. A long press on the
 * row switches isInEditMode on.
 */
@Composable
internal fun LazyItemScope.UserOverviewItem(
    deviceUser: DeviceUser,
    isInEditMode: MutableState<Boolean>,
    viewModel: UserOverviewViewModel,
    controls: ScreenControls,
    haptic: HapticFeedback,
) {
    DeviceUserItemContent(arrayListOf(deviceUser), isInEditMode, viewModel, haptic, controls).invoke(this, 0)
}
