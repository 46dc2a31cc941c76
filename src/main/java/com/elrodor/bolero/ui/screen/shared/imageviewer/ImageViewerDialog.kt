/*
 * Shows one image full screen on a black background, with a back icon in the top end corner that
 * closes the hosting dialog. The image model goes straight to Coil's AsyncImage, so any model type
 * Coil can load works here.
 */
package com.elrodor.bolero.ui.screen.shared.imageviewer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeFullScreenDialog
import com.elrodor.bolero.ui.component.common.zoom.ZoomableBox
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun ImageViewerDialog(dialog: BoleroComposeFullScreenDialog, imageModel: Any?) {
    Box(
        Modifier
            .fillMaxSize()
            .background(Color.Black)
    ) {

        // The image sits inside a full-size ZoomableBox. The back action is declared after it, and
        // Box draws later children on top, so the button stays visible and tappable over the
        // image.
        ZoomableBox(
            Modifier
                .fillMaxSize(),
            0f,
            0f
        ) {
            AsyncImage(model = imageModel, contentDescription = null)

        }
        // systemBarsPadding keeps the button clear of the status and navigation bars. The extra
        // 16dp is added inside that inset.
        BoleroAction(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .systemBarsPadding()
                .padding(16.dp),
            type = BoleroActionType.Icon(R.drawable.ic_abc_ic_back, null),
            color = BoleroTheme.colors.icon,
            onClick = { dialog.dismiss() }
        )

    }
}
