/*
 * Lays out the user overview inside a BoxWithConstraints. It stacks two full-size background
 * images, a logo header that fades as the list scrolls, the user list, and a settings action
 * pinned top-start. The ratio of the header height to the box's maxHeight drives both the header
 * fade in CollapsingTitleAlpha and the spacing in UserOverviewLazyContent. For example, a 200 dp
 * header in an 800 dp box gives 0.25. visibleState is shared: the list receives it as
 * isInEditMode, and the settings action shows only while it is false.
 */
package com.elrodor.bolero.ui.screen.auth.users

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.ext.painterResource
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
internal fun BoxWithConstraintsScope.UserOverviewContent(
    height: Dp,
    listState: LazyListState,
    viewModel: UserOverviewViewModel,
    editMode: Boolean,
    visibleState: MutableState<Boolean>,
    haptics: HapticFeedback,
    controls: ScreenControls,
) {
    // Drawn first, so everything after it paints on top; FillBounds stretches this image to the
    // box without keeping its aspect ratio, while the overlay below uses Crop to keep it.
    Image(
        modifier = Modifier.Companion.fillMaxSize(),
        painter = painterResource(R.drawable.img_background),
        contentDescription = null,
        contentScale = ContentScale.FillBounds,
    )
    Image(
        modifier = Modifier.Companion.fillMaxSize(),
        painter = painterResource(R.drawable.img_background_overlay),
        contentDescription = null,
        contentScale = ContentScale.Crop,
    )

    // Header fades out as the list scrolls.
    val titleAlpha by remember { derivedStateOf(CollapsingTitleAlpha(this, height / maxHeight, listState)) }
    // The alpha comes from derivedStateOf, which notifies readers only when the computed alpha
    // changes, not on every scroll offset change. Because its remember has no keys, the ratio and
    // listState passed to CollapsingTitleAlpha are those from the first composition.
    Column(
        modifier = Modifier
            .fillMaxWidth(1f)
            .height(height)
            .alpha(titleAlpha),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(0.4.dp))
        Image(
            modifier = Modifier.Companion.size(64.dp),
            painter = painterResource(R.drawable.ic_logo),
            contentDescription = null,
        )
        Spacer(modifier = Modifier.Companion.size(8.dp))
        // The text logo is tinted with the theme's primary colour so it follows the active theme.
        Image(
            modifier = Modifier.Companion.size(16.dp),
            painter = painterResource(R.drawable.img_logo_text),
            contentDescription = null,
            colorFilter = ColorFilter.tint(BoleroTheme.colors.primary),
        )
    }

    // The list fills the whole box and is drawn over the header. spacedBy with Alignment.Bottom
    // packs the items toward the bottom when they do not fill the height, which leaves the header
    // area above them visible.
    LazyColumn(
        modifier = Modifier.Companion.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
        reverseLayout = false,
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.Bottom),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // hasUsers is read from viewModel.localUsers each time this composes; the content object
        // is then invoked with the list scope to emit its items.
        UserOverviewLazyContent(
            viewModel = viewModel,
            spacing = height / maxHeight,
            hasUsers = viewModel.localUsers.isNotEmpty(),
            isInEditMode = visibleState,
            haptic = haptics,
            controls = controls,
        ).invoke(this)
    }

    // Aligned to the box's top-start and inset by the safe drawing area so it clears system bars
    // and cutouts; it fades out while visibleState is true.
    AnimatedVisibility(
        modifier = Modifier.Companion
            .align(Alignment.TopStart)
            .safeDrawingPadding()
            .padding(16.dp),
        visible = !visibleState.value,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // Passing visibleState as the edit-mode state means the sheet opened from this action can
        // switch on edit mode, which then hides this same action.
        AnimatedActionContent(controls, visibleState)
    }

}
