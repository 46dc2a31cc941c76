/*
 * Renders the top spacer row of the user list, spanning the full width and the given fraction of
 * the list's height.
 */
package com.elrodor.bolero.ui.screen.auth.users

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

import com.elrodor.bolero.ui.ext.composedWith as conditional

object SpacerItemComposable {

    @Composable
    operator fun LazyItemScope.invoke(
        spacing: Float,
        showAddUser: Boolean,
        isInEditMode: MutableState<Boolean>,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillParentMaxHeight(spacing)
                .conditional(isInEditMode.value && !showAddUser) {
                    RemoveUserClickableModifier(isInEditMode)(this)
                },
        )
    }
}
