/*
 * Holds the user overview screen's dependencies in a class whose composable invoke draws
 * UserOverviewContent inside a BoxWithConstraints. It passes the stored list state, view model,
 * selection flag, selected-users state, haptics and screen controls through under the names that
 * UserOverviewContent expects.
 */
package com.elrodor.bolero.ui.screen.auth.users

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.onespan.model.DeviceUser
import com.elrodor.bolero.ui.screen.ScreenControls

class UserOverviewScreenContent(
    private val topInset: Float,
    private val listState: LazyListState,
    private val viewModel: UserOverviewViewModel,
    private val selectionMode: Boolean,
    private val selectedUsers: MutableState<Boolean>,
    private val hapticFeedback: HapticFeedback,
    private val screenControls: ScreenControls,
    intent: Intent,
    activity: ComponentActivity
) {

    @Composable
    operator fun invoke(
        paddingValues: PaddingValues
    ) {
        BoxWithConstraints{
            // topInset is kept as a plain Float and only turned into dp here, so a value of 24f
            // becomes a 24.dp height; the LazyListState and MutableState objects passed in are the
            // ones the caller owns.
            UserOverviewContent(
                height = topInset.dp,
                listState = listState,
                viewModel = viewModel,
                editMode = selectionMode,
                visibleState = selectedUsers,
                haptics = hapticFeedback,
                controls = screenControls
            )
        }
    }
}
