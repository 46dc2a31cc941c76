/*
 * Lays out a screen that puts AboutLibsTopBar and AboutLibrariesContent inside a BoleroScaffold,
 * plus a header composable. The header draws a drawable resource into a bitmap, shows it through a
 * BitmapPainter, and places a divider and a centred text below it.
 */
package com.elrodor.bolero.ui.screen.main.settings

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.res.ResourcesCompat
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.component.common.divider.BoleroDivider
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.screen.ScreenControls

@Composable
fun AboutLibsScreen(controls: ScreenControls) {
    BoleroScaffold(
        topBar = { AboutLibsTopBar(controls) }
    ) {
        AboutLibrariesContent(controls, it)
    }
}

@Composable
fun AboutLibsHeader() {
    // The context supplies both the resources and the theme for the drawable lookup below.
    val context = LocalContext.current
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // App icon, drawn into a bitmap so it can be shown as an image
        ResourcesCompat.getDrawable(context.resources, 2131231078, context.theme)?.let { drawable ->
            val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            // The bitmap takes the drawable's intrinsic size, and the bounds are set to match the
            // canvas, so the drawable fills the bitmap at its natural size. A drawable's bounds
            // start out empty, so without setBounds it would draw nothing.
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            val imageBitmap = bitmap.asImageBitmap()
            // The painter is remembered with the image bitmap as its key, so a different bitmap
            // yields a new painter.
            val painter = remember(imageBitmap) {
                BitmapPainter(imageBitmap, filterQuality = DrawScope.DefaultFilterQuality)
            }
            // Fit scales the bitmap into the fixed 80 dp box and keeps its aspect ratio. For
            // example, a 192×96 px icon is drawn at 80×40 dp.
            Image(
                painter = painter,
                contentDescription = "App icon",
                modifier = Modifier
                    .size(80.dp),
                alignment = Alignment.Center,
                contentScale = ContentScale.Fit,
                alpha = 1f,
            )
            // The spacers and the divider sit inside the let. They appear only when the drawable
            // resolves, and a null drawable leaves just the text.
            Spacer(Modifier.height(8.dp))
            BoleroDivider(modifier = Modifier.fillMaxWidth())
            Spacer(Modifier.height(16.dp))
        }
        // The text is shown whether or not an icon was found, and 24 dp of space follows it.
        Text(
            text = stringResource(2131822581),
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(24.dp))
    }
}
