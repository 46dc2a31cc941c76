/*
 * Resolves a drawable resource through AppCompatResources and turns it into a Painter. The
 * drawable is remembered with only id as key, so it is loaded again only when id changes, not when
 * the context does.
 */
package com.elrodor.bolero.ui.ext

import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import com.google.accompanist.drawablepainter.rememberDrawablePainter

@Composable
fun painterResource(@DrawableRes id: Int): Painter {
    val context = LocalContext.current
    val drawable = remember(id) { AppCompatResources.getDrawable(context, id) }
    return rememberDrawablePainter(drawable)
}
