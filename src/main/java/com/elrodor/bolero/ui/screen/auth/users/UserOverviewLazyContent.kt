/*
 * Builds the user overview list in a fixed order. A spacer comes first, followed by one row per
 * distinct userId, or a loading row while no local users exist. Last comes either the add-user
 * button or, in edit mode, the done button.
 */
package com.elrodor.bolero.ui.screen.auth.users

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback

import com.elrodor.bolero.ui.screen.ScreenControls

class UserOverviewLazyContent(
    private val viewModel: UserOverviewViewModel,
    private val spacing: Float,
    private val hasUsers: Boolean,
    private val isInEditMode: MutableState<Boolean>,
    private val haptic: HapticFeedback,
    private val controls: ScreenControls,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        scope.item("spacer") {
            with(SpacerItemComposable) { invoke(spacing, hasUsers, isInEditMode) }
        }

        val localUsers = viewModel.localUsers
        if (localUsers.isNotEmpty()) {
            // Lazy list keys must be unique, so duplicates are dropped and the first entry for
            // each userId is kept. For example, users A, B and A2 sharing A's userId give two
            // rows, A and B.
            val filteredLocalUsers = localUsers.distinctBy { it.userId }
            scope.items(
                count = filteredLocalUsers.size,
                key = { filteredLocalUsers[it].userId },
            ) { index ->
                val deviceUser = filteredLocalUsers[index]

                UserOverviewItem(
                    deviceUser = deviceUser,
                    isInEditMode = isInEditMode,
                    viewModel = viewModel,
                    controls = controls,
                    haptic = haptic,
                )
            }
        } else {
            // An empty user list shows the loader rather than an empty state.
            scope.item("loading") {
                with(LoadingItemComposable) { invoke() }
            }
        }

        // The two conditions below are opposites, so exactly one of the add-user and done buttons
        // is shown.
        if (!isInEditMode.value) {
            scope.item("add-user") {
                ActionButtonItem(controls = controls)
            }
        }

        if (isInEditMode.value) {
            scope.item("remove-users-done") {
                SubmitButtonItem(editModeState = isInEditMode)
            }
        }
    }
}
